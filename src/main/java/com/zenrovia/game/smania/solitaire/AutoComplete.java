package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.solitaire.helper.ClbHandler;

import java.util.Collections;

/**
 * Auto-complete: when the stock and waste are empty and every tableau card is face up, its button
 * (24) is offered; started, it sends the cards to the foundations, lowest first, one every
 * STEP_TICK frames.
 */
public class AutoComplete extends ClbHandler {
	static final int STEP_TICK = 3;

	/** True from the start of auto-complete until the next deal; the player's touches wait. */
	public boolean bComplete;

	public boolean buttonIsShown() {
		if (bComplete || SharedData.gameLogic.hasWon()) {
			return false;
		}
		for (int i = Klondike.WASTE_FIRST; i <= Klondike.STOCK; i++) {
			if (!SharedData.stacks[i].isEmpty()) {
				return false;
			}
		}
		for (int i = 0; i < 7; i++) {
			for (Card c : SharedData.stacks[i].currentCards) {
				if (!c.isUp()) {
					return false;
				}
			}
		}
		return true;
	}

	public void start() {
		if (buttonIsShown()) {
			bComplete = true;
			sendEmptyMessage(0);
		}
	}

	/** True while auto-complete plays (or has played) the game out. */
	public boolean CheckComplete() {
		return bComplete;
	}

	void stop() {
		init();
		bComplete = false;
	}

	@Override
	public void handleMessage() {
		Stack[] stacks = SharedData.stacks;
		Card best = null;
		Stack dest = null;
		for (int i = 0; i < 7; i++) {
			Card c = stacks[i].getTopCard();
			if (c == null || (best != null && c.getValue() >= best.getValue())) {
				continue;
			}
			for (int j = 7; j <= 10; j++) {
				if (SharedData.currentGame.canPlace(Collections.singletonList(c), stacks[j])) {
					best = c;
					dest = stacks[j];
					break;
				}
			}
		}
		if (best == null) {
			// won, or a run broken by the magic potion blocks the way: the player takes over
			bComplete = SharedData.gameLogic.hasWon();
			return;
		}
		SharedData.gameLogic.moveCards(Collections.singletonList(best), dest);
		sendEmptyMessageDelayed(0, STEP_TICK - 1);
	}
}
