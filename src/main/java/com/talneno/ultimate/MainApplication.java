package com.talneno.ultimate;

import android.app.Application;
import android.util.Log;

import com.talneno.ultimate.live.utils.RoomSession;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/** The app process: owns the one Agora engine that rooms and calls share, and the room session. */
public class MainApplication extends Application {
    private RtcEngine engine;

    @Override
    public void onCreate() {
        super.onCreate();
        RoomSession.install(this);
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
