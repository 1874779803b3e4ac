package com.talneno.ultimate.profile.activity;

import com.talneno.ultimate.activity.BaseActivity;

/** The store of frames and entrance effects (another issue's work). */
public class StoreActivity extends BaseActivity {
}
