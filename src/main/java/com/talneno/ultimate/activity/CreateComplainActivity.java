/*
 * Support center screen that starts in its "create" mode.
 */
package com.talneno.ultimate.activity;

import com.talneno.ultimate.account.SupportCenterActivity;

public class CreateComplainActivity extends SupportCenterActivity {
    @Override protected String initialMode() { return "create"; }
}
