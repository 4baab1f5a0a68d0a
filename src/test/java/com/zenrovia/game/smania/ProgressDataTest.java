/*
 * Exercises the wallet, the item shop, server gifts, the daily bonus and the local snapshot
 * without any screens, by calling the game's data objects directly. Each test wipes memory and
 * reloads records through Applet.LoadFile, so the assertions check what was stored and not only
 * what was set. setUp rebuilds, in startApp's order, the static state that those objects read.
 */
package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrovia.game.smania.ads.AdGame;
import com.zenrovia.game.smania.canvas.data.View_EnterBonus;
import com.zenrovia.game.smania.canvas.data.View_MessageBox;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.data.Savedata;
import com.zenrovia.game.smania.data.ThemaProc;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.lib.ClbStack;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.savegame.SavedGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wallet, shop, daily bonus and local snapshot, through the game's own save slots. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDataTest {
    @Before
    public void setUp() {
        // What startApp sets up before these parts run: context, value key, touch, texts, records.
        Applet.context = Robolectric.buildActivity(Activity.class).get();
        // The buffer holds the characters of cons.TEST_VALUE repeated sixty times, and each char
        // is cut to its low byte by the cast.
        Applet.testValue = new byte[cons.TEST_VALUE.length() * 60];
        for (int i = 0; i < Applet.testValue.length; i++)
            Applet.testValue[i] = (byte) cons.TEST_VALUE.charAt(i % cons.TEST_VALUE.length());
        // Applet.chiper is filled from this buffer before any data object is initialised or any
        // record is read or written below.
        ClbUtil.PackCipherArrayMemset(Applet.testValue, Applet.chiper, 0, 0, Applet.chiper.length);
        Applet.canvasStack = new ClbStack(10);
        TouchScreen.initialize();
        LanguageGlobal.InitSetting();
        Applet.themaManager.Init();
        Applet.works.Initialize();
        Applet.messageBox.Initialize();
        // Savedata is initialised last, after the themes, works and inbox it sits beside.
        Applet.sdata.Initialize();
    }

    @Test
    public void rewardIsAppliedAndSaved() {
        // Each reward is set and then applied on its own, because tempCompensation holds a single
        // reward at a time.
        Applet.tempCompensation.Set(M_Compensation.KIND_DIA, 0, 25);
        Applet.tempCompensation.Apply(false, true);
        Applet.tempCompensation.Set(M_Compensation.KIND_PLAY_ITEM, SkillBox.PLAY_ITEM_HINT, 2);
        Applet.tempCompensation.Apply(false, true);

        // Wiping the wallet and reloading record 3 means the 25 diamonds and the 2 extra hints can
        // only come from what Apply saved.
        Applet.sdata.Initialize();
        Applet.LoadFile(3, 0, 0);
        assertEquals(25, Applet.sdata.GetDiaCnt());
        assertEquals(Savedata.START_ITEM_CNT + 2, Applet.sdata.GetPlayItemCnt(SkillBox.PLAY_ITEM_HINT));
    }

    @Test
    public void itemPackIsBoughtWithDiamondsOnlyWhenAffordable() {
        SkillBox shop = Applet.skillBox;
        int item = SkillBox.PLAY_ITEM_HINT;
        // Row 0 of the hint item's price table is the diamond-priced pack bought below.
        int price = SkillBox.CASH_GAMEITEM_MONEY[item][0];
        Applet.SetChiper(5, item);

        Applet.sdata.SetDiaCnt(price - 1);
        shop.clickedCashTab = SkillBox.CASH_TAP_GAMEITEM;
        // One diamond short, the purchase is refused. The wallet and items stay untouched, and the
        // shop switches to its diamond tab.
        assertFalse(shop.ClickBtnIcon(SkillBox.CASH_TAP_GAMEITEM, 0));
        assertEquals(price - 1, Applet.sdata.GetDiaCnt());
        assertEquals(Savedata.START_ITEM_CNT, Applet.sdata.GetPlayItemCnt(item));
        assertEquals(SkillBox.CASH_TAP_ITEM_DIA, shop.clickedCashTab);

        // Paying price out of price + 5 leaves 5 diamonds, and that balance is checked again after
        // a reload from record 3.
        Applet.sdata.SetDiaCnt(price + 5);
        shop.clickedCashTab = SkillBox.CASH_TAP_GAMEITEM;
        assertTrue(shop.ClickBtnIcon(SkillBox.CASH_TAP_GAMEITEM, 0));
        Applet.sdata.Initialize();
        Applet.LoadFile(3, 0, 0);
        assertEquals(5, Applet.sdata.GetDiaCnt());
        assertEquals(Savedata.START_ITEM_CNT + SkillBox.CASH_GAMITEM_CNT[0], Applet.sdata.GetPlayItemCnt(item));
    }

    @Test
    public void itemPackOfTheCoinRowIsPaidWithCoins() {
        SkillBox shop = Applet.skillBox;
        // The row at index CASH_GAMEITEM_MAXNUM is the pack paid with coins.
        int item = SkillBox.PLAY_ITEM_HINT, row = SkillBox.CASH_GAMEITEM_MAXNUM;
        int price = SkillBox.CASH_GAMEITEM_MONEY[item][row];
        Applet.SetChiper(5, item);
        Applet.sdata.SetDiaCnt(price);                      // diamonds do not pay for this row
        // One coin short is refused even though the diamonds alone would cover the price.
        Applet.sdata.SetCoinCnt(price - 1);
        shop.clickedCashTab = SkillBox.CASH_TAP_GAMEITEM;
        assertFalse(shop.ClickBtnIcon(SkillBox.CASH_TAP_GAMEITEM, row));

        // Paying price out of price + 4 leaves 4 coins. The diamonds are unchanged.
        Applet.sdata.SetCoinCnt(price + 4);
        shop.clickedCashTab = SkillBox.CASH_TAP_GAMEITEM;
        assertTrue(shop.ClickBtnIcon(SkillBox.CASH_TAP_GAMEITEM, row));
        assertEquals(4, Applet.sdata.GetCoinCnt());
        assertEquals(price, Applet.sdata.GetDiaCnt());
        assertEquals(Savedata.START_ITEM_CNT + SkillBox.CASH_GAMITEM_CNT[row], Applet.sdata.GetPlayItemCnt(item));
    }

    @Test
    public void serverGiftIsAcceptedOncePerSeqAndThreeTimesADay() {
        fbrconfig.InitializeGift();
        View_MessageBox.MessageBox_Gift inbox = Applet.messageBox.gift;
        // Seq 7 is accepted and pays 10. A second gift with the same seq is refused and stays in
        // the list, so one server entry remains.
        inbox.AddGiftServer(0, M_Compensation.KIND_DIA, 0, 10, 0, 7, 0, "server");
        inbox.SendGoogleConfigGift(0);
        inbox.AddGiftServer(0, M_Compensation.KIND_DIA, 0, 10, 0, 7, 0, "server");
        inbox.SendGoogleConfigGift(0);                      // seq 7 again: refused, stays listed
        assertEquals(10, Applet.sdata.GetDiaCnt());
        assertEquals(1, inbox.GetListServerCnt());

        for (int seq = 8; seq <= 10; seq++)
            inbox.AddGiftServer(0, M_Compensation.KIND_DIA, 0, 10, 0, seq, 0, "server");
        // Sending index 1 three times over the list [7, 8, 9, 10] takes 8, then 9. The third send
        // hits seq 10, which would be a fourth gift today after 7, 8 and 9, so it is refused. That
        // leaves [7, 10] and 30 diamonds.
        for (int i = 0; i < 3; i++)
            inbox.SendGoogleConfigGift(1);                  // 8 and 9 accepted, 10 is a fourth today
        assertEquals(30, Applet.sdata.GetDiaCnt());
        assertEquals(2, inbox.GetListServerCnt());
    }

    @Test
    public void dailyBonusIsGivenOnceADay() {
        AdGame adGame = Applet.netManager.adControl.adGame;
        adGame.Initialize();
        // The count starts at 2 videos, so the day counter can be seen to reset while the total
        // stays at 2.
        adGame.IncreaseVideoRewardCnt(2);
        Applet.enterBonus.ItemInitialize();
        int month = ClbUtil.GetCurrentDayTime(1), day = ClbUtil.GetCurrentDayTime(2);
        // Two arrivals on the stage map on the same day, as Canvas_Menu and View_EnterBonus run them.
        for (int visit = 0; visit < 2; visit++) {
            // Only the first visit of the day passes CheckLastDay, so the bonus and ResetDay run
            // once.
            if (Applet.enterBonus.CheckLastDay(month, day)) {
                Applet.netManager.adControl.ResetDay();
                Applet.enterBonus.ApplyBonus(Applet.enterBonus.GetDays());
            }
        }
        assertEquals(View_EnterBonus.compensation[1], Applet.sdata.GetDiaCnt());
        assertEquals(0, adGame.GetVideoDayRewardCnt());
        assertEquals(2, adGame.GetVideoRewardTotalCnt());
    }

    @Test
    public void dailyBonusPastTheCalendarRestartsAtDayOne() {
        Applet.enterBonus.ItemInitialize();
        // Checking in on MAX_DAYS distinct days fills the whole calendar.
        for (int day = 1; day <= View_EnterBonus.MAX_DAYS; day++)
            Applet.enterBonus.CheckLastDay(5, day);
        // Day MAX_DAYS + 1 still counts as a new day. The counter wraps to 0 and pays the same
        // first payout as a fresh calendar.
        assertTrue(Applet.enterBonus.CheckLastDay(5, View_EnterBonus.MAX_DAYS + 1));
        Applet.enterBonus.ApplyBonus(Applet.enterBonus.GetDays());
        assertEquals(0, Applet.enterBonus.GetDays());
        assertEquals(View_EnterBonus.compensation[1], Applet.sdata.GetDiaCnt());
    }

    @Test
    public void localSnapshotIsSavedAndLoadedBack() {
        ThemaProc thema = Applet.themaManager.themas[2];
        Applet.sdata.SetDiaCnt(42);
        thema.SetScore(5, 1234);
        thema.SetStarCnt(5, (byte) 3);
        SavedGame savedGame = Applet.savedGame;
        savedGame.Init();
        // The snapshot is built from the current game data and then written to preferences. Init
        // runs first so that no earlier snapshot content mixes in.
        savedGame.SetSavedataByGamedata();
        savedGame.SaveSharedPreference();

        // Zeroing the values after saving means that only a real load can bring them back.
        Applet.sdata.SetDiaCnt(0);
        thema.SetScore(5, 0);
        thema.SetStarCnt(5, (byte) 0);
        savedGame.Init();
        assertTrue(savedGame.LoadSavedGameByPreference());
        assertEquals(42, Applet.sdata.GetDiaCnt());
        assertEquals(3, thema.GetStarCnt(5));
        // The star count is back right after the preference load, but the score is checked only
        // after LoadData(2) reads chapter 2's record.
        Applet.themaManager.LoadData(2);
        assertEquals(1234, thema.GetScore(5));
    }
}
