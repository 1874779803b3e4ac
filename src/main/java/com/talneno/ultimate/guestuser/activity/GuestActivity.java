/*
 * Passes the "userid" extra to CommunityProfileActivity.open and finishes at once, so this
 * activity only redirects to that profile screen.
 */
package com.talneno.ultimate.guestuser.activity;

import android.os.Bundle;

import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.profile.activity.CommunityProfileActivity;

public class GuestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunityProfileActivity.open(this, getIntent().getStringExtra("userid"));
        finish();
    }
}
