package com.zenrovia.game.smania.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.util.FileManager;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads images, animations, characters and data files from the assets.
 * An image id is img/<id>.png (variant 0) plus img/<id>_<v>.png for variant v; the draw palNo picks
 * the variant. img/<id>.txt, when present, lists the part rectangles "x y w h" one a line and makes
 * the image a pack drawn by part number. Reg files are data/reg_<id>.bin; their line strings are
 * the UTF-8 lines of the file. Animations and standing characters are ani/<id>.txt (see
 * AniContainer). A missing file gives null.
 */
public class ClbLoader {
	/** Set while an image is loaded that is drawn into afterwards: its bitmaps come back mutable. */
	public static boolean bImmutableImage;

	public static myImage CreateImage(int id)
	{
		return CreateImage(id, 0, 0);
	}

	/**
	 * Bit v of mask asks for variant v (bit 0 is always loaded). A variant without its own file
	 * shares variant 0's bitmap, so every asked palNo draws something.
	 */
	public static myImage CreateImage(int id, int mask, int option)
	{
		if (!FileManager.HasImgFile(id + ".png"))
			return null;
		int count = 32 - Integer.numberOfLeadingZeros(mask | 1);
		Bitmap[] imgs = new Bitmap[count];
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inMutable = bImmutableImage;
		opt.inScaled = false;
		for (int v = 0; v < count; v++)
		{
			String name = v == 0 ? id + ".png" : id + "_" + v + ".png";
			if (v == 0 || (((mask >> v) & 1) != 0 && FileManager.HasImgFile(name)))
				imgs[v] = decode("img/" + name, opt);
			if (imgs[v] == null)
				imgs[v] = imgs[0];
		}
		if (imgs[0] == null)
			return null;

		myImage img;
		String[] parts = FileManager.HasImgFile(id + ".txt") ? LoadLines("img/" + id + ".txt") : null;
		if (parts != null)
		{
			ImgDataPack pack = new ImgDataPack(parts.length);
			for (int i = 0; i < parts.length; i++)
			{
				String[] v = parts[i].trim().split("\\s+");
				for (int k = 0; k < 4; k++)
					pack.partData[(i << 2) + k] = Short.parseShort(v[k]);
			}
			pack.imgCnt = (byte) count;
			pack.imgs = imgs;
			pack.img_kind = 2;
			img = pack;
		}
		else
		{
			ImgData data = new ImgData();
			data.imgCnt = (byte) count;
			data.imgs = imgs;
			data.width = (short) imgs[0].getWidth();
			data.height = (short) imgs[0].getHeight();
			data.img_kind = 0;
			img = data;
		}
		img.id = (short) id;
		img.res_kind = 0;
		return img;
	}

	public static myImage CreateImage(int id, int mask, int option, ClbHash hash)
	{
		myImage img = CreateImage(id, mask, option);
		if (img != null)
			hash.Insert(id, img);
		return img;
	}

	static Bitmap decode(String path, BitmapFactory.Options opt)
	{
		try (InputStream in = Applet.assetM.open(path)) {
			return BitmapFactory.decodeStream(in, null, opt);
		} catch (Exception e) {
			return null;
		}
	}

	public static AniContainer CreateAniContainer(int id)
	{
		return AniContainer.Load(id);
	}

	public static AniContainer CreateAniContainer(int id, ClbHash hash)
	{
		AniContainer ani = CreateAniContainer(id);
		if (ani != null)
			hash.Insert(id, ani);
		return ani;
	}

	public static void DeleteAniContainer(AniContainer ani, ClbHash hash)
	{
		hash.Remove(ani);
	}

	/**
	 * A standing character is an animation file (AniContainer.Load) whose wraps are its motions,
	 * each drawn as one base layer from resource slot 0.
	 */
	public static StandingChara CreateStandingCharacter(int id)
	{
		AniContainer ani = AniContainer.Load(id);
		if (ani == null)
			return null;
		StandingChara chara = new StandingChara(0, -1);
		chara.id = (short) id;
		chara.res_kind = 2;
		int motions = ani.wrapList_mid2.length;
		chara.wrapList = new AniKeyObj_Base[motions][1][];
		for (int m = 0; m < motions; m++)
			chara.wrapList[m][0] = new AniKeyObj_Base[] { ani.wrapList_mid2[m] };
		chara.cnt_motion = (byte) motions;
		chara.cnt_Base = 1;
		chara.layer_kind_count = 1;
		chara.layer_kind_array[0] = 0;
		for (int slot = 0; slot < 3; slot++)
		{
			chara.resList[slot] = slot == 0 ? ani.resList_mid : new myViewRes[0];
			chara.res_id_List[slot] = slot == 0 ? ani.res_id_List : new short[0];
			chara.res_use_idx[slot] = slot == 0 ? ani.res_use_idx : new short[0];
			chara.res_end_frame[slot] = new short[chara.res_id_List[slot].length];
			chara.resCount[slot] = (short) chara.res_id_List[slot].length;
		}
		return chara;
	}

	public static StandingChara CreateStandingCharacter(int id, ClbHash hash)
	{
		StandingChara chara = CreateStandingCharacter(id);
		if (chara != null)
			hash.Insert(id, chara);
		return chara;
	}

	/**
	 * Ids from 10000 are animations, from 20000 standing characters, the rest images.
	 */
	public static myViewRes CreateMyViewResource(short id, ClbHash hash)
	{
		if (id >= 20000)
			return CreateStandingCharacter(id, hash);
		if (id >= 10000)
			return CreateAniContainer(id, hash);
		return CreateImage(id, 0xffff, 0, hash);
	}

	public static void DeleteMyViewResource(myViewRes res, ClbHash hash)
	{
		hash.Remove(res);
	}

	/**
	 * The resource already in the table under this id, else a newly loaded one.
	 */
	public static myViewRes CheckLoad_MyViewResourceById(int id, ClbHash hash)
	{
		myViewRes res = hash.Get(id);
		if (res == null)
			res = CreateMyViewResource((short) id, hash);
		return res;
	}

	public static byte[] LoadData_RegFile(int fileId)
	{
		return Load_FileData_byName("data/reg_" + fileId + ".bin");
	}

	public static String LoadStringLine_RegFile(int fileId, int line)
	{
		return getFileLineString("data/reg_" + fileId + ".bin", line);
	}

	/**
	 * Copies popup string popupId (a line of reg file 401, file_src_popup) into buf, zero-ended
	 * and cut to the buffer; an absent string leaves buf empty.
	 */
	public static void LoadPopupString(byte[] buf, byte popupId)
	{
		String s = LoadStringLine_RegFile(401, popupId);
		byte[] b = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
		int len = Math.min(b.length, buf.length - 1);
		System.arraycopy(b, 0, buf, 0, len);
		buf[len] = 0;
	}

	public static byte[] Load_FileData_byName(String name)
	{
		try (InputStream in = Applet.assetM.open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	static String[] LoadLines(String name)
	{
		byte[] data = Load_FileData_byName(name);
		return data == null ? null : new String(data, StandardCharsets.UTF_8).replace("\r", "").split("\n");
	}

	/**
	 * Line `line` (from 0) of a text file, or null when the file or line is absent.
	 */
	public static String getFileLineString(String name, int line)
	{
		String[] lines = LoadLines(name);
		return lines == null || line < 0 || line >= lines.length ? null : lines[line];
	}
}
