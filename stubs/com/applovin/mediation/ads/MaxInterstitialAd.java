// Stand-in for the AppLovin SDK's MaxInterstitialAd: see MaxFullscreenAd.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored; the real SDK shows the ad in it.
     */
    public void showAd(Activity activity) {
        show();
    }
}
