package com.talneno.ultimate.language;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.MainActivity;
import com.talneno.ultimate.retrofit.Const;

/**
 * The app language, English or Arabic. The choice is stored under Const.SELECTED_LANGUAGE, which
 * every screen applies as its locale, and home opens again in it.
 */
public class SelectLanguageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = AccountUi.page(this, AccountUi.t(this, "Language", "اللغة"));
        LinearLayout card = AccountUi.card(body);
        String current = getResources().getConfiguration().getLocales().get(0).getLanguage();
        AccountUi.row(card, "🌐", "English", "en".equals(current) ? "✓" : "", () -> choose("en"));
        AccountUi.row(card, "🌐", "العربية", "ar".equals(current) ? "✓" : "", () -> choose("ar"));
    }

    /** Screens already open keep their language, so the task starts again from home. */
    private void choose(String language) {
        sessionManager.saveStringValue(Const.SELECTED_LANGUAGE, language);
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
