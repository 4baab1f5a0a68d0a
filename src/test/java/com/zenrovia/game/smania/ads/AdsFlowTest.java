package com.zenrovia.game.smania.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.GameDevice;
import com.zenrovia.game.smania.ShadowGameSurface;
import com.zenrovia.game.smania.data.ThemaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Interstitial on arrival at the stage map after two stages, banner while a stage is played. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsFlowTest {
    @Test
    public void interstitialAfterTwoStagesAndBannerDuringPlay() {
        GameDevice.start();
        assertEquals(4, GameDevice.waitScreen(4));
        GameDevice.waitMs(1500);
        AdControl ads = Applet.netManager.adControl;
        // Four stages cleared in chapter 1, two of them played since the last interstitial.
        Applet.themaManager.SetData(0, ThemaManager.DATA_POS, 4);
        for (int i = 0; i < 2; i++) {
            ads.StageStart();
            ads.StageClear();
        }

        GameDevice.tap(635, 260);                           // PLAY on chapter 1
        assertEquals(12, GameDevice.waitScreen(12));
        assertEquals(1, ads.adcnt_intertitial);
        assertFalse(ads.adGame.CheckPlay_StagePlay(-1));    // the count starts again
        GameDevice.waitMs(1500);                            // the bonus window slides in
        GameDevice.tap(360, 1120);                          // daily bonus OK
        GameDevice.waitMs(800);
        GameDevice.tap(660, 460);                           // close the calendar
        assertEquals(5, GameDevice.waitScreen(5));
        assertFalse(ads.CheckBannerVisible());

        GameDevice.waitMs(800);
        GameDevice.tap(620, 760);                           // stage 5
        assertEquals(50, GameDevice.waitScreen(50));
        GameDevice.waitMs(800);
        assertTrue(ads.CheckBannerVisible());
    }
}
