package com.zenrovia.game.smania.game.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.GameDevice;
import com.zenrovia.game.smania.ShadowGameSurface;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.ClbUtil;
import android.graphics.Rect;

import com.zenrovia.game.smania.solitaire.Card;
import com.zenrovia.game.smania.solitaire.SharedData;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stage 1 of chapter 1 played as a player does, from the chapter list: the methods run in name
 * order on one app (they share its state).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayStageTest {
    static boolean waitFor(java.util.function.BooleanSupplier c) {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) GameDevice.waitMs(100);
        return c.getAsBoolean();
    }

    static void tapTo(int x, int y, int screen) {
        GameDevice.tap(x, y);
        assertTrue(waitFor(() -> GameDevice.screen() == screen));
        GameDevice.waitMs(800);
    }

    @Before
    public void startOnce() {
        if (GameDevice.activity != null) return;
        GameDevice.start();
        assertTrue(waitFor(() -> GameDevice.screen() == 4));
        // Today's attendance is already counted, so the stage map does not open the daily bonus.
        Applet.enterBonus.CheckLastDay(ClbUtil.GetCurrentDayTime(1), ClbUtil.GetCurrentDayTime(2));
        GameDevice.waitMs(1000);
    }

    /**
     * The first tutorial: stage 1 opens after its story; the tutorial is played to its
     * end, each card step by a tap where it points, and every tap moves a card or deals.
     */
    @Test
    public void a_playStage() {
        tapTo(635, 260, 5);
        tapTo(100, 760, 61);
        for (int i = 0; i < 20 && GameDevice.screen() != 50; i++) GameDevice.tap(400, 1200);
        GameTutorial tut = Applet.gameTutorial;
        assertTrue(waitFor(() -> tut.tutorial == GameTutorial.TUTORIAL_GAME_PLAY));
        int taps = 0;
        Rect r = new Rect();
        while (tut.tutorial == GameTutorial.TUTORIAL_GAME_PLAY) {
            assertTrue(waitFor(() -> tut.step >= 0 && tut.runState == 0 && tut.tick > 5 && !SharedData.animate.cardIsAnimating()));
            int step = tut.step;
            if (tut.playStackArray[step] < 0) {
                GameDevice.tap(360, 640);
            } else {
                SharedData.currentGame.GetClickableCardRectByStack(tut.playStackArray[step], r);
                GameDevice.tap(r.centerX(), r.centerY());
                taps++;
            }
            assertTrue("step " + step, waitFor(() -> tut.step != step || tut.tutorial == 0));
        }
        assertEquals(1, Applet.GetCDataIndex(31));
        assertEquals(taps, Applet.sdata.GetClickStage());
        assertTrue(Applet.sdata.GetTimeStage() > 0);
        GameDevice.waitMs(1000);
    }

    /** Reshuffle (no move left) and magic potion each spend one item. */
    @Test
    public void b_items() {
        GameDevice.tap(345, 40);
        GameDevice.waitMs(1500);
        assertEquals(2, Applet.sdata.GetPlayItemCnt(3));
        GameDevice.tap(265, 40);
        GameDevice.waitMs(1500);
        assertEquals(2, Applet.sdata.GetPlayItemCnt(4));
    }

    /** The scene button changes the backdrop; the pause menu mirrors the board. */
    @Test
    public void c_display() {
        int scene = Applet.sdata.sceneChar;
        GameDevice.tap(680, 110);
        GameDevice.waitMs(1500);
        assertEquals((scene + 1) % 4, Applet.sdata.sceneChar);
        tapTo(675, 40, 9);
        GameDevice.tap(210, 990);
        GameDevice.waitMs(1500);
        assertEquals(1, Applet.sdata.GetLeftRight());
        assertEquals(720 - 54, SharedData.stacks[0].getX(), 0.5);
    }

    /** The pause menu resumes the game. */
    @Test
    public void d_pause() {
        tapTo(210, 550, 50);
    }

    /**
     * The second tutorial: the last card home wins; the result explains itself once,
     * the stage records are kept and the next stage opens on the map.
     */
    @Test
    public void e_result() {
        StringBuilder sb = new StringBuilder("0;0;0;0;5;60000;151");
        for (int i = 1; i < 15; i++) {
            sb.append(';');
            for (int j = 0; i >= 7 && i <= 10 && j < 13; j++) {
                int id = (i - 7) * 13 + j;
                if (id < 51) sb.append(j > 0 ? "," : "").append(id + 100);
            }
        }
        SharedData.prefs.saveGame(sb.toString());
        SharedData.gameLogic.load(false);
        Card last = SharedData.cards[51];
        int coins = Applet.sdata.GetCoinCnt();
        GameDevice.tap((int) last.view.getX(), (int) last.getY());
        GameDevice.waitMs(1500);
        for (int i = 0; i < 40 && Applet.gameTutorial.tutorial != GameTutorial.TUTORIAL_GAME_RESULT; i++) GameDevice.waitMs(1000);
        assertEquals(GameTutorial.TUTORIAL_GAME_RESULT, Applet.gameTutorial.tutorial);
        GameDevice.waitMs(500);
        GameDevice.tap(360, 640);
        GameDevice.waitMs(500);
        GameDevice.tap(360, 640);
        GameDevice.waitMs(500);
        GameDevice.tap(320, 1020);
        assertTrue(waitFor(() -> Applet.gameTutorial.tutorial == 0));
        assertEquals(2, Applet.GetCDataIndex(31));
        assertEquals(Applet.sdata.GetScoreTotal(), Applet.themaManager.GetStageScore(0));
        assertEquals(Applet.sdata.GetClickStage(), Applet.themaManager.GetStageClick(0));
        assertEquals(1, Applet.themaManager.GetData(0));
        // the wallet gets the reward the board shows: base coins of the stage and coins earned
        assertEquals(coins + cons.GetStageCondition(0, 2) + Applet.sdata.GetCoinStage(), Applet.sdata.GetCoinCnt());
        GameDevice.waitMs(500);
        tapTo(320, 1020, 5);
    }

    /** The third tutorial: the card editor explains itself on its first opening. */
    @Test
    public void f_cardEditTutorial() {
        tapTo(660, 40, 4);
        tapTo(190, 1225, 18);
        tapTo(620, 580, 17);
        assertTrue(waitFor(() -> Applet.gameTutorial.tutorial == GameTutorial.TUTORIAL_CARD_EDIT));
        GameDevice.waitMs(800);
        int[][] taps = {{360, 640}, {60, 410}, {60, 410}, {388, 65}, {388, 65}, {180, 65}, {360, 640}, {360, 640}, {360, 640}};
        for (int[] t : taps) {
            GameDevice.tap(t[0], t[1]);
            GameDevice.waitMs(800);
        }
        assertEquals(0, Applet.gameTutorial.tutorial);
        assertEquals(GameTutorial.TUTORIAL_CARD_EDIT, Applet.GetCDataIndex(31));
    }

    /** From the pause menu, main menu asks first, then leaves the stage for the map. */
    @Test
    public void g_pauseToMenu() {
        tapTo(670, 1235, 18);
        tapTo(360, 760, 4);
        tapTo(635, 260, 5);
        tapTo(230, 760, 50);
        GameDevice.waitMs(2000);
        tapTo(675, 40, 9);
        GameDevice.tap(210, 770);
        assertTrue(waitFor(() -> GameDevice.screen() == 50 && GameMain.gameState == GameMain.GAME_STATE_PAUSE));
        GameDevice.waitMs(500);
        tapTo(210, 840, 5);
        assertEquals(false, SharedData.prefs.getGamePlaying());
    }
}
