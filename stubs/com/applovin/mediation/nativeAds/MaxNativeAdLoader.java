// Stand-in for the AppLovin SDK's MaxNativeAdLoader: loadAd reports a new ad loaded into the given
// view to the listener.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        if (listener != null) listener.onNativeAdLoaded(nativeAdView, new MaxAd());
    }

    /** An ad here holds nothing, so there is nothing to release. */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
