package com.talneno.ultimate;

import android.app.Application;
import android.util.Log;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/** The app process: owns the one Agora engine that rooms and calls share. */
public class MainApplication extends Application {
    private RtcEngine engine;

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
