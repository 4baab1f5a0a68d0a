/*
 * Drives the app through GameDevice by screen ids and fixed touch points: a locked chapter opens
 * screen 41 and returns to list 4; chapter 1 passes screen 12 to its stage map 5; stage 2 keeps
 * screen 5; stage 1 runs story 61 into play 50 at stage 0.
 */
package com.zenrovia.game.smania;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterToPlayTest {
    /**
     * As a player: a locked chapter only tells why; chapter 1 opens its stage map (after the daily
     * bonus), the back key leaves it; stage 2 is locked, stage 1 plays its story scene, then the deal.
     */
    @Test
    public void chapterListToStageMapToStoryToPlay() {
        GameDevice.start();
        GameDevice.waitScreen(4);
        GameDevice.tap(635, 465);
        GameDevice.waitScreen(41);
        GameDevice.tap(360, 790);
        GameDevice.waitScreen(4);

        GameDevice.tap(635, 260);
        GameDevice.waitScreen(12);
        // Screen 12 takes two taps at (360, 1120) before the tap that opens the stage map.
        GameDevice.tap(360, 1120);
        GameDevice.waitMs(500);
        GameDevice.tap(360, 1120);
        GameDevice.waitMs(500);
        GameDevice.tap(660, 460);
        GameDevice.waitScreen(5);
        GameDevice.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        GameDevice.waitScreen(4);
        assertEquals(4, GameDevice.screen());

        // The same chapter tap now reaches screen 5 without screen 12, which the first opening
        // already passed.
        GameDevice.tap(635, 260);
        GameDevice.waitScreen(5);
        GameDevice.tap(230, 760);
        GameDevice.waitMs(500);
        assertEquals(5, GameDevice.screen());
        GameDevice.tap(100, 760);
        GameDevice.waitScreen(61);
        assertEquals(61, GameDevice.screen());
        // The story scene is tapped through, 20 taps at most, until screen 61 is left.
        for (int i = 0; i < 20 && GameDevice.screen() == 61; i++)
            GameDevice.tap(360, 640);
        GameDevice.waitScreen(50);
        assertEquals(50, GameDevice.screen());
        assertEquals(0, Applet.themaManager.GetCurStage());
    }
}
