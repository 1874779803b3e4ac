package com.talneno.ultimate.live.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** Set up and start one's own live room (another issue's work). */
public class GotoLiveActivity extends BaseActivity {
}
