// Stand-in for the ads SDK's AdSize: a banner size in dp; the anchored adaptive banner is the width
// asked for and 50 dp high (90 dp from a tablet width of 728 dp).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }
}
