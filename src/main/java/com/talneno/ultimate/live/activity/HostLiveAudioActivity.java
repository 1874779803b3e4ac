package com.talneno.ultimate.live.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** The host's audio room; extras "data" (the room as JSON) and "privacy" (another issue's work). */
public class HostLiveAudioActivity extends BaseActivity {
}
