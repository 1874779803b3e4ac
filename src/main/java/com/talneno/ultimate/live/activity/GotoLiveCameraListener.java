/*
 * Forwards camera events from the cameraview library to GotoLiveActivity, reading and writing its
 * fields directly. Opening the camera marks it ready and runs any queued action. A taken picture
 * either builds the filter thumbnails or goes to the activity's normal picture handler. Errors
 * cancel the picture timeout and close dialogs. Recording start and end switch the segment bar,
 * music playback, the record button's pulse and the other controls.
 */
package com.talneno.ultimate.live.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.talneno.ultimate.live.adapter.FilterAdapter;
import com.talneno.ultimate.util.PrivateLog;
import com.talneno.ultimate.utils.BitmapUtil;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;

class GotoLiveCameraListener extends CameraListener {

    private final GotoLiveActivity activity;

    GotoLiveCameraListener(final GotoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraOpened(CameraOptions options) {
        activity.isCameraReady = true;
        // -1 means nothing is queued; an action requested before the camera opened runs here.
        if (activity.pendingAction != -1) {
            activity.executePendingAction();
        }
    }

    @Override
    public void onPictureTaken(PictureResult result) {

        // A snapshot taken only to build the filter preview thumbnails
        if (activity.isFilterSnapshot) {
            // Cleared first so the next picture goes to handlePictureTaken instead.
            activity.isFilterSnapshot = false;
            activity.waitDialog.dismiss();
            result.toBitmap(bmp -> {
                if (bmp != null) {

                    // The image is cropped to a 250 square thumbnail, then rounded with radius 10;
                    // each source bitmap is recycled once the next step has returned its result.
                    Bitmap squareThumb = BitmapUtil.getSquareThumbnail(bmp, 250);
                    bmp.recycle();

                    Bitmap rounded = BitmapUtil.addRoundCorners(squareThumb, 10);
                    squareThumb.recycle();

                    FilterAdapter adapter =
                            new FilterAdapter(activity, rounded);

                    // Tapping a thumbnail applies that filter to the live preview.
                    adapter.setListener(filter ->
                            activity.applyPreviewFilter(filter));

                    activity.binding.rvFilters.setAdapter(adapter);
                    activity.binding.rvFilters.setVisibility(View.VISIBLE);

                }
                // Runs even when decoding yields null, so the dialog still closes.
                activity.waitDialog.dismiss();
            });
            return;
        }
        activity.handlePictureTaken(result);

    }

    @Override
    public void onCameraError(CameraException exception) {
        // Removing the timeout keeps it from firing after the error has been handled.
        activity.mHandler.removeCallbacks(activity.pictureTimeoutRunnable);
        activity.dismissDialogSafely();
        activity.waitDialog.dismiss();
        PrivateLog.e("GotoLiveActivity", "Camera error: " + exception.getMessage());
    }

    @Override
    public void onVideoRecordingStart() {
        activity.binding.segments.resume();
        activity.configureMediaPlayerSpeed();
        if (activity.mMediaPlayer != null) activity.mMediaPlayer.start();
        // The pulse loops until onVideoRecordingEnd stops it.
        activity.mPulse = YoYo.with(Techniques.Pulse).repeat(YoYo.INFINITE).playOn(activity.binding.record);
        activity.binding.record.setSelected(true);
        activity.toggleVisibility(false);
    }

    @Override
    public void onVideoRecordingEnd() {
        activity.binding.segments.pause();
        activity.binding.segments.addDivider();
        // Cancels any scheduled stop, then processes the clip 500 ms later.
        activity.mHandler.removeCallbacks(activity.mStopper);
        activity.mHandler.postDelayed(() -> activity.processCurrentRecording(), 500);
        if (activity.mMediaPlayer != null) activity.mMediaPlayer.pause();
        if (activity.mPulse != null) activity.mPulse.stop();
        activity.binding.record.setSelected(false);
        activity.toggleVisibility(true);
    }
}
