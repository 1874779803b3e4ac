/*
 * Load callback that stores the loaded rewarded ad in its owner's mRewardedAd field and attaches
 * the owner's callBack to it. A failed load logs the SDK message and clears that field.
 */
package com.talneno.ultimate.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardLoadCallback extends RewardedAdLoadCallback {
    final MyRewardAds owner;

    RewardLoadCallback(@NonNull final MyRewardAds owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.d("MyRewardAds ", loadAdError.getMessage());
        owner.mRewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        this.owner.mRewardedAd = rewardedAd;
        // The value callBack holds at load time is what gets attached, so assigning a new callback
        // to the owner afterwards does not reach this ad.
        this.owner.mRewardedAd.setFullScreenContentCallback(this.owner.callBack);
        Log.d("MyRewardAds ", "Ad was loaded.");
    }
}
