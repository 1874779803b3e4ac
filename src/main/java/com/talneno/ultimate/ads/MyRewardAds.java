/*
 * Guards a rewarded-ad request for one button: showAds disables and dims the button, loads a
 * rewarded ad with the unit id from the session's ad settings, shows it and reports the result
 * through RewardAdListener. Every exit path, whether a missing config, a load or show failure, a
 * thrown exception or a dismissal, goes through the single finish consumer. A RewardAdOutcome
 * turns the callback sequence into one result, so only the first finish call has any effect. The
 * busy flag keeps a second showAds call out until that result arrives.
 */
package com.talneno.ultimate.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.profile.modelclass.AdsRoot;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.function.Consumer;

public class MyRewardAds {

    private final SessionManager sessionManager;
    private final RewardAdListener listener;
    private boolean busy;
    /** The ad a RewardLoadCallback loaded for this owner, and the full-screen callback it attaches. */
    RewardedAd mRewardedAd;
    FullScreenContentCallback callBack;

    public interface RewardAdListener {
        void onEarned();
        void onAdClosed();
    }

    public MyRewardAds(Context context, RewardAdListener listener) {
        sessionManager = new SessionManager(context);
        this.listener = listener;
    }

    public void showAds(Activity activity, View progress, LinearLayoutCompat button) {
        // busy is cleared only inside finish when the outcome yields a result, so taps made while
        // an ad is loading or on screen are ignored.
        if (busy) return;
        busy = true;
        button.setClickable(false);
        button.setAlpha(0.5f);

        RewardAdOutcome outcome = new RewardAdOutcome();
        // Only the first call gets CLOSED or EARNED, and later calls return NONE. For example, a
        // failed show followed by a dismissal notifies the listener once.
        Consumer<Boolean> finish = normalDismissal -> {
            RewardAdOutcome.Result r = outcome.finish(normalDismissal);
            if (r == RewardAdOutcome.Result.NONE) return;
            busy = false;
            progress.setVisibility(View.GONE);
            button.setClickable(true);
            button.setAlpha(1.0f);
            // The button and progress view are restored even when the activity is gone, but
            // neither listener method is called then.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (r == RewardAdOutcome.Result.EARNED) listener.onEarned();
            else listener.onAdClosed();
        };

        AdsRoot.Advertisement advertisement = sessionManager.getAds();
        // No settings, no reward unit id or a dying activity resolves at once as CLOSED, so the
        // button comes back and onAdClosed fires.
        if (advertisement == null
                || advertisement.getReward() == null
                || advertisement.getReward().isEmpty()
                || activity.isFinishing()
                || activity.isDestroyed()) {
            finish.accept(false);
            return;
        }

        try {
            RewardedAd.load(activity, advertisement.getReward(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    finish.accept(false);
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    // The activity can finish while the ad is loading, and showing it then is
                    // skipped.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        finish.accept(false);
                        return;
                    }
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Must be recorded before the reward, because RewardAdOutcome ignores
                            // earned() until shown() has run.
                            outcome.shown();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish.accept(false);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dismissal is the only path that passes true, so a reward counts only
                            // when the ad is closed normally. For example, shown, then earned,
                            // then dismissed gives EARNED, while shown then dismissed without a
                            // reward gives CLOSED.
                            finish.accept(true);
                        }
                    });
                    try {
                        // The reward callback only marks the outcome, and onEarned is deferred
                        // until dismissal.
                        rewardedAd.show(activity, rewardItem -> outcome.earned());
                    } catch (RuntimeException e) {
                        finish.accept(false);
                    }
                }
            });
        } catch (RuntimeException e) {
            finish.accept(false);
        }
    }
}
