/*
 * Plays stage 0's deal through Game_Solitaire's touch methods and advances the game with one
 * Update call per frame, so moves settle before each check. Each test starts from a fresh deal. In
 * SharedData.stacks, piles 0 to 6 are the tableau, piles 11 to 13 take the stock's deals, and
 * piles 7 to 10 take the foundation cards in the winning test.
 */
package com.zenrovia.game.smania.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays stage 0's deal of data/cdsd.bin through Game_Solitaire's touch path. Its face-up cards are
 * S3, SJ, DQ, DA, H4, HK, SA on piles 0-6, so S3 (id 28) may go onto H4 and DQ may not go onto HK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SolitaireTest {
	Game_Solitaire game = new Game_Solitaire();
	Stack[] st;

	/** Sets up what the solitaire needs from the app, as startApp does, and deals stage 0. */
	public static void dealStage0() {
		Applet.context = Robolectric.buildActivity(Activity.class).get();
		Applet.assetM = Applet.context.getAssets();
		// assetM is set before LoadCDSD reads the deal, and newGame deals only after the manager
		// is initialised.
		Applet.testValue = cons.TEST_VALUE.repeat(60).getBytes();
		Applet.themaManager.Init();
		Applet.sdata.StageInit();
		assertTrue(Applet.LoadCDSD());
		Applet.gameManger.Initialize();
		SharedData.gameLogic.newGame();
	}

	@Before
	public void setUp() {
		dealStage0();
		st = SharedData.stacks;
		frames(60);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.Update();
		}
	}

	/**
	 * Presses the card where it lies. With a target, it drags to the target's top card and
	 * releases there. Without one, it releases on the spot, which the game takes as a tap. Forty
	 * updates then let the move settle.
	 */
	void touch(Card c, Stack to) {
		int x = c.view.getX();
		int y = (int) c.getY();
		game.TouchClick(x, y);
		frames(1);
		if (to != null) {
			game.TouchDrag((int) to.getTopCard().view.getX(), (int) to.getTopCard().getY());
			frames(1);
			x = (int) to.getTopCard().view.getX();
			y = (int) to.getTopCard().getY();
		}
		game.TouchRelease(x, y);
		frames(40);
	}

	@Test
	public void cardArrivingOnALongPileIsAimedWhereItLands() {
		Stack pile = st[0];
		for (int from = 1; from < st.length; from++) while (!st[from].isEmpty()) {
			Card c = st[from].getTopCard();
			st[from].removeCard(c);
			c.setUp(true);
			// The spot asked for before the card joins must be where the card lies afterwards. For
			// example, with 8 cards the pile gives position 8, and after the ninth card is added
			// position 8 must be the same.
			PointF aim = pile.getPosition(pile.size());
			pile.addCard(c);
			assertEquals(aim.y, pile.getPosition(pile.size() - 1).y, 0.01f);
		}
	}

	@Test
	public void tapMovesCardAndUndoTakesItBack() {
		touch(st[0].getTopCard(), null);
		assertTrue(st[0].isEmpty());
		assertEquals(28, st[4].getTopCard().id);
		assertEquals(1, Applet.sdata.GetClickStage());

		// Undo must move the card's view as well: a touch lookup at (54, 480) finds card 28 again.
		SharedData.recordList.undo();
		frames(40);
		assertEquals(28, st[0].getTopCard().id);
		assertEquals(5, st[4].size());
		assertEquals(28, SharedData.gameManager.GetTouchView(54, 480).card.id);
	}

	@Test
	public void dropOnSameColourIsRefused() {
		touch(st[2].getTopCard(), st[5]);
		assertEquals(50, st[2].getTopCard().id);
		assertEquals(6, st[5].size());
		assertTrue(SharedData.recordList.entries.isEmpty());
	}

	@Test
	public void stockDealsOneOntoEachWastePileAndTurnsBack() {
		Card first = st[Klondike.STOCK].getTopCard();
		touch(first, null);
		// One touch deals three cards, one onto each of piles 11 to 13, taking the stock from 9 to
		// 6.
		assertEquals(6, st[Klondike.STOCK].size());
		assertTrue(first.isUp());
		assertEquals(first, st[11].getTopCard());
		assertEquals(6, st[13].size());
		touch(st[Klondike.STOCK].getTopCard(), null);
		touch(st[Klondike.STOCK].getTopCard(), null);
		// stock empty: touching its spot gathers the 24 waste cards, and the stock deals them again
		// onto the piles they lay on
		assertTrue(st[Klondike.STOCK].isEmpty());
		String waste = "" + st[11].currentCards + st[12].currentCards + st[13].currentCards;
		Card bottom = st[11].currentCards.get(0);
		// Touching the empty stock gathers the waste back; the bottom card of pile 11 ends on top,
		// face down.
		SharedData.gameManager.motionActionDown(st[Klondike.STOCK].view, 0, 0);
		assertEquals(24, st[Klondike.STOCK].size());
		assertEquals(bottom, st[Klondike.STOCK].getTopCard());
		assertFalse(bottom.isUp());
		// Eight more touches at three cards each deal all 24 again and must rebuild the same waste
		// piles.
		for (int i = 0; i < 8; i++) {
			SharedData.gameManager.motionActionDown(st[Klondike.STOCK].view, 0, 0);
		}
		assertEquals(waste, "" + st[11].currentCards + st[12].currentCards + st[13].currentCards);
	}

	@Test
	public void lastCardToFoundationWins() {
		for (Stack s : st) {
			s.currentCards.clear();
		}
		for (int id = 0; id < 51; id++) {
			// Ids 0 to 12 go to pile 7, 13 to 25 to pile 8, 26 to 38 to pile 9 and 39 to 50 to
			// pile 10, which then waits for card 51.
			st[7 + id / 13].addCard(SharedData.cards[id]);
			SharedData.cards[id].up = true;
		}
		st[0].addCard(SharedData.cards[51]);
		SharedData.cards[51].up = true;
		SharedData.gameLogic.placeAll(false);
		assertFalse(SharedData.gameLogic.hasWon());

		touch(SharedData.cards[51], null);
		assertTrue(SharedData.gameLogic.hasWon());
		assertTrue(SharedData.gameLogic.winStarted);
	}

	@Test
	public void gameInProgressIsResumedAfterRestart() {
		touch(st[0].getTopCard(), null);
		Applet.themaManager.SetCurStage(7);
		SharedData.gameLogic.save();

		// a new start: everything is built again, the stage values are cleared
		Applet.themaManager.SetCurStage(0);
		Applet.sdata.StageInit();
		Applet.gameManger.Initialize();
		assertTrue(SharedData.gameLogic.CheckLoadPlaying());
		SharedData.gameLogic.load(false);

		st = SharedData.stacks;
		assertTrue(st[0].isEmpty());
		assertEquals(28, st[4].getTopCard().id);
		assertEquals(9, st[Klondike.STOCK].size());
		assertEquals(7, Applet.themaManager.GetCurStage());
		assertEquals(1, Applet.sdata.GetClickStage());
		// Card 28 is the sixth card of pile 4, so it must sit at position 5.
		assertEquals(st[4].getPosition(5).y, SharedData.cards[28].getY(), 0.01);
	}
}
