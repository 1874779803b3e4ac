/*
 * Builds one of three pages from the AccountUi helpers: onCreate reads the "section" extra and
 * calls account(), privacy() or legal(). Each row gets an icon, a title, a subtitle and an
 * optional action that opens another screen when tapped. Every visible string is given in English
 * and Arabic, and localize lets AccountUi.t choose one for this context. A "terms" or "privacy"
 * legal request opens the policy in WebActivity and closes this screen at once, while "about"
 * stays open with links to both policies.
 */
package com.talneno.ultimate.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.BlockedUserListActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.activity.EditProfileActivity;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.profile.activity.WebActivity;
import com.talneno.ultimate.profile.modelclass.SettingRoot;
import com.talneno.ultimate.social.SocialFeatureActivity;

/**
 * Account, privacy and legal pages; extra "section" names the page ("account", "privacy" or
 * "legal"), and for "legal" the extra "legal" names the page: "terms" and "privacy" open the
 * policy in WebActivity, "about" shows the version with both policies.
 */
public class AccountControlsActivity extends BaseActivity {
    /**
     * policy() opens TERMS only for kind "terms" and PRIVACY for any other kind.
     */
    private static final String TERMS = "https://policies.example/terms/", PRIVACY = "https://policies.example/privacy/";

    /**
     * Any section other than "legal" or "privacy", null included, falls through to the account
     * page.
     */
    public static void open(Activity activity, String section) {
        activity.startActivity(new Intent(activity, AccountControlsActivity.class).putExtra("section", section));
    }

    /** kind is "about", "terms" or "privacy"; the settings travel as JSON under "setting" (absent when not loaded yet). */
    public static void openLegal(Activity activity, SettingRoot.Setting setting, String kind) {
        activity.startActivity(new Intent(activity, AccountControlsActivity.class).putExtra("section", "legal")
                .putExtra("legal", kind).putExtra("setting", setting == null ? null : new com.google.gson.Gson().toJson(setting)));
    }

    private String localize(String en, String ar) {
        return AccountUi.t(this, en, ar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: BaseActivity creates sessionManager there, and account()
        // and privacy() read it.
        super.onCreate(savedInstanceState);
        String section = getIntent().getStringExtra("section");
        if ("legal".equals(section)) legal(getIntent().getStringExtra("legal"));
        else if ("privacy".equals(section)) privacy();
        else account();
    }

    private void account() {
        // page returns the body layout that the cards and notes below are added to.
        LinearLayout body = AccountUi.page(this, localize("Account information", "معلومات الحساب"));
        UserRoot.User user = sessionManager.getUser();
        // When signed out, only a note is shown and no card or deletion row is built.
        if (user == null) {
            AccountUi.note(body, localize("Sign in to manage your account.", "سجّل الدخول لإدارة حسابك."));
            return;
        }
        LinearLayout card = AccountUi.card(body);
        // The second line is empty instead of a lone "@" when AccountUi.safe gives an empty
        // username.
        AccountUi.heading(card, AccountUi.safe(user.getName()),
                AccountUi.safe(user.getUsername()).isEmpty() ? "" : "@" + user.getUsername());
        // The phone number comes from Firebase Auth's current user, not from the saved session,
        // and is null when Firebase has no signed-in user.
        String phone = FirebaseAuth.getInstance().getCurrentUser() == null ? null
                : FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
        AccountUi.row(card, "🔑", localize("Phone sign-in", "الدخول برقم الهاتف"), AccountUi.safe(phone), null);
        AccountUi.row(card, "✎", localize("Edit profile", "تعديل الملف الشخصي"),
                localize("Photo, cover and personal details", "الصورة والغلاف والمعلومات الشخصية"),
                () -> AccountUi.open(this, EditProfileActivity.class));
        LinearLayout deletion = AccountUi.card(body);
        // Deletion is only a request: the complaint form opens with accountDeletion set to true.
        AccountUi.row(deletion, "🚫", localize("Delete my account", "حذف حسابي"),
                localize("Request deletion of your account and data · reviewed by support",
                        "طلب حذف حسابك وبياناتك · يراجعه فريق الدعم"),
                () -> startActivity(new Intent(this, CreateComplainActivity.class).putExtra("accountDeletion", true)));
    }

    private void privacy() {
        LinearLayout body = AccountUi.page(this, localize("Privacy & safety", "الخصوصية والأمان"));
        LinearLayout card = AccountUi.card(body);
        // The blocked list, private photos and consent rows need a signed-in user, while
        // diagnostics and device permissions are shown either way.
        if (sessionManager.getUser() != null) {
            AccountUi.row(card, "⊘", localize("Blocked accounts", "الحسابات المحظورة"),
                    localize("Accounts you blocked; unblock them here", "الحسابات التي حظرتها؛ ألغِ حظرها من هنا"),
                    () -> AccountUi.open(this, BlockedUserListActivity.class));
            // The tap reads the saved user again at that moment rather than reusing a user read
            // when the page was built.
            AccountUi.row(card, "▧", localize("Private photos", "الصور الخاصة"),
                    localize("Photos you own and their sales", "الصور التي تملكها ومبيعاتها"),
                    () -> SocialFeatureActivity.open(this, "photos", sessionManager.getUser().getId()));
            AccountUi.row(card, "✓", localize("Age & terms", "العمر والشروط"),
                    localize("Your 18+ declaration and the terms", "تصريحك ببلوغ 18 عاماً والشروط"),
                    () -> PolicyConsentUi.open(this));
        }
        AccountUi.row(card, "👁", localize("Optional diagnostics", "التشخيص الاختياري"),
                localize("Crash reports and usage statistics", "تقارير الأعطال وإحصاءات الاستخدام"),
                () -> AccountUi.open(this, DiagnosticsActivity.class));
        // Opens Android's app details page for this package, where the user changes permissions.
        AccountUi.row(card, "⚙", localize("Device permissions", "أذونات الجهاز"),
                localize("Microphone, camera, photos and notifications in Android settings",
                        "الميكروفون والكاميرا والصور والإشعارات من إعدادات أندرويد"),
                () -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName()))));
    }

    private void legal(String kind) {
        // Finishing right after the policy opens means the back button returns to the caller
        // rather than to an empty page.
        if ("terms".equals(kind) || "privacy".equals(kind)) {
            policy(kind);
            finish();
            return;
        }
        LinearLayout body = AccountUi.page(this, localize("About Roomly", "عن Roomly"));
        AccountUi.heading(body, "Roomly", localize("Version ", "الإصدار ") + "1.1.60");
        LinearLayout card = AccountUi.card(body);
        AccountUi.row(card, "§", localize("Terms of service", "شروط الاستخدام"), "", () -> policy("terms"));
        AccountUi.row(card, "§", localize("Privacy policy", "سياسة الخصوصية"), "", () -> policy("privacy"));
    }

    private void policy(String kind) {
        // Any kind other than "terms" opens the privacy policy; the final true is passed through
        // to WebActivity unchanged.
        if ("terms".equals(kind)) WebActivity.open(this, localize("Terms of service", "شروط الاستخدام"), TERMS, true);
        else WebActivity.open(this, localize("Privacy policy", "سياسة الخصوصية"), PRIVACY, true);
    }
}
