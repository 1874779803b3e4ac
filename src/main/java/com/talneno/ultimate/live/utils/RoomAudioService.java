/*
 * Runs a foreground service that keeps room audio alive while the app is away from the screen, and
 * tears the room down when the service ends. start tags the launch intent with the value returned
 * by MediaOwnership.claim("room"). onStartCommand stores that value, posts an ongoing silent
 * notification and promotes the service with the media playback type, adding the microphone type
 * when recording is granted. onDestroy leaves the RTC channel only if MediaOwnership.owns still
 * accepts the stored generation for "room". The static active flag is true from the start command
 * until destroy.
 */
package com.talneno.ultimate.live.utils;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.talneno.ultimate.MainApplication;
import com.talneno.ultimate.R;
import com.talneno.ultimate.agora.MediaOwnership;
import com.talneno.ultimate.agora.RoomAudioTelemetry;
import com.talneno.ultimate.utils.RoomNetworkState;

public final class RoomAudioService extends Service {
    private static final String CHANNEL = "roomly_active_audio";
    /**
     * Volatile so readers on any thread see the latest value; it is set in onStartCommand and
     * cleared in onDestroy.
     */
    private static volatile boolean active;
    private long mediaGeneration;

    public static boolean isActive() { return active; }

    /**
     * Returns false instead of throwing when the platform refuses a foreground start, so callers
     * can react without crashing. MediaOwnership.claim runs before the service itself starts.
     */
    public static boolean start(Context context) {
        try {
            ContextCompat.startForegroundService(context, new Intent(context, RoomAudioService.class).putExtra("mediaGeneration", MediaOwnership.claim("room")));
            return true;
        } catch (IllegalStateException | SecurityException ignored) {
            return false;
        }
    }

    public static void stop(Context context) { context.stopService(new Intent(context, RoomAudioService.class)); }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        active = true;
        // A null intent, or one without the extra, leaves the generation at 0.
        mediaGeneration = intent == null ? 0 : intent.getLongExtra("mediaGeneration", 0);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.bell_16).setContentTitle(getString(R.string.app_name))
                .setOngoing(true).setSilent(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) notification.setContentIntent(PendingIntent.getActivity(this, 1061,
                launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The microphone type is added only on R and later and only when RECORD_AUDIO is granted,
        // so the declared type matches what the app may actually use.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK : 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        }
        try {
            ServiceCompat.startForeground(this, 1061, notification.build(), type);
        } catch (SecurityException | IllegalStateException ignored) {
            stopSelf();
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Removing the task ends the room without finishing its Activity, then stops this service.
     */
    @Override public void onTaskRemoved(Intent rootIntent) {
        RoomSession.taskRemoved();
        stopSelf();
    }

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public void onDestroy() {
        active = false;
        RoomAudioTelemetry.finish();
        RoomNetworkState.resetAudioQuality();
        try {
            MainApplication application = (MainApplication) getApplication();
            // Only the holder of the current "room" claim leaves the channel, so a newer owner of
            // the engine is not cut off by an older service's destroy. The finally block runs
            // super.onDestroy even if the cast or the cleanup throws.
            if (MediaOwnership.owns(mediaGeneration, "room")) {
                RoomSession.taskRemoved();
                if (application.rtcEngine() != null) application.rtcEngine().leaveChannel();
            }
        } finally {
            super.onDestroy();
        }
    }
}
