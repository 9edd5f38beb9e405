// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
// calls, no network and no real ad.
package com.google.android.gms.ads.rewarded;

/** What the user earned by watching a rewarded ad; the app reads nothing from it. */
public class RewardItem {
}
