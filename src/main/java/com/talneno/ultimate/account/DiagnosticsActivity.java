/*
 * Builds a settings screen with two switches, one for crash reports and one for usage statistics,
 * each in its own card above an explanatory note. onCreate reads the stored choices from
 * DiagnosticsPreferences to set each switch's starting position. option wires each switch so that
 * toggling it writes the new value back through DiagnosticsPreferences, which also updates the
 * matching Firebase collection setting. Every visible string goes through localize, which chooses
 * between an English and an Arabic text.
 */
package com.talneno.ultimate.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;

import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;

public final class DiagnosticsActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.roomly_paper));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.roomly_paper));
        // Requests dark navigation-bar icons, so they show against the bar colour set just above.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightNavigationBars(true);
        LinearLayout p = AccountUi.page(this, localize("Optional diagnostics", "التشخيص الاختياري"));
        AccountUi.heading(p, localize("Help improve Roomly", "ساعدنا على تحسين Roomly"), localize("Both options are off by default. Your choice is saved on this device and does not affect access to your account.", "الخياران مغلقان افتراضياً. يُحفظ اختيارك على هذا الجهاز ولا يؤثر على الدخول إلى حسابك."));
        // The final true makes this the crash-report switch, so toggling it calls setCrashes; the
        // analytics row below passes false and calls setAnalytics.
        option(p, localize("Crash reports", "تقارير الأعطال"), localize("Share technical crash information with Firebase Crashlytics to help diagnose problems. Turning this off deletes unsent reports from this device.", "شارك معلومات تقنية عن الأعطال عبر Firebase Crashlytics للمساعدة في إصلاحها. إيقاف الخيار يحذف التقارير التي لم تُرسل من هذا الجهاز."), DiagnosticsPreferences.crashes(this), true);
        option(p, localize("Usage statistics", "إحصاءات الاستخدام"), localize("Share app usage events with Firebase Analytics. Roomly does not add message text, call audio or private photos to these events.", "شارك أحداث استخدام التطبيق عبر Firebase Analytics. لا يضيف Roomly نص الرسائل أو صوت المكالمات أو الصور الخاصة إلى هذه الأحداث."), DiagnosticsPreferences.analytics(this), false);
        AccountUi.section(p, localize("Your choice", "اختيارك"));
        AccountUi.note(p, localize("You can change these options at any time. Turning them off stops optional collection; it does not erase reports already sent. Service and security records needed to operate Roomly remain separate.", "يمكنك تغيير الخيارين في أي وقت. إيقافهما يوقف الجمع الاختياري ولا يمحو التقارير المرسلة سابقاً. سجلات تشغيل الخدمة والأمان اللازمة لعمل Roomly منفصلة عنهما."));
    }
    /**
     * checked is the switch's starting state, and crash selects which preference setter the
     * listener calls.
     */
    private void option(LinearLayout p, String title, String detail, boolean checked, final boolean crash) {
        LinearLayout card = AccountUi.card(p);
        SwitchCompat switchView = new SwitchCompat(this);
        // A CompoundButton saves and restores its checked state keyed by view id, so each switch
        // needs an id of its own.
        switchView.setId(View.generateViewId());
        switchView.setText(title);
        switchView.setTextSize(16);
        switchView.setTextColor(ContextCompat.getColor(this, R.color.roomly_ink));
        switchView.setTypeface(ResourcesCompat.getFont(this, R.font.roomly_bold));
        switchView.setMinHeight(AccountUi.dp(this, 56));
        switchView.setSwitchPadding(AccountUi.dp(this, 16));
        int accent = ContextCompat.getColor(this, R.color.roomly_action);
        // Both state lists put state_checked first because the empty set matches every state; if
        // it came first, the switch would always show the grey colour.
        switchView.setThumbTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}}, new int[]{accent, 0xFF8C8582}));
        // The track keeps the accent's RGB and replaces its alpha with 0x55, so an accent of
        // 0xFF3366CC gives a track of 0x553366CC.
        switchView.setTrackTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}}, new int[]{(accent & 0xFFFFFF) | 0x55000000, 0xFFD8D3CE}));
        // The starting state is set before the listener is attached, so showing the stored value
        // does not trigger a save.
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener((button, value) -> {
            // Both setters return whether the preference commit succeeded.
            boolean saved = crash ? DiagnosticsPreferences.setCrashes(this, value) : DiagnosticsPreferences.setAnalytics(this, value);
            // On a failed save only this message is shown; the switch keeps the position the user
            // chose.
            if (!saved) Toast.makeText(this, localize("Could not save this choice. Please try again.", "تعذّر حفظ الاختيار. حاول مجدداً."), Toast.LENGTH_LONG).show();
        });
        // The switch spans the card's width.
        card.addView(switchView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        AccountUi.note(card, detail);
    }
    /**
     * Both texts are passed to AccountUi.t, which returns the one to display.
     */
    private String localize(String en, String ar) { return AccountUi.t(this, en, ar); }
}
