package com.talneno.ultimate.live.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.filter.Filter;
import com.talneno.ultimate.R;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.databinding.ActivityGotoLiveBinding;
import com.talneno.ultimate.dialog.CustomDialogClass;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.RoomlyUi;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets up and opens one's own audio room: its name and privacy, over the front camera's preview (with
 * preview filters built from a snapshot, and a short intro clip from the record button). "Go live" opens
 * the room on the server, then the host's room page with it.
 */
public class GotoLiveActivity extends BaseActivity {
    /** The filter thumbnails, the action that waits for the camera to open. */
    static final int ACTION_FILTERS = 0;
    private static final long MAX_CLIP_MS = 15_000;

    ActivityGotoLiveBinding binding;
    boolean isCameraReady;
    int pendingAction = -1;
    boolean isFilterSnapshot;
    CustomDialogClass waitDialog;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /** A snapshot that never arrives releases the wait dialog after 8 s. */
    final Runnable pictureTimeoutRunnable = () -> { isFilterSnapshot = false; dismissDialogSafely(); };
    /** Background music of the intro clip; none is chosen on this page. */
    MediaPlayer mMediaPlayer;
    YoYo.YoYoString mPulse;
    final Runnable mStopper = () -> binding.camera.stopVideo();
    private File recording, introClip;
    private Call<JsonObject> opening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goto_live);
        waitDialog = new CustomDialogClass(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        binding.camera.addCameraListener(new GotoLiveCameraListener(this));
        binding.segments.setMaxMs(MAX_CLIP_MS);
        binding.rvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.btnClose.setOnClickListener(v -> finish());
        binding.btnFilter.setOnClickListener(v -> {
            pendingAction = ACTION_FILTERS;
            if (isCameraReady) executePendingAction();
        });
        binding.record.setOnClickListener(v -> {
            if (!isCameraReady) return;
            if (binding.camera.isTakingVideo()) { binding.camera.stopVideo(); return; }
            recording = new File(getCacheDir(), "room_intro_" + System.currentTimeMillis() + ".mp4");
            binding.camera.takeVideoSnapshot(recording);
            mHandler.postDelayed(mStopper, MAX_CLIP_MS);
        });
        binding.btnGoLive.setOnClickListener(v -> goLive());
    }

    /** Opens the room on the server, then the host page with it; the privacy goes along as "privacy". */
    private void goLive() {
        String name = binding.etRoomName.getText().toString().trim();
        if (name.isEmpty()) {
            binding.etRoomName.setError(RoomlyUi.tr(this, "Give your room a name", "اكتب اسماً لغرفتك"));
            return;
        }
        if (opening != null) return;
        String privacy = binding.cbPrivate.isChecked() ? "Private" : "Public";
        JsonObject body = new JsonObject();
        body.addProperty("roomName", name);
        body.addProperty("privacy", privacy);
        opening = RetrofitBuilder.create().openLiveRoom(body);
        opening.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                opening = null;
                JsonObject room = response.body() == null ? null : response.body().getAsJsonObject("liveUser");
                if (isFinishing() || room == null) { failed(); return; }
                startActivity(new Intent(GotoLiveActivity.this, HostLiveAudioActivity.class)
                        .putExtra("data", room.toString()).putExtra("privacy", privacy));
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                opening = null;
                if (!call.isCanceled()) failed();
            }
        });
    }

    private void failed() {
        Toast.makeText(this, R.string.failed_to_load_data_please_try_again, Toast.LENGTH_SHORT).show();
    }

    void executePendingAction() {
        int action = pendingAction;
        pendingAction = -1;
        if (action != ACTION_FILTERS) return;
        isFilterSnapshot = true;
        waitDialog.show();
        mHandler.postDelayed(pictureTimeoutRunnable, 8000);
        binding.camera.takePictureSnapshot();
    }

    void applyPreviewFilter(Filter filter) {
        binding.camera.setFilter(filter);
    }

    /** Only filter snapshots are taken here; any other picture just ends the wait. */
    void handlePictureTaken(PictureResult result) {
        mHandler.removeCallbacks(pictureTimeoutRunnable);
        dismissDialogSafely();
    }

    void dismissDialogSafely() {
        if (waitDialog != null && waitDialog.isShowing() && !isFinishing() && !isDestroyed()) waitDialog.dismiss();
    }

    void configureMediaPlayerSpeed() {
        if (mMediaPlayer != null) mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(1f));
    }

    /** Hides the room setup while a clip records. */
    void toggleVisibility(boolean visible) {
        binding.lytSetup.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.btnClose.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** The finished clip replaces the earlier intro; an empty one is dropped. */
    void processCurrentRecording() {
        if (recording == null) return;
        if (recording.length() > 0) {
            if (introClip != null) introClip.delete();
            introClip = recording;
        } else recording.delete();
        recording = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview needs the camera permission; without it the page is a plain setup form.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) binding.camera.open();
    }

    @Override
    protected void onPause() {
        binding.camera.close();
        isCameraReady = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (opening != null) opening.cancel();
        mHandler.removeCallbacksAndMessages(null);
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        binding.camera.destroy();
        super.onDestroy();
    }
}
