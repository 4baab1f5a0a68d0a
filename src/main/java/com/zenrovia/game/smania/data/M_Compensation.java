package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.SkillBox;

/**
 * One reward: kind 0 diamonds, 1 coins, 2 helper items (param is the item, as in
 * Applet.DrawCompensationIcon), value is how many.
 */
public class M_Compensation {
	public static final int KIND_DIA = 0;
	public static final int KIND_COIN = 1;
	public static final int KIND_PLAY_ITEM = 2;

	public int kind;
	public int param;
	public int value;

	public void Set(int kind, int param, int value) {
		this.kind = kind;
		this.param = param;
		this.value = value;
	}

	public void Apply() { Apply(true, true); }

	public void Apply(boolean bNotice) { Apply(bNotice, true); }

	/**
	 * Credits the reward to Applet.sdata. bNotice adds a "you received" line to the notice list
	 * (screens that show the reward themselves pass false); bSave writes save slot 3 at once.
	 */
	public void Apply(boolean bNotice, boolean bSave) {
		switch (kind) {
		case KIND_DIA: Applet.sdata.AddDiaCnt(value); break;
		case KIND_COIN: Applet.sdata.AddCoinCnt(value); break;
		case KIND_PLAY_ITEM: Applet.sdata.AddPlayItemCnt(param, value); break;
		default: return;
		}
		if (bNotice)
			Applet.AddNoticeString(String.format(LanguageGlobal.STR_SRC_ETC_2[2], ToString(0)));
		if (bSave)
			Applet.SaveFile(3, 0, 0);
	}

	public String ToString(int format) { return ToString(kind, param, value, format); }

	/**
	 * Format 0 is the short form ("5 Diamond"), format 1 names the reward first and adds the
	 * count unit, as the shop's thank-you text does ("Diamond 5ea").
	 */
	public static String ToString(int kind, int param, int value, int format) {
		String name;
		switch (kind) {
		case KIND_DIA: name = LanguageGlobal.STR_SRC_WORD[2]; break;
		case KIND_COIN: name = LanguageGlobal.STR_SRC_WORD[3]; break;
		case KIND_PLAY_ITEM: name = SkillBox.playItem_name[param]; break;
		default: return "";
		}
		if (format == 0)
			return value + " " + name;
		return name + " " + value + LanguageGlobal.STR_SRC_WORD[8];
	}
}
