package com.talneno.ultimate.guestuser.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** A user's following (extra "type" 1) or followers (2) list, for extra "userid" (another issue's work). */
public class FollowersListActivity extends BaseActivity {
}
