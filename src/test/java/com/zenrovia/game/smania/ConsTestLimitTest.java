/*
 * Tests cons's trial limits through the user event queue: TestLimit_Day and TestLimit_Stage queue
 * nothing on a fresh state, and queue close event 106 once the stored first-run time is over
 * TEST_LIMIT_DAY days old or theme 0's position reaches TEST_LIMIT_STAGE.
 */
package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUserEventSystem;
import com.zenrovia.game.smania.lib.ClbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trial limit closes the game once its day or stage limit is passed. */
@RunWith(RobolectricTestRunner.class)
public class ConsTestLimitTest {
    @Before
    public void setUp() {
        Applet.context = Robolectric.buildActivity(Activity.class).get();
        // Fills Applet.testValue with TEST_VALUE repeated 60 times, the key PackValueCipher uses
        // to store the first-run time.
        Applet.testValue = new byte[cons.TEST_VALUE.length() * 60];
        for (int i = 0; i < Applet.testValue.length; i++)
            Applet.testValue[i] = (byte) cons.TEST_VALUE.charAt(i % cons.TEST_VALUE.length());
        ClbUserEventSystem.init();
    }

    /** True when the close event (106) is queued. */
    static boolean closeQueued() {
        // An empty queue reports a count of -1, so a count of 0 or more means event 0 can be read.
        return ClbUserEventSystem.getUserEventCount() >= 0 && ClbUserEventSystem.getUserEvent(0).eventId == 106;
    }

    @Test
    public void dayLimitRefusesAnOldInstall() {
        assertTrue(cons.CheckTestLimit());
        cons.TestLimit_Day();
        assertEquals(-1, ClbUserEventSystem.getUserEventCount());

        // A first-run time one day past the limit, written as the record's 8-byte long, must make
        // the day check queue the close.
        long first = ClbUtil.CurrentTimeMs() - (cons.TEST_LIMIT_DAY + 1) * cons.DAY_MS;
        ClbRms.open(cons.TEST_LIMIT_RECORD, true, 8);
        ClbRms.writeLong(ClbUtil.PackValueCipher(Applet.testValue, first));
        ClbRms.close();
        cons.TestLimit_Day();
        assertTrue(closeQueued());
    }

    @Test
    public void stageLimitRefusesPastTheLimit() {
        Applet.themaManager.Init();
        cons.TestLimit_Stage();
        assertEquals(-1, ClbUserEventSystem.getUserEventCount());

        Applet.themaManager.themas[0].SetData(ThemaManager.DATA_POS, cons.TEST_LIMIT_STAGE);
        cons.TestLimit_Stage();
        assertTrue(closeQueued());
    }
}
