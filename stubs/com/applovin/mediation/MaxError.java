// Stand-in for the AppLovin SDK's MaxError: why an ad failed (the stand-in ads never fail).
package com.applovin.mediation;

public interface MaxError {
}
