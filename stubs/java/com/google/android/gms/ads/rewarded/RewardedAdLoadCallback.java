// Stand-in for the Google Mobile Ads RewardedAdLoadCallback, which is not served here: the two
// results of RewardedAd.load, empty by default.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Result of RewardedAd.load, delivered on the main thread. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
