package com.talneno.ultimate.account;

import android.app.Activity;
import android.content.Intent;

import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.modelclass.SettingRoot;

/** Account, privacy and legal pages (another issue's work); extra "section" names the page, "legal" the legal page. */
public class AccountControlsActivity extends BaseActivity {
    public static void open(Activity activity, String section) {
        activity.startActivity(new Intent(activity, AccountControlsActivity.class).putExtra("section", section));
    }

    /** kind is "about", "terms" or "privacy"; the settings travel as JSON under "setting" (absent when not loaded yet). */
    public static void openLegal(Activity activity, SettingRoot.Setting setting, String kind) {
        activity.startActivity(new Intent(activity, AccountControlsActivity.class).putExtra("section", "legal")
                .putExtra("legal", kind).putExtra("setting", setting == null ? null : new com.google.gson.Gson().toJson(setting)));
    }
}
