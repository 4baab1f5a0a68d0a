package com.zenrovia.game.smania;

import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;

/**
 * Remote settings and the daily acceptance of server gifts. No remote-config service is linked,
 * so the settings answer with their defaults and no server gift is delivered; a gift that does
 * reach the message box (View_MessageBox.gift.giftServer) is accepted here at most once per gift
 * and at most DAY_GIFT_MAXNUM times a day. The day and the seqs accepted on it are kept in save
 * slot 15, packed with Applet.testValue.
 */
public class fbrconfig {
	/** Minutes between rewarded videos; AdControl keeps it within 3 to 6. */
	static final int DEFAULT_REWARD_ADS_TIME_GAP = 3;
	/** Last digit 1 shows an interstitial after a server gift is accepted. */
	static final int DEFAULT_GIFT_ACCEPT_ADS = 0;
	static final int DAY_GIFT_MAXNUM = 3;

	private static int lastDay;			// encrypted var
	private static byte acceptCnt;		// encrypted var
	private static int[] acceptSeq = new int[DAY_GIFT_MAXNUM];	// encrypted var

	public static int getREWARD_ADS_TIME_GAP() { return DEFAULT_REWARD_ADS_TIME_GAP; }

	public static int getGIFT_ACCEPT_ADS() { return DEFAULT_GIFT_ACCEPT_ADS; }

	public static void InitializeGift() {
		lastDay = ClbUtil.PackValueCipher(Applet.testValue, Today());
		acceptCnt = ClbUtil.PackValueCipher(Applet.testValue, (byte)0);
		for (int i = 0; i < DAY_GIFT_MAXNUM; i++)
			acceptSeq[i] = ClbUtil.PackValueCipher(Applet.testValue, 0);
	}

	public static void LoadDataGift() {
		lastDay = ClbRms.readInt();
		acceptCnt = ClbRms.readByte();
		for (int i = 0; i < DAY_GIFT_MAXNUM; i++)
			acceptSeq[i] = ClbRms.readInt();
	}

	public static void SaveDataGift() {
		ClbRms.writeInt(lastDay);
		ClbRms.writeByte(acceptCnt);
		for (int i = 0; i < DAY_GIFT_MAXNUM; i++)
			ClbRms.writeInt(acceptSeq[i]);
	}

	/** True when the calendar day has changed since the gift state was last reset. */
	public static boolean CheckLastDay() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, lastDay) != Today();
	}

	/** Starts a new gift day: nothing accepted yet today. */
	public static void ResetDayGift() {
		InitializeGift();
		Applet.SaveFile(15, 0, 0);
	}

	/**
	 * Records the acceptance of server gift seq and returns true, or returns false when the gift
	 * is empty, was already accepted today, or today's acceptances are used up.
	 */
	public static boolean CheckDayGiftAccept(byte kind, int param, int cnt, int seq) {
		if (cnt <= 0) return false;
		int n = ClbUtil.GetUnpackValueCipher(Applet.testValue, acceptCnt);
		if (n >= DAY_GIFT_MAXNUM) return false;
		for (int i = 0; i < n; i++)
			if (ClbUtil.GetUnpackValueCipher(Applet.testValue, acceptSeq[i]) == seq) return false;
		acceptSeq[n] = ClbUtil.PackValueCipher(Applet.testValue, seq);
		acceptCnt = ClbUtil.PackValueCipher(Applet.testValue, (byte)(n + 1));
		Applet.SaveFile(15, 0, 0);
		return true;
	}

	/** The calendar day as yyyymmdd-like number (year, month and day fields of ClbUtil). */
	static int Today() {
		return ClbUtil.GetCurrentDayTime(0) * 10000 + ClbUtil.GetCurrentDayTime(1) * 100 + ClbUtil.GetCurrentDayTime(2);
	}
}
