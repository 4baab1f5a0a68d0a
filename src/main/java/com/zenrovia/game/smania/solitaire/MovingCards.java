package com.zenrovia.game.smania.solitaire;

import java.util.ArrayList;

/**
 * The cards the player holds (picked up by GameManager.motionActionDown) and how far they have
 * been dragged.
 */
public class MovingCards {
	/** Below this distance in pixels a touch counts as a tap, not a drag. */
	static final int DRAG_MIN = 15;

	final ArrayList<Card> cards = new ArrayList<>();
	int touchX, touchY;
	boolean dragged;
	private float[] startX, startY;

	public boolean hasCards() {
		return !cards.isEmpty();
	}

	public int getSize() {
		return cards.size();
	}

	/** Lets go of the cards; they glide to their places in their piles. */
	public void ClearCards() {
		cards.clear();
		dragged = false;
		SharedData.gameLogic.placeAll(true);
	}

	void pick(Card c, int x, int y) {
		cards.clear();
		cards.addAll(Klondike.runFrom(c));
		touchX = x;
		touchY = y;
		dragged = false;
		startX = new float[cards.size()];
		startY = new float[cards.size()];
		for (int i = 0; i < cards.size(); i++) {
			Card m = cards.get(i);
			startX[i] = m.view.getX();
			startY[i] = m.view.getY();
			m.view.stopAnim();
			m.bringToFront();
		}
	}

	void moveTo(int x, int y) {
		int dx = x - touchX;
		int dy = y - touchY;
		if (Math.abs(dx) + Math.abs(dy) >= DRAG_MIN) {
			dragged = true;
		}
		for (int i = 0; i < cards.size(); i++) {
			cards.get(i).view.setPosition(startX[i] + dx, startY[i] + dy);
		}
	}
}
