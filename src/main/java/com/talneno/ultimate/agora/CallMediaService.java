/*
 * Keeps a call notification in the foreground through static state shared between the calling
 * activity and the service instance. start stores the termination callback, counts a pending start
 * and launches the service. onCreate promotes it to the foreground at once, and each start command
 * then consumes one pending start and reposts the notification with a relaunch intent and
 * call-specific service types. The notification's hangup action, removal of the task and onDestroy
 * all run the stored callback at most once. Stop requests are held back while a start is still
 * pending.
 */
package com.talneno.ultimate.agora;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.talneno.ultimate.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Foreground service that shows the ongoing private call notification while a call is active.
 */
public final class CallMediaService extends Service {
    private static final String CHANNEL = "roomly_private_call";
    /**
     * Counts start requests whose onStartCommand has not run yet. stopWhenStarted skips
     * stopService while this is nonzero, so a stop cannot destroy the service between
     * startForegroundService and its start command.
     */
    private static final AtomicInteger pendingStarts = new AtomicInteger();
    /**
     * A null value means no call is registered. Readers take it and clear it before running it, so
     * a later terminate or onDestroy does not run it a second time.
     */
    private static volatile Runnable termination;
    /**
     * Stays false when promotion in onCreate threw, and start commands then stop instead of
     * reposting.
     */
    private boolean foregroundReady;

    @Nullable
    @Override public IBinder onBind(Intent intent) { return null; }

    public static boolean isActive() { return termination != null; }

    public static void start(
        Activity owner,
        @Nullable String id,
        boolean video,
        Runnable onStop) {
        // Set before launching, so the start command finds a call registered. If launching throws,
        // the count and callback are rolled back and the exception is rethrown.
        termination = onStop;
        Intent intent = new Intent(owner, CallMediaService.class)
            .putExtra("video", video)
            .putExtra("callId", id);
        // Relaunch target for the notification's content intent.
        intent.putExtra("resume", new Intent(owner.getIntent()).setClass(owner, owner.getClass()));
        pendingStarts.incrementAndGet();
        try { ContextCompat.startForegroundService(owner, intent); }
        catch (RuntimeException e) { pendingStarts.decrementAndGet(); termination = null; throw e; }
    }

    public static void terminate(Context context) {
        Runnable callback = termination;
        termination = null;
        if (callback != null) callback.run();
        stopWhenStarted(context);
    }

    /**
     * Unlike terminate, this drops the callback without running it.
     */
    public static void stop(Context context) {
        termination = null;
        stopWhenStarted(context);
    }

    private static void stopWhenStarted(Context context) {
        // For example, after start (count 1) and then stop, nothing is stopped here. The later
        // start command brings the count to 0, finds termination null and calls stopSelf.
        if (pendingStarts.get() == 0) {
            context.stopService(new Intent(context, CallMediaService.class));
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        // Promote to foreground right away, before any start command arrives.
        try {
            Notification notification = notification(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(724, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(724, notification);
            }
            foregroundReady = true;
        } catch (RuntimeException ignored) {
            // The service gives up at once, so start commands arriving afterwards find
            // foregroundReady false.
            stopSelf();
        }
    }

    private Notification notification(@Nullable Intent request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Runs on every build, and recreating an existing channel with the same values has no
            // effect.
            manager.createNotificationChannel(new NotificationChannel(
                CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent end = new Intent(this, CallMediaService.class).setAction("hangup");
        // The end-call button sends an intent with action "hangup" back to this service, where
        // onStartCommand routes it to terminate.
        PendingIntent endIntent = PendingIntent.getService(
            this, 724, end, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_call)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.roomly_private_call_active))
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .addAction(R.drawable.ic_call, getString(R.string.roomly_end_call_action), endIntent);
        // onCreate passes null, so the first notification has no tap target until a start command
        // reposts it with the resume intent.
        Intent relaunch = request == null ? null : request.getParcelableExtra("resume");
        if (relaunch != null) {
            PendingIntent open = PendingIntent.getActivity(
                this, 725, relaunch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(open);
        }
        return builder.build();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // Checked before the count is decremented, because hangup intents were never counted by
        // start().
        if (intent != null && "hangup".equals(intent.getAction())) {
            terminate(this);
            return START_NOT_STICKY;
        }
        if (intent != null && !"hangup".equals(intent.getAction())) {
            // Clamped at zero so an intent that start() did not count cannot push the count
            // negative.
            pendingStarts.updateAndGet(count -> Math.max(0, count - 1));
        }
        // With no call registered, for example after stop or terminate, or with foreground
        // promotion failed, the service stops only if no other start is still pending.
        if (!foregroundReady || intent == null || termination == null) {
            if (pendingStarts.get() == 0) stopSelf();
            return START_NOT_STICKY;
        }
        // Media playback plus microphone, and camera for video calls.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? (intent.getBooleanExtra("video", false)
                ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE | ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                : ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            : ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
        try {
            // The overload that takes a service type exists from Android Q onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(724, notification(intent), type);
            } else {
                startForeground(724, notification(intent));
            }
        } catch (RuntimeException ignored) {
            // The callback is still set here, so the onDestroy that follows stopSelf runs it.
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override public void onTaskRemoved(Intent rootIntent) {
        // Swiping the app away from recents ends the call the same way the hangup action does.
        terminate(this);
    }

    @Override public void onDestroy() {
        // Covers a destruction that was not preceded by terminate or stop, such as stopSelf after
        // a failed promotion, so the call's callback still runs.
        Runnable callback = termination;
        termination = null;
        if (callback != null) callback.run();
        super.onDestroy();
    }
}
