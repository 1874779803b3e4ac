/*
 * Support center screen that starts in its "list" mode.
 */
package com.talneno.ultimate.activity;

import com.talneno.ultimate.account.SupportCenterActivity;

public class ComplainListActivity extends SupportCenterActivity {
    @Override protected String initialMode() { return "list"; }
}
