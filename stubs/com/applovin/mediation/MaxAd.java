// Stand-in for the AppLovin SDK's MaxAd: one loaded ad, told apart by identity.
package com.applovin.mediation;

public class MaxAd {
}
