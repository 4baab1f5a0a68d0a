// Stand-in for the AppLovin SDK's AppLovinSdkSettings: the verbose-logging switch (the stand-in logs
// nothing either way).
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
