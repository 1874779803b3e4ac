/*
 * Opens no call interface. It shows a long toast, in English or Arabic, saying that preview
 * accounts cannot receive calls, then finishes immediately without setting any layout.
 */
package com.talneno.ultimate.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.talneno.ultimate.account.AccountUi;

public class FakeAudioCallActivity extends BaseActivity {
    @Override protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        Toast.makeText(this, AccountUi.t(this,
                "Preview accounts cannot receive calls. Choose a real account.",
                "الحسابات التجريبية لا تستقبل مكالمات. اختر حساباً حقيقياً."), Toast.LENGTH_LONG).show();
        finish();
    }
}
