package com.zenrovia.game.smania.util;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.ads.AdControl;
import com.zenrovia.game.smania.ads.GDPR_Message;

/**
 * Network side of the game (Applet.netManager): owns the ad control and the daily server-gift
 * receive. The ad control is made with this object because LoadFile(0) calls LoadData before
 * Initialize runs. mainActivity makes the ad networks (adControl.InitClass) when it is created.
 */
public class NetworkManager {
	public AdControl adControl;

	public NetworkManager() {
		adControl = new AdControl();
	}

	/** Loads the ad bookkeeping (slot 12) together with the settings. */
	public void LoadData() {
		Applet.LoadFile(12, 0, 0);
	}

	/** Saves the ad bookkeeping (slot 12) together with the settings. */
	public void SaveData() {
		Applet.SaveFile(12, 0, 0);
	}

	/** Starts the ad networks once the saved data is loaded and the consent step is done. */
	public void Initialize() {
		if (GDPR_Message.IsComplete())
			adControl.init();
	}

	/** On the logo screen: loads an app-open ad that shows as soon as it is ready. */
	public void InitStart() {
		adControl.LoadFormatStart(AdControl.FORMAT_APPOPEN, 1);
	}

	/** On the logo screen: loads the native ad of the exit dialog. */
	public void InitStart_2() {
		adControl.PrepareNativeAds();
	}

	/** Server gifts can be received until today's receive has ended (gameData[18], reset daily). */
	public boolean CheckServerGiftRecieve() {
		return Applet.gameData[18] == 0;
	}

	public void EndServerGiftRecieve() {
		Applet.gameData[18] = 1;
		Applet.SaveFile(1, 0, 0);
	}

	public void Update() {
		adControl.Update();
	}
}
