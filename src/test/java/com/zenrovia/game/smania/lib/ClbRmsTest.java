/*
 * Checks save records on disk. Applet.SaveFile and LoadFile round-trip gameData through a slot
 * file under rms/, and ClbRms's open, write or read, close sequence keeps typed values in order
 * alongside a value stored by key. Each open is closed before the next one.
 */
package com.zenrovia.game.smania.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Save records kept in the app's files. */
@RunWith(RobolectricTestRunner.class)
public class ClbRmsTest {
    @Before
    public void setUp() {
        // SaveFile and LoadFile build their path from Applet.context's files directory, so a plain
        // activity is enough.
        Applet.context = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void savedGameDataIsLoadedBack() {
        ClbUtil.writeInt(57, Applet.gameData, 1);
        Applet.SaveFile(1, 0, 0);
        assertTrue(new File(Applet.context.getFilesDir(), "rms/" + cons.saveFileName[1]).exists());

        // Zeroing the buffer makes the 57 seen after LoadFile come only from the file.
        ClbUtil.memset(Applet.gameData, 0, 0, Applet.gameData.length);
        assertTrue(Applet.LoadFile(1, 0, 0));
        assertEquals(57, ClbUtil.readInt(Applet.gameData, 1));
    }

    @Test
    public void recordsHoldSequentialAndSlotValues() {
        assertTrue(ClbRms.open("REC", true, 8));
        ClbRms.writeShort(-2);
        // 1 << 40 does not fit an int, so this checks all eight bytes.
        ClbRms.writeLong(1L << 40);
        ClbRms.writeIntArray(new int[] {5, -6}, 0, 2);
        ClbRms.close();
        // A second writable open adds the value keyed 6; the reads below show that the earlier
        // sequential values survive it.
        assertTrue(ClbRms.open("REC", true, 8));
        ClbRms.writeValue(99, (byte) 6);
        ClbRms.close();

        assertTrue(ClbRms.open("REC", false, 8));
        assertEquals(-2, ClbRms.readShort());
        assertEquals(1L << 40, ClbRms.readLong());
        int[] arr = new int[2];
        ClbRms.readIntArray(arr, 0, 2);
        assertEquals(-6, arr[1]);
        assertEquals(99, ClbRms.readValue((byte) 6));
        ClbRms.close();

        assertTrue(ClbRms.Delete("REC"));
        // After Delete, a read-only open fails.
        assertFalse(ClbRms.open("REC", false, 8));
        ClbRms.close();
    }
}
