// Stand-in for the ads SDK's LoadAdError: why an ad did not load (the stand-in loads never fail).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
