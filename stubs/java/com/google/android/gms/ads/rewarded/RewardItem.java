// Stand-in for the Google Mobile Ads RewardItem, which is not served here.
package com.google.android.gms.ads.rewarded;

/** The reward an ad grants. */
public interface RewardItem {
    int getAmount();
    String getType();
}
