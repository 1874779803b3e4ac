package com.talneno.ultimate.guestuser.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** Search for rooms and people (another issue's work). */
public class SearchActivity extends BaseActivity {
}
