// Stand-in for the Google Mobile Ads RewardedAd, which is not served here: it loads no ad. load()
// reports "no fill" unless a test has queued an ad with queueForTest(); such an ad, when shown,
// reports shown, then the reward (if it grants one), then dismissal.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad, loaded once and shown once. */
public class RewardedAd {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static RewardedAd queued;
    private final boolean grants;
    private FullScreenContentCallback callback;

    private RewardedAd(boolean grants) { this.grants = grants; }

    /** Stand-in only, for tests: the next load() delivers this ad; it grants one "reward" when earns is true. */
    public static synchronized RewardedAd queueForTest(boolean earns) {
        queued = new RewardedAd(earns);
        return queued;
    }

    /** Reports the queued test ad if there is one, else a "no fill" error, on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd ad;
        synchronized (RewardedAd.class) {
            ad = queued;
            queued = null;
        }
        main.post(() -> {
            if (ad != null) loadCallback.onAdLoaded(ad);
            else loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /** "Shows" the ad: shown, the reward when it grants one, then dismissed, each on the main thread. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        main.post(() -> { if (callback != null) callback.onAdShowedFullScreenContent(); });
        if (grants) main.post(() -> listener.onUserEarnedReward(new RewardItem() {
            @Override public int getAmount() { return 1; }
            @Override public String getType() { return "reward"; }
        }));
        main.post(() -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }
}
