// Stand-in helper shared by the AppLovin SDK's full-screen ad stand-ins (interstitial, app-open,
// rewarded): loadAd makes an ad ready and reports it loaded; showing uses it up and reports it
// displayed then hidden, posted to the main looper so the caller's own bookkeeping after the show
// call runs first.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class MaxFullscreenAd {
    MaxAdListener listener;
    private MaxAd ad;

    public void loadAd() {
        ad = new MaxAd();
        if (listener != null) listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    void show() {
        final MaxAd shown = ad;
        if (shown == null) return;
        ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdDisplayed(shown);
            onShown(shown);
            listener.onAdHidden(shown);
        });
    }

    public void destroy() {
        listener = null;
        ad = null;
    }

    /** Between displayed and hidden: what this kind of ad reports while it is shown. */
    void onShown(MaxAd ad) {
    }
}
