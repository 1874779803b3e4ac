/*
 * Shows a dialog that explains why microphone access is needed (and camera access too, for video),
 * with a button that opens the app's system settings page so the user can grant the permissions.
 */
package com.talneno.ultimate.agora;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.talneno.ultimate.social.RoomlyUi;

public final class PermissionHelp {
    private PermissionHelp() {
    }

    /**
     * Audio-only variant whose dismiss callback does nothing.
     */
    public static void show(Activity activity) {
        show(activity, false, () -> {});
    }

    public static void show(Activity activity, boolean video, Runnable dismissed) {
        // A finishing or destroyed activity gets no dialog, so dismissed is not run in that case.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Each message is passed to RoomlyUi.tr in an English and an Arabic variant.
        String message = video
                ? RoomlyUi.tr(activity,
                "Allow microphone and camera access for video calls. Enable them in app settings, then try again.",
                "اسمح بالوصول إلى الميكروفون والكاميرا لاتصال الفيديو. فعّلهما من إعدادات التطبيق ثم أعد المحاولة.")
                : RoomlyUi.tr(activity,
                "Allow microphone access to speak or record. You can enable it in app settings, then try again.",
                "اسمح بالوصول إلى الميكروفون للتحدث أو التسجيل. يمكنك تفعيله من إعدادات التطبيق ثم إعادة المحاولة.");
        // The dismiss listener fires however the dialog closes, whether by either button or by
        // back, so dismissed runs once for each dialog that is shown.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(RoomlyUi.tr(activity, "App settings", "إعدادات التطبيق"),
                        (dialog, which) -> activity.startActivity(new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()))))
                .setOnDismissListener(dialog -> dismissed.run())
                .show();
    }
}
