// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, no network and no real ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** The stand-in has nothing to set up. */
    public static void initialize(Context context) {
    }
}
