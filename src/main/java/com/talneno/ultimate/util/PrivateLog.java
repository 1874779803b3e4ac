package com.talneno.ultimate.util;

import android.util.Log;

/** The app's log: messages go to the platform log under the caller's tag. */
public final class PrivateLog {
    private PrivateLog() { }

    public static void e(String tag, String message) { Log.e(tag, message); }

    public static void e(String tag, String message, Throwable error) { Log.e(tag, message, error); }

    public static void w(String tag, String message, Throwable error) { Log.w(tag, message, error); }
}
