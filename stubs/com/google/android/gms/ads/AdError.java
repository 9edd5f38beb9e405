// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, no network and no real ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
