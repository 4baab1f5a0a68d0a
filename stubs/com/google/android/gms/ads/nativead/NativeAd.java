// Stand-in for the ads SDK's NativeAd: a loaded native ad with no content.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    /** Holds nothing, so there is nothing to release. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
