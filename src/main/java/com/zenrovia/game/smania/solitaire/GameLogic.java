package com.zenrovia.game.smania.solitaire;

import android.graphics.PointF;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.solitaire.helper.CardDeck;
import com.zenrovia.game.smania.solitaire.helper.CustomImageView;

import java.util.List;

/**
 * Runs a game (SharedData.gameLogic): deals the stage's fixed deal from Applet.cdsd, makes the
 * moves with their undo records and points, notices the win, and saves the board after every
 * change so an unfinished game can be resumed (see load).
 */
public class GameLogic {
	static final int MOVE_SPEED = 30;

	/** Deal number being played (index into Applet.cdsd). */
	int deckStage;
	boolean winStarted;
	/** Set when cards changed piles; cardOrder is rebuilt once nothing moves. */
	boolean orderDirty;

	/** Deals the current stage's deal. */
	public void newGame() {
		deal(Applet.themaManager.GetDeckStage());
	}

	/** Deals the same deal again (replay). */
	public void redeal() {
		deal(deckStage);
	}

	/** Deals deal number stage of Applet.cdsd; the cards fly from the stock to their places. */
	void deal(int stage) {
		reset();
		deckStage = stage;
		SharedData.currentGame.deal(Applet.cdsd, stage * CardDeck.CARD_CNT_MAX);
		SharedData.currentGame.layoutStacks();
		PointF stock = SharedData.stacks[Klondike.STOCK].getPosition(0);
		for (Card c : SharedData.cards) {
			c.view.setPosition(stock.x, stock.y);
		}
		rebuildOrder();
		placeAll(true);
		save();
	}

	/** Clears the table and every running helper. */
	void reset() {
		SharedData.hint.stop();
		SharedData.autoMove.stop();
		SharedData.autoComplete.stop();
		SharedData.movingCards.cards.clear();
		SharedData.recordList.clear();
		for (Stack s : SharedData.stacks) {
			s.currentCards.clear();
		}
		for (Card c : SharedData.cards) {
			c.stack = null;
			c.up = false;
			c.flipAnim = 0;
			c.view.stopAnim();
			c.view.ChangeState(0);
		}
		winStarted = false;
	}

	public boolean hasWon() {
		for (int i = 7; i <= 10; i++) {
			if (SharedData.stacks[i].size() != 13) {
				return false;
			}
		}
		return true;
	}

	/** True while the player may not touch the cards (auto-complete is playing). */
	public boolean stopConditions() {
		return SharedData.autoComplete.bComplete;
	}

	/** Moves run (a card and the cards on it) to dest, turning up the card it uncovers. */
	void moveCards(List<Card> run, Stack dest) {
		Stack from = run.get(0).getStack();
		RecordList.Entry e = new RecordList.Entry();
		for (Card c : run) {
			e.add(c);
		}
		for (Card c : run) {
			from.removeCard(c);
			dest.addCard(c);
			c.bringToFront();
		}
		int score = Scores.MoveScore(from.id, dest.id);
		Card top = from.getTopCard();
		if (from.id < 7 && top != null && !top.isUp()) {
			e.add(top);
			top.setUp(true);
			score += Scores.TURN_OVER;
		}
		e.score = SharedData.scores.AddScoreCard(score);
		SharedData.recordList.add(e);
		afterChange();
	}

	/**
	 * Stock touch: deals a card onto each waste pile, or, with the stock empty, gathers the waste
	 * piles back into the stock so that the next touches deal every card where it lay before (the
	 * first card dealt on top, taken level by level from 11, 12, 13).
	 */
	void drawFromStock() {
		Stack[] stacks = SharedData.stacks;
		Stack stock = stacks[Klondike.STOCK];
		RecordList.Entry e = new RecordList.Entry();
		if (stock.isEmpty()) {
			int n = 0;
			for (int i = Klondike.WASTE_FIRST; i <= Klondike.WASTE_LAST; i++) {
				n = Math.max(n, stacks[i].size());
			}
			for (; n > 0; n--) {
				for (int i = Klondike.WASTE_LAST; i >= Klondike.WASTE_FIRST; i--) {
					if (stacks[i].size() == n) {
						Card c = stacks[i].getTopCard();
						e.add(c);
						stacks[i].removeCard(c);
						stock.addCard(c);
						c.setUp(false);
					}
				}
			}
			if (e.cards.isEmpty()) {
				return;
			}
		} else {
			SharedData.currentGame.dealToWaste(e);
		}
		SharedData.recordList.add(e);
		SharedData.scores.AddClick();
		afterChange();
	}

	/** After any change of the piles: cards go to their places and the board is saved. */
	void afterChange() {
		orderDirty = true;
		placeAll(true);
		save();
	}

	/** Sends every card to its place in its pile, gliding when animate is set. */
	void placeAll(boolean animate) {
		for (Stack s : SharedData.stacks) {
			for (int i = 0; i < s.size(); i++) {
				Card c = s.currentCards.get(i);
				PointF p = s.getPosition(i);
				if (animate) {
					c.view.SetTransAnimation(2, p.x, p.y, MOVE_SPEED);
				} else {
					c.view.stopAnim();
					c.view.setPosition(p.x, p.y);
				}
			}
		}
	}

	/** Drawing order: pile by pile, bottom card first. */
	void rebuildOrder() {
		SharedData.cardOrder.clear();
		for (Stack s : SharedData.stacks) {
			for (Card c : s.currentCards) {
				SharedData.cardOrder.add(c.id);
			}
		}
		orderDirty = false;
	}

	/** Moves the piles to the current left/right layout (pause menu). */
	public void mirrorStacks() {
		SharedData.currentGame.layoutStacks();
		placeAll(true);
	}

	/** Skip button: every card vanishes at once, so the win sequence ends on its next step. */
	public void ForceEndCardClearAni() {
		if (!winStarted) {
			winStarted = true;
			SharedData.animate.winAnimation();
		}
		SharedData.animate.reset();
		for (Card c : SharedData.cards) {
			c.view.ChangeState(CustomImageView.STATE_VANISH);
			c.view.step = 1;
		}
	}

	/** Called every frame: starts the win sequence once the last card has landed. */
	void update() {
		if (!winStarted && hasWon() && !SharedData.animate.cardIsAnimating()) {
			winStarted = true;
			SharedData.animate.winAnimation();
		}
		if (orderDirty && !SharedData.animate.cardIsAnimating()) {
			rebuildOrder();
		}
	}

	/**
	 * Saves the board: deal, theme, stage, card points, clicks and time, then each pile as card
	 * ids (+100 when face up).
	 */
	public void save() {
		StringBuilder sb = new StringBuilder();
		sb.append(deckStage).append(';').append(Applet.themaManager.GetCurThema())
				.append(';').append(Applet.themaManager.GetCurStage())
				.append(';').append(Applet.sdata.GetScoreCard())
				.append(';').append(Applet.sdata.GetClickStage())
				.append(';').append(Applet.sdata.GetTimeStage());
		for (Stack s : SharedData.stacks) {
			sb.append(';');
			for (int i = 0; i < s.size(); i++) {
				Card c = s.currentCards.get(i);
				sb.append(i > 0 ? "," : "").append(c.isUp() ? c.id + 100 : c.id);
			}
		}
		SharedData.prefs.saveGame(sb.toString());
	}

	/** Whether a saved board is there to be resumed. */
	public boolean CheckLoadPlaying() {
		return SharedData.prefs.getSavedGame().length() > 0;
	}

	/**
	 * Resumes the saved board, with its theme and stage, card points, clicks and time (added to
	 * the stage values StageInit has just cleared). The cards glide to their places when animate
	 * is set, else they are put there.
	 */
	public void load(boolean animate) {
		String[] f = SharedData.prefs.getSavedGame().split(";", -1);
		reset();
		deckStage = Integer.parseInt(f[0]);
		Applet.themaManager.SetCurThema(Integer.parseInt(f[1]));
		Applet.themaManager.SetCurStage(Integer.parseInt(f[2]));
		Applet.sdata.AddScoreCard(Integer.parseInt(f[3]));
		Applet.sdata.AddClickStage(Integer.parseInt(f[4]));
		Applet.sdata.AddTimeStage(Integer.parseInt(f[5]));
		for (int i = 0; i < Klondike.STACK_MAX; i++) {
			if (f[6 + i].isEmpty()) {
				continue;
			}
			for (String v : f[6 + i].split(",")) {
				int code = Integer.parseInt(v);
				Card c = SharedData.cards[code % 100];
				SharedData.stacks[i].addCard(c);
				c.up = code >= 100;
			}
		}
		SharedData.currentGame.layoutStacks();
		rebuildOrder();
		placeAll(animate);
	}
}
