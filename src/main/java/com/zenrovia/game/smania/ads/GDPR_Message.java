package com.zenrovia.game.smania.ads;

import android.app.Activity;

/**
 * The privacy-consent step that AdControl.InitClass runs before any ad is started. No consent
 * service is linked (the ad networks are stand-ins that collect no data), so there is no form to
 * show and the step completes at once; NetworkManager starts the ads only after it is complete.
 */
public class GDPR_Message {
	static boolean bComplete = false;

	public static void initialize(Activity activity) {
		bComplete = true;
	}

	public static boolean IsComplete() {
		return bComplete;
	}
}
