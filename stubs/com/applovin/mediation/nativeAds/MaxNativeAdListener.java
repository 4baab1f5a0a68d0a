// Stand-in for the AppLovin SDK's MaxNativeAdListener: native ad loaded / failed / expired events,
// each doing nothing unless overridden.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdExpired(MaxAd ad) {
    }
}
