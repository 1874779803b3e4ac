/*
 * Builds the settings screen entirely in code through AccountUi helpers: account and privacy rows,
 * notification and data-saver switches, language, help and legal shortcuts, sign-out and a search
 * field. The notification switch combines two conditions: the app preference kept by
 * sessionManager and whether Android currently lets this app post notifications. syncNotification
 * recomputes the switch and its note from both, and runs on every resume so changes made in system
 * settings show up on return. The syncing flag mutes the switch listener while syncNotification
 * sets the switch itself. The RoomlyUpdates helper is created in onCreate and then resumed, paused
 * and closed along with the activity.
 */
package com.talneno.ultimate.profile.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talneno.ultimate.account.AccountControlsActivity;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.activity.ComplainListActivity;
import com.talneno.ultimate.activity.CreateComplainActivity;
import com.talneno.ultimate.activity.SplashActivity;
import com.talneno.ultimate.language.SelectLanguageActivity;
import com.talneno.ultimate.live.utils.RoomAudioService;
import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.socket.MySocketManager;
import com.talneno.ultimate.updates.RoomlyUpdates;
import com.google.firebase.auth.FirebaseAuth;

public class SettingActivity extends BaseActivity {

    private SwitchCompat notifications;
    private TextView notificationNote;

    private RoomlyUpdates updates;

    /**
     * True only around syncNotification's own setChecked call, so the listener ignores that change
     * and does not write the preference or prompt for permission again.
     */
    private boolean syncing;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. A grant stores the preference as on; a denial leaves the
     * preference untouched and offers a shortcut to system settings.
     */
    private final ActivityResultLauncher<String> permission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    sessionManager.notificationOnOff(true);
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(localize(
                                    "Allow notifications in Android settings to receive Roomly alerts.",
                                    "اسمح بالإشعارات من إعدادات أندرويد لتصلك تنبيهات Roomly."))
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(localize("Open settings", "فتح الإعدادات"),
                                    (dialog, which) -> openNotificationSettings())
                            .show();
                }
                // Runs on both outcomes because the listener had already reverted the switch to
                // off; this sets it to the final combined state.
                syncNotification();
            });

    /**
     * Passes both the English and the Arabic text to AccountUi.t, which picks the one to show.
     */
    private String localize(String en, String ar) {
        return AccountUi.t(this, en, ar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updates = new RoomlyUpdates(this);

        LinearLayout root = AccountUi.page(this, localize("Settings", "الإعدادات"));

        // Account & privacy.
        LinearLayout account = AccountUi.card(root);
        AccountUi.row(account, "◎", localize("Account information", "معلومات الحساب"),
                localize("Profile, username and sign-in method", "الملف واسم المستخدم وطريقة الدخول"),
                () -> AccountControlsActivity.open(this, "account"));
        AccountUi.row(account, "🛡", localize("Privacy & safety", "الخصوصية والأمان"),
                localize("Blocked accounts, private photos and permissions", "الحسابات المحظورة والصور الخاصة والأذونات"),
                () -> AccountControlsActivity.open(this, "privacy"));

        // App preferences.
        AccountUi.section(root, localize("App preferences", "تفضيلات التطبيق"));
        LinearLayout preferences = AccountUi.card(root);
        notifications = new SwitchCompat(this);
        notifications.setText(localize("Roomly notifications", "إشعارات Roomly"));
        notifications.setId(com.talneno.ultimate.R.id.switchNotification);
        styleSwitch(notifications);
        preferences.addView(notifications);
        notificationNote = RoomlyUi.text(this, "", 12, false);
        preferences.addView(notificationNote);
        // Turning the switch off always stores false. Turning it on stores true only when Android
        // already allows notifications. Otherwise syncNotification first flips the switch back
        // off, and the user is sent to the permission prompt or to system settings; the permission
        // callback finishes the change.
        notifications.setOnCheckedChangeListener((view, enabled) -> {
            if (syncing) {
                return;
            }
            if (!enabled) {
                sessionManager.notificationOnOff(false);
                syncNotification();
            } else if (systemAllowsNotifications()) {
                sessionManager.notificationOnOff(true);
                syncNotification();
            } else {
                syncNotification();
                // Below Android 13 there is no runtime permission. If the permission is already
                // granted but notifications are still blocked, they were turned off in system
                // settings. In both cases only the settings page can unblock them, so the prompt
                // is launched only when the permission is actually missing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    openNotificationSettings();
                } else {
                    permission.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        });

        // Data saver, off by default.
        SwitchCompat dataSaver = new SwitchCompat(this);
        dataSaver.setId(com.talneno.ultimate.R.id.switchDataSaver);
        dataSaver.setText(localize("Data saver", "توفير البيانات"));
        styleSwitch(dataSaver);
        // Stored under "data_saver" in the "roomly_network" preferences and read with a default of
        // false. Each change is written with apply, which saves asynchronously. Only enabling
        // calls into the player; disabling just clears the flag.
        SharedPreferences network = getSharedPreferences("roomly_network", MODE_PRIVATE);
        dataSaver.setChecked(network.getBoolean("data_saver", false));
        dataSaver.setOnCheckedChangeListener((v, enabled) -> {
            network.edit().putBoolean("data_saver", enabled).apply();
            if (enabled) {
                com.talneno.ultimate.reels.utils.MyExoPlayer.getInstance().enforceDataSaver();
            }
        });
        preferences.addView(dataSaver);
        AccountUi.note(preferences, localize(
                "Stops video autoplay and background preloading, and reduces animated backgrounds. "
                        + "Tap a video to play it. Voice and messages stay available.",
                "يوقف تشغيل الفيديو تلقائياً والتحميل المسبق، ويخفف الخلفيات المتحركة. "
                        + "اضغط الفيديو لتشغيله. يبقى الصوت والرسائل متاحين."));

        // The subtitle is the name of the first configured locale's language. It is read once
        // here, so it does not change until the activity is recreated.
        AccountUi.row(preferences, "🌐", localize("Language", "لغة التطبيق"),
                getResources().getConfiguration().getLocales().get(0).getDisplayLanguage(),
                () -> AccountUi.open(this, SelectLanguageActivity.class));

        // Help and legal shortcuts.
        AccountUi.section(root, localize("Help & about", "المساعدة ومعلومات التطبيق"));
        LinearLayout help = AccountUi.card(root);
        AccountUi.row(help, "💬", localize("Contact support", "تواصل مع الدعم"),
                localize("Report a problem or request help", "بلّغ عن مشكلة أو اطلب المساعدة"),
                () -> AccountUi.open(this, CreateComplainActivity.class));
        AccountUi.row(help, "☷", localize("My support requests", "طلباتي للدعم"), "",
                () -> AccountUi.open(this, ComplainListActivity.class));
        // The version shown here and in the footer note below is a fixed string, not read from the
        // package info.
        AccountUi.row(help, "↻", localize("Check for updates", "التحقق من التحديثات"),
                "Roomly 1.1.60", () -> updates.check(true));
        AccountUi.row(help, "ⓘ", localize("About Roomly", "عن Roomly"), "",
                () -> openLegal("about"));
        AccountUi.row(help, "§", localize("Terms of service", "شروط الاستخدام"), "",
                () -> openLegal("terms"));

        // Sign-out goes through a confirmation dialog; the view returned by action is then
        // coloured coral.
        AccountUi.action(root, localize("Sign out", "تسجيل الخروج"), false, () ->
                new AlertDialog.Builder(this)
                        .setTitle(localize("Sign out?", "تسجيل الخروج؟"))
                        .setMessage(localize("You can sign in again with your linked account.",
                                "يمكنك العودة باستخدام الحساب المرتبط بك."))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(localize("Sign out", "تسجيل الخروج"), (dialog, which) -> logout())
                        .show())
                .setTextColor(RoomlyUi.coral(this));

        AccountUi.note(root, localize("Version ", "الإصدار ") + "1.1.60");
        // Added last, so it sits below all the rows and the footer.
        AccountUi.search(root, localize("Search settings…", "ابحث في الإعدادات…"));
    }

    /**
     * Gives dynamically created switches a 54dp minimum height and 6dp vertical padding, with no
     * horizontal padding.
     */
    private void styleSwitch(SwitchCompat view) {
        view.setTypeface(RoomlyUi.font(this, false));
        view.setTextSize(14);
        view.setTextColor(RoomlyUi.ink(this));
        view.setMinHeight(AccountUi.dp(this, 54));
        int vertical = AccountUi.dp(this, 6);
        view.setPadding(0, vertical, 0, vertical);
    }

    /**
     * Both parts must hold. Example: on Android 13 or later with POST_NOTIFICATIONS denied, this
     * returns false whatever the app preference says. On older versions only the
     * areNotificationsEnabled check matters.
     */
    private boolean systemAllowsNotifications() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns early if the switch has not been built yet. The switch is checked only when the
     * preference is on and Android allows notifications. For example, preference on but system
     * blocked gives an unchecked switch and the "blocked" note, because the blocked message takes
     * priority.
     */
    private void syncNotification() {
        if (notifications == null) {
            return;
        }
        syncing = true;
        notifications.setChecked(sessionManager.isNotificationOn() && systemAllowsNotifications());
        syncing = false;
        String detail;
        if (!systemAllowsNotifications()) {
            detail = localize("Notifications are blocked in Android settings.",
                    "الإشعارات محظورة حالياً من إعدادات أندرويد.");
        } else if (sessionManager.isNotificationOn()) {
            detail = localize("Roomly alerts are enabled on this device.",
                    "تنبيهات Roomly مفعّلة على هذا الجهاز.");
        } else {
            detail = localize("Roomly alerts are paused on this device.",
                    "تنبيهات Roomly متوقفة على هذا الجهاز.");
        }
        notificationNote.setText(detail);
        // The click listener is replaced on every sync. It checks the system state at click time
        // and does nothing when notifications are already allowed.
        notificationNote.setOnClickListener(view -> {
            if (!systemAllowsNotifications()) {
                openNotificationSettings();
            }
        });
    }

    /**
     * On Android 8.0 and later this opens the app's notification page, identified by the package
     * extra. Earlier versions have no such page, so the app details screen is opened through a
     * package: URI.
     */
    private void openNotificationSettings() {
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * These public View handlers each open one legal page. Only onClickPrivacy leads to "privacy";
     * the rows built in onCreate open just "about" and "terms".
     */
    public void onClickTerms(View view) {
        openLegal("terms");
    }

    public void onClickPrivacy(View view) {
        openLegal("privacy");
    }

    public void onClickAbout(View view) {
        openLegal("about");
    }

    private void openLegal(String kind) {
        // Passes the settings object held by the session along with the page kind.
        AccountControlsActivity.openLegal(this, sessionManager.getSetting(), kind);
    }

    /**
     * Tears the session down in order: the socket disconnects and the room audio service stops,
     * then Firebase and the Google sign-in client both sign out, then local session data is
     * cleared.
     */
    private void logout() {
        MySocketManager.getInstance().disconnectForLogout();
        RoomAudioService.stop(this);
        FirebaseAuth.getInstance().signOut();
        com.google.android.gms.auth.api.signin.GoogleSignInOptions options = new
                com.google.android.gms.auth.api.signin.GoogleSignInOptions
                        .Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN).build();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, options).signOut();
        sessionManager.ClearAllData();
        // NEW_TASK together with CLEAR_TASK removes the whole back stack, so Back cannot return to
        // signed-in screens after the splash starts.
        startActivity(new android.content.Intent(this, SplashActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                        | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the system state because the user may be coming back from the notification
        // settings page.
        syncNotification();
        if (updates != null) {
            updates.resume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the update helper before the superclass pause; destroy closes it the same way.
        if (updates != null) {
            updates.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (updates != null) {
            updates.close();
        }
        super.onDestroy();
    }

}
