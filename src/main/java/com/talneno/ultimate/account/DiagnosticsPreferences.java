/*
 * Stores the two opt-in flags in a private SharedPreferences file, where both default to false
 * when unset, and passes them to Firebase Crashlytics and Analytics. apply copies the stored
 * choices into both SDKs. The setters save first and then enable collection only if the save
 * succeeded.
 */
package com.talneno.ultimate.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class DiagnosticsPreferences {
    private static SharedPreferences prefs(Context context) { return context.getSharedPreferences("roomly_optional_diagnostics", Context.MODE_PRIVATE); }
    public static boolean crashes(Context context) { return prefs(context).getBoolean("crashes", false); }
    public static boolean analytics(Context context) { return prefs(context).getBoolean("analytics", false); }
    public static void apply(Context context) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(crashes(context));
        // When crash reporting is off, reports already queued on the device are discarded.
        if (!crashes(context)) crashlytics.deleteUnsentReports();
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(analytics(context));
    }
    public static boolean setCrashes(Context context, boolean value) {
        // commit writes synchronously and reports success, which the settings screen uses to
        // decide whether to warn.
        boolean saved = prefs(context).edit().putBoolean("crashes", value).commit();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Collection turns on only when the user opts in and the write succeeds; true with a
        // failed commit leaves it off and deletes unsent reports.
        crashlytics.setCrashlyticsCollectionEnabled(value && saved);
        if (!value || !saved) crashlytics.deleteUnsentReports();
        return saved;
    }
    public static boolean setAnalytics(Context context, boolean value) {
        boolean previous = analytics(context);
        boolean saved = prefs(context).edit().putBoolean("analytics", value).commit();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(value && saved);
        // Analytics data is reset only when collection was on before and is now off or unsaved.
        if (previous && (!value || !saved)) analytics.resetAnalyticsData();
        return saved;
    }
    private DiagnosticsPreferences() {}
}
