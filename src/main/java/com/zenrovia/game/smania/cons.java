package com.zenrovia.game.smania;

import android.graphics.Bitmap;
import android.util.Log;

import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.ImgData;
import com.zenrovia.game.smania.lib.ImgDataPack;
import com.zenrovia.game.smania.lib.StandingChara;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.lib.myViewRes;

/**
 * Shared constants and small helpers: 16.16 fixed point, resource release, save record names,
 * the stage rules and the trial limit.
 */
public class cons {
	public static final Bitmap.Config BITMAP_FORMAT = Bitmap.Config.ARGB_8888;

	/** Charset of script strings and of speech lines. */
	public static final String encodingChar = "UTF-8";
	public static final String encodingDefault = "UTF-8";

	/** Line pitch of wrapped text, normal and large. */
	public static final int TEXT_GAP_NORMAL = 40;
	public static final int TEXT_GAP_LARGY = 46;

	/** Key text that Applet repeats into testValue, the key of the packed values. */
	public static final String TEST_VALUE = "zS7m";

	/** Record name of each save slot 0-15 (see Applet.LoadFile/SaveFile). */
	public static final String[] saveFileName = {
		"SM_OPTION", "SM_GAMEDATA", "SM_CDATA", "SM_PLAYDATA", "SM_ITEM", "SM_WORKS", "SM_SOLITAIRE", "SM_BONUS",
		"SM_FREECHARGE", "SM_RESERVED9", "SM_GIFT", "SM_USER", "SM_ADS", "SM_THEMA", "SM_CARDCHAR", "SM_GIFTCONFIG"
	};

	/**
	 * Device language codes by Applet.language index; a language not listed plays in index 0.
	 * "in" is the code Android reports for Indonesian. Korean is 1 and Japanese 2, as the won and
	 * yen rows 1 and 2 of SkillBox.CASH_DIA_MONEY show.
	 */
	public static final String[] GAME_LANGUAGE_CODE = {
		"en", "ko", "ja", "zh", "de", "fr", "es", "it", "pt", "ru", "th", "vi", "in", "tr", "ar"
	};

	/** Results of Graph.MoveAnchor and the clip helpers (x, y, w, h). */
	public static int wrapInt_x, wrapInt_y, wrapInt_w, wrapInt_h;

	public static int FIX(int x) {
		return x << 16;
	}

	public static int UNFIX(int x) {
		return x >> 16;
	}

	public static int FIXMULT(int x, int y) {
		return (int) (((long) x * (long) y) >> 16);
	}

	public static int FIXDIV(int fp, int divisor) {
		return (int) (((long) fp << 16) / (long) divisor);
	}

	public static int ABS(int v) {
		return v < 0 ? -v : v;
	}

	public static long ABS(long v) {
		return v < 0 ? -v : v;
	}

	/** 1 when bit is set in value, else 0. */
	public static int BIT_CHECK(int value, int bit) {
		return (value >> bit) & 1;
	}

	/** angle plus add, kept in 0..359. */
	public static int ROTATE_RESULT(int angle, int add) {
		return ((angle + add) % 360 + 360) % 360;
	}

	/** Drops the image from the shared resource table and lets its bitmaps go. */
	public static void SAFE_DELETE_IMAGE(myImage img) {
		if (img == null)
			return;
		if (ResourceManager.imgResHashTable != null)
			ResourceManager.imgResHashTable.Remove(img);
		if (img instanceof ImgData && ((ImgData) img).imgs != null)
			java.util.Arrays.fill(((ImgData) img).imgs, null);
		else if (img instanceof ImgDataPack && ((ImgDataPack) img).imgs != null)
			java.util.Arrays.fill(((ImgDataPack) img).imgs, null);
	}

	/** Releases the images an animation holds. */
	public static void SAFE_DELETE_ANICONTAINER(AniContainer ani) {
		if (ani == null || ani.resList_mid == null)
			return;
		for (myViewRes res : ani.resList_mid) {
			if (res instanceof myImage)
				SAFE_DELETE_IMAGE((myImage) res);
		}
	}

	/** Releases the images and animations a standing character holds. */
	public static void SAFE_DELETE_STANDINGCHARA(StandingChara chara) {
		if (chara == null || chara.resList == null)
			return;
		for (myViewRes[] list : chara.resList) {
			if (list == null)
				continue;
			for (myViewRes res : list) {
				if (res instanceof myImage)
					SAFE_DELETE_IMAGE((myImage) res);
				else if (res instanceof AniContainer)
					SAFE_DELETE_ANICONTAINER((AniContainer) res);
			}
		}
	}

	public static void OutputMsg(String msg) {
		Log.e("smania", msg);
	}

	public static void DebugLog(String msg) {
		Log.d("smania", msg);
	}

	// ------------------------------------------------------------------------------------------
	// Stage rules. level is the number of stages cleared over all themes
	// (ThemaManager.GetStageClearCntAll); stages get stricter up to LEVEL_CAP.
	static final int LEVEL_CAP = 120;

	/**
	 * kind 0: time limit in ms, 1: move (click) limit, 2: base coin reward. Time and moves left
	 * under the limits are paid out as score in GameMain's FINAL_APPLY state.
	 */
	public static int GetStageCondition(int level, int kind) {
		int lv = Math.max(0, Math.min(level, LEVEL_CAP));
		switch (kind) {
		case 0:
			return 300000 - lv * 1000;
		case 1:
			return 200 - lv / 2;
		case 2:
			return 20 + lv / 4;
		}
		return 0;
	}

	/**
	 * Score needed for star 1-3 of a stage; star 4 is the full score gauge. Star 1 is the fixed
	 * 400 that Game_Solitaire.PaintUi marks on the gauge.
	 */
	public static int GetCharCardStarScore(int level, int star) {
		int lv = Math.max(0, Math.min(level, LEVEL_CAP));
		switch (star) {
		case 1:
			return 400;
		case 2:
			return 1000 + lv * 5;
		case 3:
			return 1800 + lv * 10;
		case 4:
			return (1800 + lv * 10) * 5 / 4;
		}
		return 0;
	}

	/** Star threshold of the stage being played. */
	public static int GetCharCardStarScore(int star) {
		return GetCharCardStarScore(Applet.themaManager.GetStageClearCntAll(), star);
	}

	/**
	 * Screen point of score on the play screen's score gauge (Game_Solitaire.PaintUi: an arc of
	 * 148 degrees, radius 118, centred at lcd_cw - 304, 49); a score past the gauge sits at its
	 * end.
	 */
	public static int GetStarPosX(int level, int score) {
		return Graph.lcd_cw - 304 + UNFIX(ClbMath.Cos[GaugeAngle(level, score)] * 118);
	}

	public static int GetStarPosY(int level, int score) {
		return 49 + UNFIX(ClbMath.Sin[GaugeAngle(level, score)] * 118);
	}

	static int GaugeAngle(int level, int score) {
		int max = GetCharCardStarScore(level, 4);
		score = Math.max(0, Math.min(score, max));
		return (480 - score * 148 / max) % 360;
	}

	// ------------------------------------------------------------------------------------------
	// Trial limit: the game runs TEST_LIMIT_DAY days from its first start and up to
	// TEST_LIMIT_STAGE cleared stages; past either it closes.
	public static final int TEST_LIMIT_DAY = 30;
	public static final int TEST_LIMIT_STAGE = 100;
	static final String TEST_LIMIT_RECORD = "SM_TRIAL";
	static final long DAY_MS = 24L * 60 * 60 * 1000;

	/** True while trial limits are set, i.e. the checks below apply. */
	public static boolean CheckTestLimit() {
		return TEST_LIMIT_DAY > 0 || TEST_LIMIT_STAGE > 0;
	}

	/**
	 * Checked at start. The first start time is kept packed in its own record; a clock set back
	 * more than a day before it counts as passed too.
	 */
	public static void TestLimit_Day() {
		long now = ClbUtil.CurrentTimeMs();
		long first;
		if (ClbRms.open(TEST_LIMIT_RECORD, false, 8)) {
			first = ClbUtil.GetUnpackValueCipher(Applet.testValue, ClbRms.readLong());
			ClbRms.close();
		} else {
			ClbRms.close();
			first = now;
			if (ClbRms.open(TEST_LIMIT_RECORD, true, 8))
				ClbRms.writeLong(ClbUtil.PackValueCipher(Applet.testValue, first));
			ClbRms.close();
		}
		if (now - first >= TEST_LIMIT_DAY * DAY_MS || now < first - DAY_MS)
			Applet.postCloseApplet();
	}

	/** Checked as each stage starts. */
	public static void TestLimit_Stage() {
		if (Applet.themaManager.GetStageClearCntAll() >= TEST_LIMIT_STAGE)
			Applet.postCloseApplet();
	}
}
