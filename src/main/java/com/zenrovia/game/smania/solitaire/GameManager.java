package com.zenrovia.game.smania.solitaire;

import android.graphics.PointF;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.solitaire.helper.Animate;
import com.zenrovia.game.smania.solitaire.helper.CardDeck;
import com.zenrovia.game.smania.solitaire.helper.ClbHandlerManager;
import com.zenrovia.game.smania.solitaire.helper.CustomImageView;
import com.zenrovia.game.smania.solitaire.helper.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The solitaire's controller (Applet.gameManger, SharedData.gameManager): builds the shared state,
 * takes the touches Game_Solitaire forwards (kept as flags until Game_Solitaire.Update handles
 * them) and turns them into picking up, dragging and dropping cards.
 */
public class GameManager {
	public boolean bReRestart;

	public boolean bTouchClick, bTouchDrag, bTouchRelease;
	public int touchClick_x, touchClick_y;
	public int touchDrag_x, touchDrag_y;
	public int touchRelease_x, touchRelease_y;

	/**
	 * Called once from Applet.startApp, before the first frame: sets up the frame handlers and
	 * every part of SharedData.
	 */
	public void Initialize() {
		// handlers register themselves on creation, so the list must exist first
		ClbHandlerManager.init();
		SharedData.gameManager = this;
		SharedData.prefs = new Prefs(Applet.context);
		SharedData.cards = new Card[CardDeck.CARD_CNT_MAX];
		for (int i = 0; i < SharedData.cards.length; i++) {
			SharedData.cards[i] = new Card(i);
		}
		SharedData.stacks = new Stack[Klondike.STACK_MAX];
		for (int i = 0; i < SharedData.stacks.length; i++) {
			SharedData.stacks[i] = new Stack(i);
		}
		SharedData.cardOrder = new ArrayList<>();
		SharedData.currentGame = new Klondike();
		SharedData.gameLogic = new GameLogic();
		SharedData.scores = new Scores();
		SharedData.recordList = new RecordList();
		SharedData.movingCards = new MovingCards();
		SharedData.animate = new Animate();
		SharedData.hint = new Hint();
		SharedData.autoMove = new AutoMove();
		SharedData.autoComplete = new AutoComplete();
	}

	public boolean TouchClick(int x, int y) {
		touchClick_x = x;
		touchClick_y = y;
		bTouchClick = true;
		return true;
	}

	public boolean TouchDrag(int x, int y) {
		touchDrag_x = x;
		touchDrag_y = y;
		bTouchDrag = true;
		return true;
	}

	public boolean TouchRelease(int x, int y) {
		touchRelease_x = x;
		touchRelease_y = y;
		bTouchRelease = true;
		return true;
	}

	/** The topmost card under (x, y), else the spot of a pile there, else null. */
	public CustomImageView GetTouchView(int x, int y) {
		for (int i = SharedData.cardOrder.size() - 1; i >= 0; i--) {
			Card c = SharedData.cards[SharedData.cardOrder.get(i)];
			if (!c.isInvisible() && c.view.contains(x, y)) {
				return c.view;
			}
		}
		for (Stack s : SharedData.stacks) {
			if (s.view.contains(x, y)) {
				return s.view;
			}
		}
		return null;
	}

	/**
	 * Touch down: on the stock, draws (or turns the waste over); on a card that may be moved, picks
	 * it up with the cards lying on it. Cards still held from a touch whose release was lost (the
	 * stage left RUN meanwhile) go back first.
	 */
	public void motionActionDown(CustomImageView view, int x, int y) {
		if (SharedData.movingCards.hasCards()) {
			SharedData.movingCards.ClearCards();
		}
		Stack s = view.card != null ? view.card.getStack() : view.stack;
		if (s != null && s.id == Klondike.STOCK) {
			SharedData.gameLogic.drawFromStock();
			return;
		}
		Card c = view.card;
		if (c != null && !c.view.isAnimating() && SharedData.currentGame.canPick(c)) {
			SharedData.movingCards.pick(c, x, y);
		}
	}

	public void motionActionMove(int x, int y) {
		SharedData.movingCards.moveTo(x, y);
	}

	/**
	 * Touch up: dragged cards go to the pile they are dropped on when the rules allow it; tapped
	 * cards go to the first pile that takes them (Klondike.findDestination). Otherwise they go back.
	 */
	public void motionActionUp(int x, int y) {
		MovingCards m = SharedData.movingCards;
		List<Card> run = new ArrayList<>(m.cards);
		Stack dest = m.dragged ? dropTarget(run.get(0)) : SharedData.currentGame.findDestination(run);
		if (dest != null && SharedData.currentGame.canPlace(run, dest)) {
			SharedData.gameLogic.moveCards(run, dest);
			SharedData.scores.AddClick();
		}
		m.ClearCards();
	}

	/** The tableau or foundation pile the card overlaps most, judged by its top card's place. */
	Stack dropTarget(Card c) {
		Stack best = null;
		float bestArea = 0;
		for (int i = 0; i <= 10; i++) {
			Stack s = SharedData.stacks[i];
			PointF p = s.getPosition(Math.max(0, s.size() - 1));
			float w = Card.width - Math.abs(p.x - c.view.getX());
			float h = Card.height - Math.abs(p.y - c.view.getY());
			if (w > 0 && h > 0 && w * h > bestArea) {
				bestArea = w * h;
				best = s;
			}
		}
		return best;
	}

	/** The app goes to the background: dragged cards go back and the board is saved. */
	public void onPause() {
		if (SharedData.movingCards.hasCards()) {
			SharedData.movingCards.ClearCards();
		}
		if (Applet.bPlaying) {
			SharedData.gameLogic.save();
		}
	}

	public void onStop() {
		if (Applet.bPlaying) {
			SharedData.gameLogic.save();
		}
	}

	/** Touches that came in before the pause are dropped. */
	public void onResume() {
		bTouchClick = bTouchDrag = bTouchRelease = false;
	}
}
