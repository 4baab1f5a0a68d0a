/*
 * Plays one hinted move for the player. start asks the handler for a delayed callback, and
 * doAfterAnimation then moves the card hintTest chose, with the cards lying on it, to its
 * destination.
 */
package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.solitaire.helper.WaitForAnimationHandler;

/**
 * Auto-move item: once no card moves, plays the move hintTest finds.
 */
public class AutoMove implements WaitForAnimationHandler.MessageCallBack {
	final WaitForAnimationHandler handler = new WaitForAnimationHandler(this);

	public void start() {
		handler.sendDelayed();
	}

	void stop() {
		handler.stop();
	}

	@Override
	public void doAfterAnimation() {
		Klondike.Move m = SharedData.currentGame.hintTest();
		if (m != null) {
			SharedData.gameLogic.moveCards(Klondike.runFrom(m.card), m.dest);
		}
	}

	@Override
	public boolean additionalHaltCondition() {
		// True while the player holds picked-up cards.
		return SharedData.movingCards.hasCards();
	}
}
