// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: handed over when initialisation completes.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
