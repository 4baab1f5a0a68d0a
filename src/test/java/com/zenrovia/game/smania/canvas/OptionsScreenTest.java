/*
 * Drives the options screen of a started game through presses, then checks two results: the
 * intents the mail and privacy buttons launch, and the bytes written to save slot 0 when the
 * screen closes. Robolectric's activity shadow queues started intents, so each
 * getNextStartedActivity call takes the one launched by the press just before it.
 */
package com.zenrovia.game.smania.canvas;

import android.content.Intent;

import com.zenrovia.game.smania.GameDevice;
import com.zenrovia.game.smania.R;
import com.zenrovia.game.smania.ShadowGameSurface;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.ClbRms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsScreenTest {
    /** Options tab: sound and vibration off are stored in slot 0 on close; mail and privacy page open. */
    @Test
    public void optionsStoreSettingsAndOpenMailAndPrivacyPage() {
        GameDevice.startAtChapterList();
        // The tab press must reach screen 7 before the setting rows are pressed.
        GameDevice.press(650, 1225, 60);
        assertEquals(7, GameDevice.screen());
        GameDevice.press(550, 460, 10);
        GameDevice.press(550, 660, 10);

        GameDevice.press(220, 980, 10);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(GameDevice.activity).getNextStartedActivity().getAction());
        GameDevice.press(500, 980, 10);
        Intent page = shadowOf(GameDevice.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The address is compared with the string resource rather than a literal, so the test
        // follows whatever the resource holds.
        assertEquals(GameDevice.activity.getString(R.string.privacy_policy_en), page.getDataString());

        // The record is read only after this close, since closing is what stores the settings.
        GameDevice.press(620, 1200, 60);
        assertEquals(4, GameDevice.screen());
        assertTrue(ClbRms.open(cons.saveFileName[0], false, 10));
        // readByte advances through the record, so these three calls check the first three stored
        // bytes in order.
        assertEquals(0, ClbRms.readByte());
        assertEquals(4, ClbRms.readByte());
        assertEquals(0, ClbRms.readByte());
        ClbRms.close();
    }
}
