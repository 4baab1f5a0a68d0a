package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;

import com.zenrovia.game.smania.data.M_Compensation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import billing.Store;

/** From the chapter list as a player: claim an inbox gift, buy a diamond pack, watch a rewarded video. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletScreensTest {
    @Test
    public void giftPurchaseAndVideoRewardReachTheWallet() {
        GameDevice.start();
        assertEquals(4, GameDevice.waitScreen(4));
        GameDevice.waitMs(1500);

        // Inbox: an achievement gift is claimed with its button, removed and the inbox saved.
        Applet.messageBox.gift.AddGift(0, M_Compensation.KIND_DIA, 0, 30, 0, "works");
        GameDevice.tap(536, 1228);                          // MAIL tab
        assertEquals(13, GameDevice.waitScreen(13));
        GameDevice.waitMs(800);
        GameDevice.tap(560, 270);                           // the first gift's claim button
        GameDevice.waitMs(300);
        assertEquals(30, Applet.sdata.GetDiaCnt());
        Applet.LoadFile(10, 0, 0);
        assertEquals(0, Applet.messageBox.gift.GetListCnt());
        GameDevice.tap(620, 1080);                          // back
        assertEquals(4, GameDevice.waitScreen(4));
        GameDevice.waitMs(600);

        // Shop: the store answers unpaid, so the 100-diamond pack is not granted until it is paid.
        GameDevice.tap(225, 38);                            // "+" next to the diamonds
        assertEquals(6, GameDevice.waitScreen(6));
        GameDevice.waitMs(800);
        GameDevice.tap(540, 370);                           // 0.99 for 100 diamonds
        GameDevice.waitMs(500);
        assertEquals(30, Applet.sdata.GetDiaCnt());
        Store.answerPaidForTest(true);
        try {
            GameDevice.tap(540, 370);
            GameDevice.waitMs(500);
        } finally {
            Store.answerPaidForTest(false);
        }
        assertEquals(130, Applet.sdata.GetDiaCnt());

        // Rewarded video: the board's first slot (3 diamonds) is paid through the reward popup.
        GameDevice.tap(360, 1070);                          // VIDEO under the packs
        assertEquals(15, GameDevice.waitScreen(15));
        GameDevice.waitMs(800);
        GameDevice.tap(480, 930);                           // watch
        assertEquals(14, GameDevice.waitScreen(14));
        GameDevice.waitMs(800);
        assertEquals(133, Applet.sdata.GetDiaCnt());
        assertEquals(1, Applet.netManager.adControl.adGame.GetVideoDayRewardCnt());
        GameDevice.tap(360, 780);                           // OK
        assertEquals(15, GameDevice.waitScreen(15));
    }
}
