package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.solitaire.helper.CustomImageView;

/**
 * One of the 52 cards. The id follows solitaire/helper/CardDeck: suit blocks of 13 (clubs,
 * hearts, spades, diamonds), ace to king inside a block. Its view holds where it is drawn.
 */
public class Card {
	/** Size of a card on screen (one cell of the card atlas). */
	public static int width = 98;
	public static int height = 138;

	public final int id;
	public CustomImageView view;
	/** Frames left of the flip animation, 10 down to 0 (see Game_Solitaire.DrawCard). */
	public int flipAnim;

	Stack stack;
	boolean up;

	public Card(int id) {
		this.id = id;
		view = new CustomImageView(this, null);
	}

	/** Suit, 1 to 4: the row of the card atlas. */
	public int getColor() {
		return id / 13 + 1;
	}

	/** 1 (ace) to 13 (king). */
	public int getValue() {
		return id % 13 + 1;
	}

	public boolean isRed() {
		int suit = id / 13;
		return suit == 1 || suit == 3;
	}

	public Stack getStack() {
		return stack;
	}

	public int getStackId() {
		return stack == null ? -1 : stack.id;
	}

	public boolean isUp() {
		return up;
	}

	/** Turns the card to the given side, playing the flip when the side changes. */
	public void setUp(boolean faceUp) {
		if (up != faceUp) {
			up = faceUp;
			flipAnim = 10;
		}
	}

	public float getY() {
		return view.getY();
	}

	public void setX(float x) {
		view.setPosition(x, view.getY());
	}

	public void setY(float y) {
		view.setPosition(view.getX(), y);
	}

	public void saveOldLocation() {
		view.saveOldLocation();
	}

	/** Draws this card after every other card. */
	public void bringToFront() {
		SharedData.cardOrder.remove(Integer.valueOf(id));
		SharedData.cardOrder.add(id);
	}

	/** True once the win sequence has started to make it vanish. */
	public boolean isInvisible() {
		return view.state == CustomImageView.STATE_VANISH;
	}

	public void Update() {
		if (flipAnim > 0) {
			flipAnim--;
		}
		view.Update();
	}
}
