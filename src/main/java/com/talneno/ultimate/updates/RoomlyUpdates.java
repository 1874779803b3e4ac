/*
 * Drives in-app update checks for one activity and shows toasts and at most one dialog at a time.
 * resume and manual check calls go through check, which proceeds only while safe holds. It fetches
 * the release metadata over HTTPS, caps it at 16,384 bytes, validates it with DirectRelease and
 * posts the outcome back to the main thread. The checking flag keeps one check in flight, the
 * checked_at preference throttles automatic checks to one per UpdatePolicy interval, and close
 * cancels the request and queued work. A Play update path, which shows restart or store dialogs,
 * is reached only from the launcher result and the install listener.
 */
package com.talneno.ultimate.updates;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talneno.ultimate.R;
import com.talneno.ultimate.agora.CallMediaService;
import com.talneno.ultimate.live.utils.RoomAudioService;
import com.talneno.ultimate.utils.RoomNetworkState;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RoomlyUpdates {
    /**
     * With redirects off, a 3xx answer fails isSuccessful and counts as a failed check;
     * callTimeout caps the whole request at 8 seconds.
     */
    private static final OkHttpClient PUBLIC_RELEASE_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .callTimeout(8, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AppCompatActivity activity;
    private final SharedPreferences preferences;
    private final AppUpdateManager manager;
    private final ActivityResultLauncher<IntentSenderRequest> launcher;
    private final InstallStateUpdatedListener installListener;

    /**
     * Set by resume and cleared by pause; checks and dialogs need it true.
     */
    private boolean resumed;
    private boolean closed;
    /**
     * True while a metadata request or Play query is in flight; cleared on the main thread when it
     * ends.
     */
    private boolean checking;
    private Call directCall;
    /**
     * The one dialog currently shown; each dialog's dismiss listener resets it to null so another
     * may open.
     */
    private AlertDialog dialog;

    public RoomlyUpdates(AppCompatActivity activity) {
        this.activity = activity;
        preferences = activity.getSharedPreferences("roomly_updates", Context.MODE_PRIVATE);
        // No Play update manager is wired in; checks go through the direct release metadata.
        manager = null;
        // registerForActivityResult must be called before the activity is started, so this object
        // has to be built early in the activity's life.
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                    if (resumed && !closed) {
                        inspectPlay(false);
                    }
                });
        // Install state updates are reposted to the main handler before any dialog is built.
        installListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                main.post(() -> offerRestart(false));
            }
        };
    }

    private boolean safe() {
        // True only while resumed, not closed, with neither room audio nor call media active, and
        // the activity neither finishing nor destroyed; for example, active room audio makes
        // automatic checks skip silently and manual ones show a toast.
        return UpdatePolicy.safe(resumed, RoomAudioService.isActive()
                || CallMediaService.isActive(), closed)
                && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void resume() {
        resumed = true;
        check(false);
    }

    public void pause() {
        resumed = false;
        if (dialog != null) {
            // Dismissing fires the dismiss listener, which also clears dialog.
            dialog.dismiss();
            dialog = null;
        }
    }

    public void close() {
        closed = true;
        pause();
        // Drops queued directDone posts; a cancelled call may still post one later, and safe
        // rejects it because closed is set, so only the flag resets run.
        main.removeCallbacksAndMessages(null);
        if (directCall != null) {
            // Cancelling makes OkHttp report onFailure, which goes through directDone.
            directCall.cancel();
        }
        if (manager != null) {
            manager.unregisterListener(installListener);
        }
    }

    public void check(boolean manual) {
        if (!safe()) {
            if (manual) {
                toast(R.string.roomly_update_after_audio);
            }
            return;
        }
        // Only the direct metadata path is entered from here.
        inspectDirect(manual);
    }

    private boolean due(boolean manual) {
        return UpdatePolicy.due(System.currentTimeMillis(),
                preferences.getLong("checked_at", 0L), manual);
    }

    private void checked() {
        // Written before the outcome is known, so a failed automatic check also waits a full
        // interval.
        preferences.edit().putLong("checked_at", System.currentTimeMillis()).apply();
    }

    private void inspectPlay(boolean manual) {
        if (!safe() || checking) {
            return;
        }
        // Cleared in both listeners so a later check can run.
        checking = true;
        manager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    checking = false;
                    if (!safe()) {
                        return;
                    }
                    // A finished download is offered for restart before the throttling below, so
                    // checked_at never holds it back.
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        offerRestart(manual);
                        return;
                    }
                    // Automatic checks are skipped when not due, when prefetch is deferred or when
                    // the network is metered; manual checks bypass all three.
                    if (!due(manual) || (!manual && (RoomNetworkState.deferPrefetch(activity)
                            || RoomNetworkState.isMetered()))) {
                        return;
                    }
                    checked();
                    if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                        if (manual) {
                            toast(R.string.roomly_update_none);
                        }
                    } else if (!info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        if (manual) {
                            offerStore();
                        }
                    } else {
                        try {
                            // Starts a flexible update; the launcher callback re-inspects when the
                            // flow returns, and a false return counts as a failure for manual
                            // checks.
                            boolean started = manager.startUpdateFlowForResult(info, launcher,
                                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
                            if (!started && manual) {
                                toast(R.string.roomly_update_failed);
                            }
                        } catch (RuntimeException error) {
                            if (manual) {
                                toast(R.string.roomly_update_failed);
                            }
                        }
                    }
                })
                .addOnFailureListener(error -> {
                    checking = false;
                    if (manual && safe()) {
                        offerStore();
                    }
                });
    }

    private void offerRestart(boolean manual) {
        // && binds tighter than ||, so the restart_deferred_at throttle applies only to automatic
        // offers; after Later is tapped at time T, automatic offers resume once UpdatePolicy.due
        // sees a full interval past T.
        if (!safe() || dialog != null || !manual && !UpdatePolicy.due(System.currentTimeMillis(),
                preferences.getLong("restart_deferred_at", 0L), false)) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.roomly_update_ready)
                .setMessage(R.string.roomly_update_restart_message)
                .setPositiveButton(R.string.roomly_update_restart,
                        (ignored, which) -> {
                            if (safe()) {
                                // completeUpdate installs the downloaded update and restarts the
                                // app; only its failure is handled here.
                                manager.completeUpdate()
                                        .addOnFailureListener(error -> {
                                            if (safe()) {
                                                toast(R.string.roomly_update_failed);
                                            }
                                        });
                            }
                        })
                .setNegativeButton(R.string.roomly_update_later,
                        (ignored, which) -> preferences.edit()
                                .putLong("restart_deferred_at", System.currentTimeMillis())
                                .apply())
                .create();
        // Clearing the field in the dismiss listener covers button taps, back presses and pause
        // alike.
        dialog.setOnDismissListener(ignored -> dialog = null);
        dialog.show();
    }

    private void offerStore() {
        if (!safe() || dialog != null) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.roomly_update_check)
                .setMessage(R.string.roomly_update_store_message)
                .setPositiveButton(R.string.roomly_update_open_store,
                        (ignored, which) -> open("https://play.google.com/store/apps/details?id=com.roomly.app"))
                .setNegativeButton(R.string.roomly_update_later, null)
                .create();
        dialog.setOnDismissListener(ignored -> dialog = null);
        dialog.show();
    }

    private void inspectDirect(boolean manual) {
        // As in offerRestart, the metered and deferred-prefetch skips apply only when manual is
        // false.
        if (checking || !due(manual) || !manual && (RoomNetworkState.deferPrefetch(activity)
                || RoomNetworkState.isMetered())) {
            return;
        }
        checked();
        checking = true;
        // Kept so close can cancel the request.
        directCall = PUBLIC_RELEASE_CLIENT.newCall(new Request.Builder()
                .url("https://updates.example/release.json").get().build());
        directCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                directDone(manual, false, true);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, including the
                // throws below.
                try (Response ignored = response) {
                    // contentLength is -1 when the length is unknown, so this rejects only a
                    // declared oversize body; the read loop enforces the cap otherwise.
                    if (!response.isSuccessful() || response.body() == null
                            || response.body().contentLength() > 16_384L) {
                        throw new IOException("metadata unavailable");
                    }
                    InputStream input = response.body().byteStream();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[2048];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                        // Checked after each chunk, so at most 16,384 bytes plus one 2,048-byte
                        // buffer are held before giving up.
                        if (output.size() > 16_384) {
                            throw new IOException("metadata too large");
                        }
                    }
                    byte[] payload = output.toByteArray();
                    if (payload.length > 16_384) {
                        throw new IOException("metadata too large");
                    }
                    // Any exception from parsing or validation, including DirectRelease's
                    // IllegalArgumentException, lands in the catch below and is reported as a
                    // failed check.
                    boolean available = DirectRelease.available(new String(payload,
                            StandardCharsets.UTF_8), "com.roomly.app", 202610042L);
                    directDone(manual, available, false);
                } catch (Exception error) {
                    directDone(manual, false, true);
                }
            }
        });
    }

    private void directDone(boolean manual, boolean available, boolean failed) {
        // OkHttp runs callbacks on its own threads; state and UI are touched only after posting to
        // the main handler.
        main.post(() -> {
            // Reset before the safe test so that a check ending while paused does not block the
            // next one.
            checking = false;
            directCall = null;
            if (!safe()) {
                return;
            }
            if (failed) {
                if (manual) {
                    toast(R.string.roomly_update_failed);
                }
            } else if (!available) {
                if (manual) {
                    toast(R.string.roomly_update_none);
                }
            } else if (dialog == null) {
                // If another dialog is already up, an available update is not shown and this
                // result is dropped until the next due check.
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.roomly_update_available)
                        .setMessage(R.string.roomly_update_direct_message)
                        .setPositiveButton(R.string.roomly_update_open_site,
                                (ignored, which) -> open("https://updates.example/#download"))
                        .setNegativeButton(R.string.roomly_update_later, null)
                        .create();
                dialog.setOnDismissListener(ignored -> dialog = null);
                dialog.show();
            }
        });
    }

    private void open(String url) {
        if (!safe()) {
            return;
        }
        try {
            // ACTION_VIEW hands the URL to whatever app handles it; with none installed, the catch
            // below shows the failure toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException error) {
            toast(R.string.roomly_update_failed);
        }
    }

    private void toast(int message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
