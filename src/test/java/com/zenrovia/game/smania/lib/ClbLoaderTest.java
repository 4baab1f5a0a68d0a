/*
 * Reads images and list files through ClbLoader straight from the test's assets, with no game
 * running. Absent ids, files and lines come back as null rather than throwing.
 */
package com.zenrovia.game.smania.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.util.FileManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClbLoaderTest {
	@Test
	public void loadsPartsVariantsAndLineTables()
	{
		// ClbLoader reads through Applet.assetM and FileManager, so both are set up before the
		// first load.
		Applet.assetM = RuntimeEnvironment.getApplication().getAssets();
		FileManager.Initialize();

		// a pack: part rectangles from img/4424.txt
		ImgDataPack pack = (ImgDataPack) ClbLoader.CreateImage(4424, 0, 0);
		assertEquals(2, myImage.getPartImgCount(pack));
		assertEquals(36, myImage.getWidth_Image(pack, 1));

		// variants: mask 255 asks for 8; variant 1 has its own file, 7 shares variant 0
		ImgData btn = (ImgData) ClbLoader.CreateImage(1002, 255, 0);
		assertEquals(8, btn.imgs.length);
		assertEquals(170, btn.imgs[1].getWidth());
		// Variant 7 has no file of its own and is the same Bitmap object as variant 0; with mask 0
		// only one image is made.
		assertSame(btn.imgs[0], btn.imgs[7]);
		assertEquals(1, ((ImgData) ClbLoader.CreateImage(1002, 0, 0)).imgs.length);

		// the card sheet is drawn into
		ClbLoader.bImmutableImage = true;
		assertTrue(((ImgData) ClbLoader.CreateImage(800)).imgs[0].isMutable());
		ClbLoader.bImmutableImage = false;

		assertNull(ClbLoader.CreateImage(9999, 0, 0));
		assertEquals("snd/28.wav", ClbLoader.getFileLineString("data/f_soundlist_0.bin", 28));
		assertNull(ClbLoader.getFileLineString("data/f_soundlist_0.bin", 199));
		assertNull(ClbLoader.Load_FileData_byName("data/absent.bin"));
	}
}
