// Stand-in for the AppLovin SDK's MaxAdView: an empty banner view; loadAd reports an ad loaded to the
// listener.
package com.applovin.mediation.ads;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    /** Made after the SDK is set up, on the context the SDK was given. */
    public MaxAdView(String adUnitId) {
        super(AppLovinSdk.getContext());
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoaded(new MaxAd());
    }

    /** Extra parameters only tune the real ad server's answer; there is none here. */
    public void setExtraParameter(String key, String value) {
    }

    /** Nothing is fetched in the background, so there is no refresh to start or stop. */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        listener = null;
    }
}
