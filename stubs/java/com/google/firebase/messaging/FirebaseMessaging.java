/*
 * Stand-in for Firebase Cloud Messaging. The real library (firebase-messaging 24.1.0) loads and
 * runs here, but its getToken() fails with MISSING_INSTANCEID_SERVICE: the token comes from Google
 * Play services (not on the JVM) and Google's installation server (not reachable). This one gives
 * each install its own token, made once and kept in the app's preferences, in FCM's
 * "<installation id>:APA91b…" form.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    /** This install's registration token. */
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("com.google.android.gms.appid", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = random(16) + ":APA91b" + random(100);
            prefs.edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
