/*
 * Applies a mute choice to an Agora engine by setting the recording volume, and asks for
 * RECORD_AUDIO when unmuting without it. The weak map keeps the last wanted state per activity, so
 * a late permission grant turns the microphone on only if the user still wants it unmuted.
 */
package com.talneno.ultimate.live.roomtools;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.agora.PermissionHelp;
import com.talneno.ultimate.live.utils.RoomAudioService;

import io.agora.rtc2.RtcEngine;

import java.util.Collections;
import java.util.WeakHashMap;

public final class RoomMicrophone {

    private static final WeakHashMap<BaseActivity, Boolean> wanted = new WeakHashMap<>();

    private RoomMicrophone() {}

    /**
     * Returns -1 only for a null engine, otherwise 0, even when permission is still pending.
     */
    public static int apply(BaseActivity activity, RtcEngine engine, boolean muted) {
        if (engine == null) {
            return -1;
        }
        // Stored before the permission check, so muting again while the request is open makes the
        // callback skip enabling audio.
        wanted.put(activity, !muted);
        boolean granted = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        // Muting is done through the recording volume; the local stream itself stays unmuted.
        engine.adjustRecordingSignalVolume(!muted && granted ? 100 : 0);
        if (granted) {
            engine.enableLocalAudio(true);
        }
        engine.muteLocalAudioStream(false);
        if (!muted && !granted && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.requestPermissionIfNeeded(
                    Collections.singletonList(Manifest.permission.RECORD_AUDIO),
                    (allGranted, grantedPermissions, denied) -> {
                        // If permission is granted but the user has muted meanwhile, nothing is
                        // enabled; a denial opens the permission help.
                        if (allGranted && !activity.isFinishing() && !activity.isDestroyed()
                                && Boolean.TRUE.equals(wanted.get(activity))) {
                            RoomAudioService.start(activity);
                            engine.enableLocalAudio(true);
                            engine.adjustRecordingSignalVolume(100);
                        } else if (!allGranted) {
                            PermissionHelp.show(activity);
                        }
                    }
            );
        }
        return 0;
    }
}
