package com.zenrovia.game.smania.solitaire;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The undo list. Each entry keeps, for every card an action changed, where it was (pile, index,
 * side) and the card points the action gave, so undo puts the board back as it was.
 */
public class RecordList {
	public ArrayList<Entry> entries = new ArrayList<>();

	public static class Entry {
		final ArrayList<Card> cards = new ArrayList<>();
		final ArrayList<int[]> from = new ArrayList<>();
		int score;

		/** Notes where c is now; call before changing it. */
		void add(Card c) {
			cards.add(c);
			from.add(new int[] {c.getStackId(), c.getStack().currentCards.indexOf(c), c.isUp() ? 1 : 0});
		}

		void restore() {
			for (Card c : cards) {
				c.getStack().removeCard(c);
			}
			// put back lowest index first so every index is valid when it is used
			Integer[] order = new Integer[cards.size()];
			for (int i = 0; i < order.length; i++) {
				order[i] = i;
			}
			Arrays.sort(order, (a, b) -> from.get(a)[1] - from.get(b)[1]);
			for (int i : order) {
				int[] f = from.get(i);
				Card c = cards.get(i);
				SharedData.stacks[f[0]].addCard(f[1], c);
				c.setUp(f[2] == 1);
			}
		}
	}

	void add(Entry e) {
		entries.add(e);
	}

	void clear() {
		entries.clear();
	}

	/** Takes back the last action. */
	public void undo() {
		if (entries.isEmpty()) {
			return;
		}
		Entry e = entries.remove(entries.size() - 1);
		e.restore();
		SharedData.scores.AddScoreCard(-e.score);
		SharedData.gameLogic.afterChange();
	}
}
