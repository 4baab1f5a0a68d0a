package com.zenrovia.game.smania.canvas.data;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.GameDevice;
import com.zenrovia.game.smania.ShadowGameSurface;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.GameChar;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.lib.ClbLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Gallery tab shows chapter 1's character; with 60 stages cleared art level 1 can be
     * chosen but level 2 is refused. The back key leaves the gallery.
     */
    @Test
    public void galleryShowsCharacterAndUnlockedArtLevelsOnly() {
        GameDevice.startAtChapterList();
        Applet.themaManager.themas[0].SetData(ThemaManager.DATA_POS, 60);
        GameDevice.press(75, 1225, 60);
        assertEquals(16, GameDevice.screen());
        assertNotNull(CharacterManager.womans[0].charData);
        assertEquals(0, CharacterManager.womans[0].draw_state);
        Bitmap frame = ShadowGameSurface.holder.lastFrame();
        assertNotEquals(frame.getPixel(390, 200), frame.getPixel(390, 490));

        // A motion change that loads another resource than the one shown (as after a script's own
        // character load) keeps the character where it stands.
        GameChar chara = CharacterManager.womans[0];
        int x = chara.draw_x, y = chara.draw_y;
        CharacterManager.SetSC(0, ClbLoader.CreateStandingCharacter(20001));
        CharacterManager.ChangeMotion(0, 0, 0);
        assertEquals(20000, chara.charData.id);
        assertEquals(0, chara.draw_state);
        assertEquals(x, chara.draw_x);
        assertEquals(y, chara.draw_y);

        GameDevice.press(158, 1220, 10);
        assertEquals(1, Applet.gallery.curSelectStripStep[0]);
        GameDevice.press(218, 1220, 10);
        assertEquals(1, Applet.gallery.curSelectStripStep[0]);

        GameDevice.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GameDevice.waitFrames(60);
        assertEquals(4, GameDevice.screen());
    }
}
