package com.talneno.ultimate.language;

import com.talneno.ultimate.activity.BaseActivity;

/** The app language choice (another issue's work). */
public class SelectLanguageActivity extends BaseActivity {
}
