/*
 * Walks the cards tab of a started game. A deck is picked on screen 18, one card face is edited on
 * screen 17 and saved, a later edit is closed without saving, and the selector is closed back to
 * screen 4. The in-memory card state is then overwritten and slot 14 reloaded, so the checks at
 * the end read only what was stored.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.GameDevice;
import com.zenrovia.game.smania.ShadowGameSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardDeckTest {
    /**
     * Cards tab: deck 2 is chosen, its queen of hearts (card 5) gets character 2 in the editor and
     * is saved; closing the selector stores the deck in slot 14. An edit closed unsaved is dropped.
     */
    @Test
    public void chosenDeckAndEditedFaceAreStored() {
        GameDevice.startAtChapterList();
        GameDevice.press(190, 1225, 60);
        assertEquals(18, GameDevice.screen());
        GameDevice.press(392, 579, 10);
        GameDevice.press(620, 579, 60);
        assertEquals(17, GameDevice.screen());
        GameDevice.press(405, 540, 10);
        GameDevice.press(60, 290, 10);
        GameDevice.press(60, 290, 10);
        // Saves the character chosen for card 5; what the presses after it change is closed
        // unsaved and must not reach the file.
        GameDevice.press(530, 1235, 10);
        GameDevice.press(230, 290, 10);
        GameDevice.press(60, 170, 10);
        GameDevice.press(60, 170, 10);
        GameDevice.press(670, 1235, 60);
        assertEquals(18, GameDevice.screen());
        GameDevice.press(360, 760, 60);
        assertEquals(4, GameDevice.screen());

        // Overwrites the selection and card 5's mark so that LoadFile has something to restore.
        Applet.cardChar.SetCurSelectCard((byte) 0);
        Applet.cardChar.SetCardCharMark(1, 5, (short) 0);
        Applet.LoadFile(14, 0, 0);
        // Deck 2 is stored as index 1.
        assertEquals(1, Applet.cardChar.GetCurSelectCard());
        assertEquals(2, Applet.cardChar.GetCardCharMark(1, 5));
        assertEquals(0, Applet.cardChar.GetCardCharMark(1, 0));
    }
}
