/*
 * Drives MyRewardAds.showAds through each outcome and records the listener's callbacks in order.
 * RewardedAd.queueForTest decides what the next load gives, and idling the main looper delivers
 * it. The button's clickable flag shows whether a load is running.
 */
package com.talneno.ultimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.ads.MyRewardAds;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rewarded ad through MyRewardAds.showAds (nothing in the app places it yet). */
public class AdsTest extends RoomlyTest {

    @Test
    public void rewardIsEarnedOnlyWhenTheAdShowsAndRewards() {
        SignInTest.signIn("+963 955 114 001");
        MainActivity main = home(R.id.miProfile);
        List<String> results = new ArrayList<>();
        MyRewardAds ads = new MyRewardAds(main, new MyRewardAds.RewardAdListener() {
            @Override public void onEarned() { results.add("earned"); }
            @Override public void onAdClosed() { results.add("closed"); }
        });
        View progress = new View(main);
        LinearLayoutCompat button = new LinearLayoutCompat(main);

        // No stored ad unit: closed at once, nothing loads.
        ads.showAds(main, progress, button);
        assertEquals(Arrays.asList("closed"), results);

        // commit() writes synchronously, so the reward unit is stored before the next showAds
        // reads it.
        main.getSharedPreferences(SessionManager.PREFERENCES, 0).edit().putString("ads", "{\"reward\":\"reward-unit-1\"}").commit();
        RewardedAd.queueForTest(true);
        ads.showAds(main, progress, button);
        assertFalse(button.isClickable());
        ads.showAds(main, progress, button); // a tap while it loads
        shadowOf(Looper.getMainLooper()).idle();
        // Only one "earned" follows the first "closed": the call made while the load ran added no
        // callback. The button is clickable again once the load is done.
        assertEquals(Arrays.asList("closed", "earned"), results);
        assertTrue(button.isClickable());

        RewardedAd.queueForTest(false); // shown, never rewarded
        ads.showAds(main, progress, button);
        shadowOf(Looper.getMainLooper()).idle();
        ads.showAds(main, progress, button); // no ad to fill
        shadowOf(Looper.getMainLooper()).idle();
        // Worked list: the unrewarded ad adds one "closed" and the empty fill adds another, after
        // the earlier "closed" and "earned".
        assertEquals(Arrays.asList("closed", "earned", "closed", "closed"), results);
    }
}
