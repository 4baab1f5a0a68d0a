// Stand-in for the AppLovin SDK's MaxRewardedAd: one per ad unit; loadAd makes an ad ready and
// reports it loaded; showAd uses it up and reports it displayed, the reward, then hidden, posted to
// the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;

public class MaxRewardedAd {
    private static final HashMap<String, MaxRewardedAd> instances = new HashMap<>();
    private MaxRewardedAdListener listener;
    private MaxAd ad;

    private MaxRewardedAd() {
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        MaxRewardedAd rewardedAd = instances.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd();
            instances.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad = new MaxAd();
        if (listener != null) listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd(Activity activity) {
        final MaxAd shown = ad;
        if (shown == null) return;
        ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdDisplayed(shown);
            if (listener != null) listener.onUserRewarded(shown, new MaxReward());
            if (listener != null) listener.onAdHidden(shown);
        });
    }
}
