package com.talneno.ultimate.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.maintenance.MaintenanceGate;
import com.talneno.ultimate.retrofit.Const;
import com.talneno.ultimate.social.RoomlyUi;

import java.util.Locale;

/** Base of the app's screens: the session is ready before subclasses run, they speak the language chosen in the app, and a server maintenance notice is shown on every open screen. */
public class BaseActivity extends AppCompatActivity {
    /** True while the user is in a live room. */
    public static boolean STATUS_LIVE;
    /** True while a video call is running. */
    public static boolean STATUS_VIDEO_CALL;

    protected SessionManager sessionManager;

    /** The language chosen in the app (Const.SELECTED_LANGUAGE), when there is one, is the screen's locale. */
    @Override
    protected void attachBaseContext(Context base) {
        String language = new SessionManager(base).getStringValue(Const.SELECTED_LANGUAGE);
        if (!language.isEmpty()) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sessionManager = new SessionManager(this);
        super.onCreate(savedInstanceState);
        MaintenanceGate.state().observe(this, maintenance -> {
            if (maintenance) new AlertDialog.Builder(this)
                    .setMessage(RoomlyUi.tr(this, "Roomly is under maintenance. Please try again later.", "Roomly قيد الصيانة. حاول لاحقاً."))
                    .setPositiveButton(android.R.string.ok, null).show();
        });
    }
}
