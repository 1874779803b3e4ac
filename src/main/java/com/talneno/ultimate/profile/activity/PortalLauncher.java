package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Intent;

import com.talneno.ultimate.activity.BaseActivity;

/** The host and agency web portals (another issue's work); extras "title", "kind" ("host" or "agency") and "language". */
public class PortalLauncher extends BaseActivity {
    public static void open(Activity activity, String title, String kind, String language) {
        activity.startActivity(new Intent(activity, PortalLauncher.class)
                .putExtra("title", title).putExtra("kind", kind).putExtra("language", language));
    }
}
