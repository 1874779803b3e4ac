package com.talneno.ultimate;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.talneno.ultimate.account.DiagnosticsPreferences;
import com.talneno.ultimate.activity.CallIncomeActivity;
import com.talneno.ultimate.live.utils.RoomSession;
import com.talneno.ultimate.social.GameWinNotices;
import com.talneno.ultimate.social.pack.GrandGiftNotices;
import com.talneno.ultimate.utils.NetWorkChangeReceiver;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/** The app process: owns the one Agora engine that rooms and calls share, the room session, the notices, incoming calls and Firebase. */
public class MainApplication extends Application {
    private RtcEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The stored diagnostics choices reach Firebase before anything can report.
        DiagnosticsPreferences.apply(this);
        RoomSession.install(this);
        // Grand-gift and game-win notices show over whichever screen is in front.
        GrandGiftNotices.install(this);
        GameWinNotices.install(this);
        // Private calls rung to the user open their ringing screen from the app.
        CallIncomeActivity.install(this);
        // The first connectivity broadcast starts RoomNetworkState for the whole process.
        registerReceiver(new NetWorkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Created on first use with the app id from settings; null when the engine cannot start. */
    public synchronized RtcEngine rtcEngine() {
        if (engine == null) {
            try {
                engine = RtcEngine.create(this, getString(R.string.agora_app_id), new IRtcEngineEventHandler() { });
            } catch (Exception e) {
                Log.e("MainApplication", "RTC engine unavailable", e);
            }
        }
        return engine;
    }
}
