/*
 * Shows a one-time explanation dialog before the notification permission is requested. offer does
 * nothing if the activity is finishing or destroyed or the "offered-v1" flag is already stored,
 * and only the positive button runs the caller's request callback.
 */
package com.talneno.ultimate.account;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

public final class NotificationPermissionUi {
    public static void offer(Activity activity, Runnable request) {
        SharedPreferences preferences = activity.getSharedPreferences("roomly-notification-permission", Activity.MODE_PRIVATE);
        if (activity.isFinishing() || activity.isDestroyed() || preferences.getBoolean("offered-v1", false)) return;
        // The flag is saved before the dialog is shown, so choosing "Later" or dismissing it still
        // stops it from appearing again.
        preferences.edit().putBoolean("offered-v1", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(AccountUi.t(activity, "Keep up with messages", "خليك على اطلاع برسائلك"))
                .setMessage(AccountUi.t(activity,
                        "Allow Roomly alerts to see private messages and incoming calls when the app is closed. You can change this later in Settings.",
                        "اسمح بتنبيهات Roomly لتعرف بوصول رسالة خاصة أو اتصال وارد والتطبيق بالخلفية. تقدر تعدّل هالخيار من الإعدادات لاحقاً."))
                .setNegativeButton(AccountUi.t(activity, "Later", "لاحقاً"), null)
                .setPositiveButton(AccountUi.t(activity, "Enable notifications", "تفعيل الإشعارات"), (dialog, which) -> request.run())
                .show();
    }

    private NotificationPermissionUi() {}
}
