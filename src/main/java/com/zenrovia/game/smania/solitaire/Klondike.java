package com.zenrovia.game.smania.solitaire;

import android.graphics.PointF;
import android.graphics.Rect;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.Graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules (SharedData.currentGame): klondike with three waste piles. Piles 0-6 are the tableau,
 * 7-10 the foundations, 11-13 the waste, 14 the stock. A stock touch deals one card face up onto
 * each waste pile, and the top card of every waste pile is playable (the first game's tutorial
 * plays 11, 12 and 13 in turn, and all three before its first stock touch).
 */
public class Klondike {
	public static final int STACK_MAX = 15;
	public static final int WASTE_FIRST = 11;
	public static final int WASTE_LAST = 13;
	public static final int STOCK = 14;
	/** Stock touches' worth of cards the deal puts on the waste piles (the tutorial needs 5). */
	static final int WASTE_DEAL = 5;

	static final int COL_X = 54;
	static final int COL_GAP = 102;
	static final int TOP_Y = 300;
	static final int TABLEAU_Y = 480;
	static final int WASTE_X = 459;
	static final int WASTE_GAP = 54;

	/** Kind of solitaire; 0 is klondike (helper/Animate plays its win sequence for 0). */
	public int gameType = 0;

	/** A move found by hintTest: card (and the cards on it) to dest. */
	public static class Move {
		public final Card card;
		public final Stack dest;

		Move(Card card, Stack dest) {
			this.card = card;
			this.dest = dest;
		}
	}

	static boolean isTableau(Stack s) {
		return s.id < 7;
	}

	static boolean isFoundation(Stack s) {
		return s.id >= 7 && s.id <= 10;
	}

	/**
	 * Puts the piles on screen. Foundations, waste and stock form the top row with the stock on the
	 * right; with Applet.sdata's left/right setting at 1 the whole board is mirrored.
	 */
	public void layoutStacks() {
		boolean mirror = Applet.sdata.GetLeftRight() == 1;
		Stack[] s = SharedData.stacks;
		for (int i = 0; i < 7; i++) {
			place(s[i], COL_X + i * COL_GAP, TABLEAU_Y, mirror);
		}
		for (int i = 7; i <= 10; i++) {
			place(s[i], COL_X + (i - 7) * COL_GAP, TOP_Y, mirror);
		}
		for (int i = WASTE_FIRST; i <= WASTE_LAST; i++) {
			place(s[i], WASTE_X + (i - WASTE_FIRST) * WASTE_GAP, TOP_Y, mirror);
		}
		place(s[STOCK], COL_X + 6 * COL_GAP, TOP_Y, mirror);
	}

	static void place(Stack s, int x, int y, boolean mirror) {
		s.setPosition(mirror ? Graph.lcd_w - x : x, y);
	}

	/**
	 * Deals the 52 card ids of deck[base..base+51]: row by row over the tableau (pile i gets i+1
	 * cards, the last one face up), the remaining 24 to the stock, deck[base+28] on top; then
	 * WASTE_DEAL rounds of the stock go to the waste piles as a stock touch deals them.
	 */
	void deal(byte[] deck, int base) {
		Card[] cards = SharedData.cards;
		Stack[] stacks = SharedData.stacks;
		int k = base;
		for (int row = 0; row < 7; row++) {
			for (int col = row; col < 7; col++) {
				Card c = cards[deck[k++]];
				stacks[col].addCard(c);
				c.up = col == row;
			}
		}
		for (int i = base + 51; i >= k; i--) {
			stacks[STOCK].addCard(cards[deck[i]]);
		}
		for (int i = 0; i < WASTE_DEAL; i++) {
			dealToWaste(new RecordList.Entry());
		}
	}

	/** Deals the stock's top cards face up, one onto each waste pile, 11 first; notes them in e. */
	void dealToWaste(RecordList.Entry e) {
		Stack stock = SharedData.stacks[STOCK];
		for (int i = WASTE_FIRST; i <= WASTE_LAST && !stock.isEmpty(); i++) {
			Card c = stock.getTopCard();
			e.add(c);
			stock.removeCard(c);
			SharedData.stacks[i].addCard(c);
			c.setUp(true);
			c.bringToFront();
		}
	}

	static boolean fitsOnTableau(Card c, Card onto) {
		return c.isRed() != onto.isRed() && c.getValue() == onto.getValue() - 1;
	}

	/** c and every card lying on it. */
	static List<Card> runFrom(Card c) {
		ArrayList<Card> cs = c.getStack().currentCards;
		return new ArrayList<>(cs.subList(cs.indexOf(c), cs.size()));
	}

	/** Whether c (with the cards on it) may be picked up. */
	boolean canPick(Card c) {
		Stack s = c.getStack();
		if (s == null || !c.isUp() || s.id == STOCK) {
			return false;
		}
		if (!isTableau(s)) {
			return c == s.getTopCard();
		}
		List<Card> run = runFrom(c);
		for (int i = 1; i < run.size(); i++) {
			if (!fitsOnTableau(run.get(i), run.get(i - 1))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Klondike placing: on the tableau a king on an empty pile, else one lower of the other colour
	 * on a face-up card; on a foundation a single card, an ace on an empty one, else the next card
	 * of the same suit.
	 */
	boolean canPlace(List<Card> run, Stack dest) {
		Card first = run.get(0);
		Card top = dest.getTopCard();
		if (first.getStack() == dest) {
			return false;
		}
		if (isTableau(dest)) {
			return top == null ? first.getValue() == 13 : top.isUp() && fitsOnTableau(first, top);
		}
		if (isFoundation(dest)) {
			return run.size() == 1 && (top == null ? first.getValue() == 1
					: top.getColor() == first.getColor() && first.getValue() == top.getValue() + 1);
		}
		return false;
	}

	/** Where a tapped run goes: a foundation first, then a card of the tableau, then an empty pile. */
	Stack findDestination(List<Card> run) {
		Stack[] stacks = SharedData.stacks;
		for (int i = 7; i <= 10; i++) {
			if (canPlace(run, stacks[i])) {
				return stacks[i];
			}
		}
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < 7; i++) {
				if (stacks[i].isEmpty() == (pass == 1) && canPlace(run, stacks[i])) {
					return stacks[i];
				}
			}
		}
		return null;
	}

	/**
	 * A useful legal move, or null: a card to a foundation, then a tableau run that uncovers a card
	 * or empties a pile, then a waste card onto the tableau. Stock touches are not counted.
	 */
	public Move hintTest() {
		Stack[] stacks = SharedData.stacks;
		ArrayList<Card> tops = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			if (!stacks[i].isEmpty()) {
				tops.add(stacks[i].getTopCard());
			}
		}
		ArrayList<Card> waste = new ArrayList<>();
		for (int i = WASTE_FIRST; i <= WASTE_LAST; i++) {
			if (!stacks[i].isEmpty()) {
				waste.add(stacks[i].getTopCard());
			}
		}
		tops.addAll(waste);
		for (Card c : tops) {
			for (int i = 7; i <= 10; i++) {
				if (c.isUp() && canPlace(Collections.singletonList(c), stacks[i])) {
					return new Move(c, stacks[i]);
				}
			}
		}
		for (int i = 0; i < 7; i++) {
			ArrayList<Card> cs = stacks[i].currentCards;
			int first = 0;
			while (first < cs.size() && !cs.get(first).isUp()) {
				first++;
			}
			if (first == cs.size() || (first == 0 && cs.get(0).getValue() == 13) || !canPick(cs.get(first))) {
				continue;
			}
			List<Card> run = runFrom(cs.get(first));
			for (int j = 0; j < 7; j++) {
				if (canPlace(run, stacks[j])) {
					return new Move(run.get(0), stacks[j]);
				}
			}
		}
		for (Card c : waste) {
			for (int j = 0; j < 7; j++) {
				if (canPlace(Collections.singletonList(c), stacks[j])) {
					return new Move(c, stacks[j]);
				}
			}
		}
		return null;
	}

	/**
	 * Reshuffle item: the face-down tableau cards, the stock and the waste are shuffled together;
	 * the tableau gets back as many face-down cards as it had, the rest goes to the stock.
	 */
	public void mixCards() {
		Stack[] stacks = SharedData.stacks;
		RecordList.Entry e = new RecordList.Entry();
		ArrayList<Card> pool = new ArrayList<>();
		int[] downCnt = new int[7];
		for (int i = 0; i < STACK_MAX; i++) {
			if (isFoundation(stacks[i])) {
				continue;
			}
			for (Card c : stacks[i].currentCards) {
				if (i >= WASTE_FIRST || !c.isUp()) {
					e.add(c);
					pool.add(c);
					if (i < 7) {
						downCnt[i]++;
					}
				}
			}
		}
		for (Card c : pool) {
			c.getStack().removeCard(c);
		}
		Collections.shuffle(pool);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < downCnt[i]; j++) {
				Card c = pool.remove(pool.size() - 1);
				stacks[i].addCard(j, c);
				c.setUp(false);
			}
		}
		for (Card c : pool) {
			stacks[STOCK].addCard(c);
			c.setUp(false);
		}
		SharedData.recordList.add(e);
		SharedData.gameLogic.afterChange();
	}

	/**
	 * Magic potion: the lowest face-down tableau card is turned up and put on top of its own pile;
	 * null when the tableau has no face-down card. The card stays where it is drawn, so the caller
	 * can lift it before it goes to its new place.
	 */
	public Card GetMagicCard() {
		Card best = null;
		for (int i = 0; i < 7; i++) {
			for (Card c : SharedData.stacks[i].currentCards) {
				if (!c.isUp() && (best == null || c.getValue() < best.getValue())) {
					best = c;
				}
			}
		}
		if (best == null) {
			return null;
		}
		RecordList.Entry e = new RecordList.Entry();
		e.add(best);
		Stack s = best.getStack();
		s.removeCard(best);
		s.addCard(best);
		best.setUp(true);
		best.bringToFront();
		SharedData.recordList.add(e);
		SharedData.gameLogic.afterChange();
		return best;
	}

	/**
	 * Screen rect of the card to touch on pile id (its top card), or of the empty pile. Waste piles
	 * 11 and 12 lie partly under the next one: theirs is the strip left uncovered.
	 */
	public void GetClickableCardRectByStack(int id, Rect rect) {
		Stack s = SharedData.stacks[id];
		PointF p = s.getPosition(Math.max(0, s.size() - 1));
		int x = (int) p.x;
		int y = (int) p.y;
		rect.set(x - Card.width / 2, y - Card.height / 2, x + Card.width / 2, y + Card.height / 2);
		if (id >= WASTE_FIRST && id < WASTE_LAST) {
			int next = (int) SharedData.stacks[id + 1].getX();
			if (next > x) {
				rect.right = next - Card.width / 2;
			} else {
				rect.left = next + Card.width / 2;
			}
		}
	}
}
