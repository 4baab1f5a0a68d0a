package com.zenrovia.game.smania.solitaire;

import android.graphics.PointF;

import com.zenrovia.game.smania.solitaire.helper.CustomImageView;

import java.util.ArrayList;

/**
 * A pile of cards at a fixed spot: 0-6 tableau (fanned downwards), 7-10 foundations, 11-13 the
 * waste, 14 the stock. The last card of currentCards is the top one.
 */
public class Stack {
	/** Gaps between fanned tableau cards; face-up gaps shrink so a long pile ends above MAX_Y. */
	static final float GAP_DOWN = 20;
	static final float GAP_UP = 45;
	static final float MAX_Y = 1100;

	public final int id;
	public ArrayList<Card> currentCards = new ArrayList<>();
	/** The empty spot, returned by GameManager.GetTouchView when no card is touched there. */
	public CustomImageView view;

	private float x, y;

	public Stack(int id) {
		this.id = id;
		view = new CustomImageView(null, this);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		view.setPosition(x, y);
	}

	public boolean isEmpty() {
		return currentCards.isEmpty();
	}

	public int size() {
		return currentCards.size();
	}

	public Card getTopCard() {
		return currentCards.isEmpty() ? null : currentCards.get(currentCards.size() - 1);
	}

	public void addCard(Card c) {
		currentCards.add(c);
		c.stack = this;
	}

	public void addCard(int index, Card c) {
		currentCards.add(index, c);
		c.stack = this;
	}

	public void removeCard(Card c) {
		currentCards.remove(c);
		c.stack = null;
	}

	/**
	 * Centre of the card at index (index may be past the top, for a card about to arrive). Only the
	 * tableau fans its cards; every other pile stacks them on its spot.
	 */
	public PointF getPosition(int index) {
		float py = y;
		if (id < 7) {
			int down = 0;
			for (Card c : currentCards) {
				if (!c.isUp()) {
					down++;
				}
			}
			int up = Math.max(index + 1, currentCards.size()) - down;
			float gapUp = GAP_UP;
			if (up > 1) {
				gapUp = Math.min(GAP_UP, (MAX_Y - y - down * GAP_DOWN) / (up - 1));
			}
			for (int i = 0; i < index; i++) {
				py += i < currentCards.size() && !currentCards.get(i).isUp() ? GAP_DOWN : gapUp;
			}
		}
		return new PointF(x, py);
	}
}
