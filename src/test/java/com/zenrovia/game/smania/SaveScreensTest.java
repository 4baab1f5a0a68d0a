package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.SnapshotListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The options screen's save, restore and cloud load, with the saved-games picker answered as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveScreensTest {
    /** Opens a popup from the options button at (x, y) and confirms it. */
    static void confirm(int x, int y) {
        GameDevice.tap(x, y);
        assertEquals(40, GameDevice.waitScreen(40));
        GameDevice.waitMs(600);
        GameDevice.tap(210, 770);
        assertEquals(7, GameDevice.waitScreen(7));
        GameDevice.waitMs(600);
    }

    /** Shows the picker the game started, taps its row `row` and hands the answer back to the game. */
    static void pick(int row) {
        ShadowActivity game = shadowOf(GameDevice.activity);
        ShadowActivity.IntentForResult started = game.getNextStartedActivityForResult();
        assertNotNull(started);
        Activity picker = Robolectric.buildActivity(SnapshotListActivity.class, started.intent).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        View button = ((ViewGroup) rows.getChildAt(0)).getChildAt(row);
        button.performClick();
        game.receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void progressIsSavedAndRestoredLocallyAndInTheCloud() throws Exception {
        GameDevice.start();
        assertEquals(4, GameDevice.waitScreen(4));
        GameDevice.waitMs(1500);
        Applet.sdata.SetDiaCnt(77);
        GameDevice.tap(650, 1228);                          // OPTION tab
        assertEquals(7, GameDevice.waitScreen(7));
        GameDevice.waitMs(600);

        confirm(155, 840);                                  // Cloud Save: local copy + picker
        pick(1);                                            // row 0 is the title, 1 is "New"

        Applet.sdata.SetDiaCnt(5);
        confirm(565, 840);                                  // Restore (local)
        assertEquals(77, Applet.sdata.GetDiaCnt());

        Applet.sdata.SetDiaCnt(5);
        confirm(360, 840);                                  // Cloud Load
        pick(1);                                            // the saved snapshot
        assertEquals(77, Applet.sdata.GetDiaCnt());

        // A local save without the chapter records (an older save) changes nothing.
        SharedPreferences prefs = Applet.context.getSharedPreferences("savedgame", Context.MODE_PRIVATE);
        JSONObject old = new JSONObject(prefs.getString("data", null));
        old.remove("themas");
        prefs.edit().putString("data", old.toString()).commit();
        Applet.sdata.SetDiaCnt(5);
        confirm(565, 840);                                  // Restore (local)
        assertEquals(5, Applet.sdata.GetDiaCnt());
    }
}
