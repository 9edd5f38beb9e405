// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, no network and no real ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
