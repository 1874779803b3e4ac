package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Intent;

import com.talneno.ultimate.activity.BaseActivity;

/** A user's community profile (its screen is another issue's work); extra "target" holds the user's id. */
public class CommunityProfileActivity extends BaseActivity {
    public static void open(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, CommunityProfileActivity.class).putExtra("target", userId));
    }
}
