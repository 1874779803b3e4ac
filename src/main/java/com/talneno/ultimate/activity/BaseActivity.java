package com.talneno.ultimate.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.maintenance.MaintenanceGate;
import com.talneno.ultimate.social.RoomlyUi;

/** Base of the app's screens: the session is ready before subclasses run, and a server maintenance notice is shown on every open screen. */
public class BaseActivity extends AppCompatActivity {
    /** True while the user is in a live room. */
    public static boolean STATUS_LIVE;
    /** True while a video call is running. */
    public static boolean STATUS_VIDEO_CALL;

    protected SessionManager sessionManager;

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
