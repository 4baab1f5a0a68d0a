package com.zenrovia.game.smania.cdata;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;

/**
 * The free-charge timer (save slot 8): when the time set by SkillBox.FreeChargingTime has passed,
 * SkillBox grants its free charge, the count of charges grows by SkillBox.FreeChargingCnt and the
 * next time is set. Values are held packed with Applet.testValue.
 */
public class FreeCharging {
	private long nextTime;		// encrypted var
	private int chargeCnt;		// encrypted var

	public void Initialize() {
		nextTime = ClbUtil.PackValueCipher(Applet.testValue, Applet.skillBox.FreeChargingTime());
		chargeCnt = ClbUtil.PackValueCipher(Applet.testValue, 0);
	}

	public void SaveData() {
		ClbRms.writeLong(nextTime);
		ClbRms.writeInt(chargeCnt);
	}

	public void LoadData() {
		nextTime = ClbRms.readLong();
		chargeCnt = ClbRms.readInt();
	}

	/** Called every frame. */
	public void Update() {
		if (ClbUtil.CurrentTimeMs() < ClbUtil.GetUnpackValueCipher(Applet.testValue, nextTime))
			return;
		if (Applet.skillBox.FreeChargingApply()) {
			int cnt = ClbUtil.GetUnpackValueCipher(Applet.testValue, chargeCnt) + Applet.skillBox.FreeChargingCnt();
			chargeCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);
		}
		nextTime = ClbUtil.PackValueCipher(Applet.testValue, Applet.skillBox.FreeChargingTime());
		Applet.SaveFile(8, 0, 0);
	}
}
