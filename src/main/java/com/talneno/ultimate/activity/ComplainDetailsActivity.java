/*
 * Support center screen that starts in its "detail" mode.
 */
package com.talneno.ultimate.activity;

import com.talneno.ultimate.account.SupportCenterActivity;

public class ComplainDetailsActivity extends SupportCenterActivity {
    @Override protected String initialMode() { return "detail"; }
}
