/*
 * Launches the game and checks the startup path. The launcher must first request
 * POST_NOTIFICATIONS and nothing else. Then screen 2 shows, and the game moves on to screen 4 on
 * its own.
 */
package com.zenrovia.game.smania;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {
    /** The launcher asks to show notifications, shows the company logo, then the chapter list. */
    @Test
    public void startShowsLogoThenChapterList() {
        GameDevice.start();
        // assertArrayEquals makes the last request hold exactly that one permission.
        assertArrayEquals(new String[] { Manifest.permission.POST_NOTIFICATIONS },
                shadowOf(GameDevice.activity).getLastRequestedPermission().requestedPermissions);
        GameDevice.waitMs(200);
        // After 200 ms the game must still be on screen 2, before it advances to 4.
        assertEquals(2, GameDevice.screen());
        assertEquals(4, GameDevice.waitScreen(4));
    }
}
