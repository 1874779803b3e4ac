package com.talneno.ultimate.profile.activity;

import android.app.Activity;
import android.net.Uri;

/** Opens the host or agency portal, a web page of the app's server, in WebActivity in the user's language. */
public final class PortalLauncher {
    private static final String PORTAL = "https://app.example/portal/";

    private PortalLauncher() {
    }

    /** kind is "host" or "agency"; an empty language leaves the server's default. */
    public static void open(Activity activity, String title, String kind, String language) {
        WebActivity.open(activity, title, PORTAL + Uri.encode(kind) + "?lang=" + Uri.encode(language == null ? "" : language), false);
    }
}
