/*
 * Shows a web page inside the app: open() packs the title, URL and policy flag into an intent, and
 * onCreate builds an AccountUi page titled from that extra and loads the URL into a WebView placed
 * below the title.
 */
package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.activity.BaseActivity;

/** A web page in the app under its title; extras "title", "url" and "policy" (a policy page). */
public class WebActivity extends BaseActivity {
    public static void open(Activity activity, String title, String url, boolean policy) {
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("policy", policy));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = AccountUi.page(this, AccountUi.safe(getIntent().getStringExtra("title")));
        WebView web = new WebView(this);
        page.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Like the title, the URL extra is read back through AccountUi.safe before it is used.
        web.loadUrl(AccountUi.safe(getIntent().getStringExtra("url")));
    }
}
