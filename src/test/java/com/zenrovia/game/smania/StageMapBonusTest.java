package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenrovia.game.smania.data.ThemaProc;
import com.zenrovia.game.smania.lib.ClbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Entering a chapter's stage map as a player: daily bonus, star milestone, and both kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageMapBonusTest {
    @Test
    public void dailyAndStarBonusesAreCreditedAndKept() {
        GameDevice.start();
        assertEquals(4, GameDevice.waitScreen(4));
        GameDevice.waitMs(1500);                            // the list slides in
        // 67 three-star stages: 201 stars in chapter 1, past the first milestone (200).
        ThemaProc thema = Applet.themaManager.themas[0];
        for (int i = 0; i < 67; i++) thema.SetStarCnt(i, (byte) 3);

        GameDevice.tap(635, 260);                           // PLAY on chapter 1
        assertEquals(12, GameDevice.waitScreen(12));
        GameDevice.waitMs(1500);                            // the bonus window slides in
        GameDevice.tap(360, 1120);                          // OK on today's bonus
        GameDevice.tap(360, 1120);                          // again while the window slides out: no second pay
        GameDevice.waitMs(800);
        GameDevice.tap(660, 460);                           // close the calendar
        assertEquals(5, GameDevice.waitScreen(5));
        GameDevice.waitMs(3000);                            // the milestone reward flies in
        assertEquals(2 + 20, Applet.sdata.GetDiaCnt());
        assertEquals(60, thema.GetStageBonusStep());

        // A restart reads everything back from the save records.
        Applet.sdata.Initialize();
        Applet.enterBonus.ItemInitialize();
        Applet.LoadFile(3, 0, 0);
        Applet.LoadFile(7, 0, 0);
        Applet.themaManager.LoadDataAll();
        assertEquals(22, Applet.sdata.GetDiaCnt());
        assertEquals(60, thema.GetStageBonusStep());
        assertEquals(201, Applet.themaManager.GetStarCntThema(0));
        assertFalse(Applet.enterBonus.CheckLastDay(ClbUtil.GetCurrentDayTime(1), ClbUtil.GetCurrentDayTime(2)));
    }
}
