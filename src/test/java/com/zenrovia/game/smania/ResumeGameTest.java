package com.zenrovia.game.smania;

import com.zenrovia.game.smania.solitaire.Card;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.SolitaireTest;
import com.zenrovia.game.smania.solitaire.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeGameTest {
    /** A deal left half played by an earlier run comes back, as it was left, when the game starts. */
    @Test
    public void launchResumesTheUnfinishedGame() {
        // The earlier run: stage 0 dealt, S3 (id 28) moved from pile 0 onto D4, game marked playing.
        SolitaireTest.dealStage0();
        Card s3 = SharedData.stacks[0].getTopCard();
        SharedData.stacks[0].removeCard(s3);
        SharedData.stacks[4].addCard(s3);
        SharedData.gameLogic.save();
        SharedData.prefs.saveGamePlaying(true);

        GameDevice.start();
        assertEquals(50, GameDevice.waitScreen(50));
        assertTrue(Applet.bPlaying);
        Stack[] st = SharedData.stacks;
        assertTrue(st[0].isEmpty());
        assertEquals(28, st[4].getTopCard().id);
        assertTrue(st[4].getTopCard().isUp());
    }
}
