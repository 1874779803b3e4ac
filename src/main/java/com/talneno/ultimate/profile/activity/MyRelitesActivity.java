package com.talneno.ultimate.profile.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** The signed-in user's videos; extra "data" holds the user as JSON (another issue's work). */
public class MyRelitesActivity extends BaseActivity {
}
