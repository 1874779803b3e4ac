package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Intent;

import com.talneno.ultimate.activity.BaseActivity;

/** A web page in the app (another issue's work); extras "title", "url" and "policy" (a policy page). */
public class WebActivity extends BaseActivity {
    public static void open(Activity activity, String title, String url, boolean policy) {
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("policy", policy));
    }
}
