package com.talneno.ultimate.live.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** A listener's audio room; extra "data" is the room as JSON (another issue's work). */
public class WatchAudioLiveActivity extends BaseActivity {
}
