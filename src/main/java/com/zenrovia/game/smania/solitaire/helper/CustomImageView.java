package com.zenrovia.game.smania.solitaire.helper;

import android.graphics.PointF;

import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.solitaire.Card;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.Stack;

/**
 * Where a card is drawn (its centre) and how it moves there; or, with no card, the spot of a pile
 * so an empty pile can be touched. Game_Solitaire.DrawCard draws from these fields.
 */
public class CustomImageView {
	/** Moves to the target, then back to the location saved by saveOldLocation (hint). */
	public static final int ANIM_HINT = 1;
	public static final int ANIM_MOVE = 2;
	/** Moves to the target, then on to the card's place in its pile (magic potion lift). */
	public static final int ANIM_LIFT = 5;

	/** Vanishing in the win sequence: step 0 plays VANISH_TICKS frames, step 1 is gone. */
	public static final int STATE_VANISH = 3;
	static final int VANISH_TICKS = 5;

	public Card card;
	public Stack stack;
	public PixelOp pixelop = new PixelOp();
	public int offsetX, notOffX;
	public float offsetY, notOffY;
	public int rotate = 0;
	public int scale_x = 100, scale_y = 100;
	public int state, step, tick;

	private float x, y, oldX, oldY, targetX, targetY;
	private int anim, speed;

	public CustomImageView(Card card, Stack stack) {
		this.card = card;
		this.stack = stack;
	}

	public boolean belongsToCard() {
		return card != null;
	}

	public int getX() {
		return (int) x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = targetX = x;
		this.y = targetY = y;
	}

	public boolean contains(int px, int py) {
		return Math.abs(px - x) <= Card.width / 2 && Math.abs(py - y) <= Card.height / 2;
	}

	public void saveOldLocation() {
		oldX = x;
		oldY = y;
	}

	public void ChangeState(int next) {
		state = next;
		step = 0;
		tick = 0;
		pixelop.kind = 0;
	}

	/**
	 * Starts moving to (tx, ty) at speed pixels per frame (times the saved movement speed). A move
	 * to where the view already is, or is already heading, changes nothing. Whenever no
	 * animation runs, the target is where the view is.
	 */
	public void SetTransAnimation(int kind, float tx, float ty, int speed) {
		if (kind == ANIM_MOVE && anim != ANIM_HINT && anim != ANIM_LIFT && tx == targetX && ty == targetY) {
			return;
		}
		anim = kind;
		targetX = tx;
		targetY = ty;
		this.speed = Math.max(1, (int) (speed * SharedData.prefs.getSavedMovementSpeed()));
	}

	/**
	 * Plays the 10-frame flip on the card; the side it ends on is the card's own (showBack is what
	 * the caller expects to see then).
	 */
	public void SetFlipAnimation(int speed, boolean showBack) {
		if (card != null) {
			card.flipAnim = 10;
		}
	}

	public boolean isAnimating() {
		return anim != 0;
	}

	/** Stops where the view is now. */
	public void stopAnim() {
		anim = 0;
		targetX = x;
		targetY = y;
	}

	public void Update() {
		if (state == STATE_VANISH && step == 0 && ++tick >= VANISH_TICKS) {
			step = 1;
		}
		if (anim == 0) {
			return;
		}
		float dx = targetX - x;
		float dy = targetY - y;
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		if (d > speed) {
			x += dx * speed / d;
			y += dy * speed / d;
			return;
		}
		x = targetX;
		y = targetY;
		if (anim == ANIM_HINT) {
			anim = ANIM_MOVE;
			targetX = oldX;
			targetY = oldY;
		} else if (anim == ANIM_LIFT && card.getStack() != null) {
			PointF home = card.getStack().getPosition(card.getStack().currentCards.indexOf(card));
			anim = ANIM_MOVE;
			targetX = home.x;
			targetY = home.y;
		} else {
			anim = 0;
		}
	}
}
