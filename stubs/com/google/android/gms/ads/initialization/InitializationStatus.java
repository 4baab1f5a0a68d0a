// Stand-in for the ads SDK's InitializationStatus: handed over when initialisation has completed.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
