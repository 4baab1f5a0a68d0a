package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.solitaire.helper.WaitForAnimationHandler;

import java.util.List;

/**
 * Hint item: once no card moves, shows the move hintTest finds by sending its cards to the
 * destination and back.
 */
public class Hint implements WaitForAnimationHandler.MessageCallBack {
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
		if (m == null) {
			return;
		}
		List<Card> run = Klondike.runFrom(m.card);
		for (int i = 0; i < run.size(); i++) {
			SharedData.animate.cardHint(run.get(i), m.dest.size() + i, m.dest);
		}
	}

	@Override
	public boolean additionalHaltCondition() {
		return SharedData.movingCards.hasCards();
	}
}
