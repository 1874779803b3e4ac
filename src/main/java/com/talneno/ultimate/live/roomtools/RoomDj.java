/*
 * Runs a room music player that mixes audio files picked on the device into the room's voice
 * stream and reports each state change to the room. Picked tracks are queued, copied on one worker
 * thread into the cache, and handed to the RTC engine's audio mixing once a publisher token
 * arrives; the engine's mixing events come back through onMixingState. A generation counter ties
 * every asynchronous step to the play request that started it, so a later play, stop or dispose
 * makes older callbacks drop their work and delete their copies. Pause, resume and start are sent
 * as a "music" command through the control panel, and the engine acts only when the command is
 * accepted. The worker thread only copies files and looks up names, posting its results back
 * through the main handler.
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.talneno.ultimate.R;
import com.talneno.ultimate.agora.RoomlyRtc;
import com.talneno.ultimate.social.RoomlySheet;
import com.talneno.ultimate.social.RoomlyUi;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;

public final class RoomDj {

    private final ComponentActivity activity;
    private final Supplier<RtcEngine> engine;
    private final Supplier<RoomControlPanel> controls;
    private final BooleanSupplier seated;
    /**
     * One thread, so name lookups and copies run in the order they were submitted; shutdownNow in
     * dispose interrupts a running copy, which the copy loop checks.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ActivityResultLauncher<String[]> picker;
    /**
     * The play queue, capped at 30 entries by the picker callback; index points into it and is
     * kept in range when entries are removed.
     */
    private final List<Uri> tracks = new ArrayList<>();
    /**
     * Display names by Uri, filled by resolveNames and by play; name() falls back to a numbered
     * label for any Uri missing here.
     */
    private final Map<Uri, String> names = new HashMap<>();
    private final Random random = new Random();
    private Supplier<String> channel;
    /** Sets the microphone as its button has it; RoomTools hands it in. */
    private Runnable microphone = () -> { };
    private BottomSheetDialog dialog;
    private BottomSheetDialog queueDialog;
    private LinearLayout queueBody;
    /**
     * The cache copy the engine is mixing now; stopEngine deletes it, so it must be set only after
     * the previous mix is stopped.
     */
    private File currentFile;
    private RoomlyRtc.Ticket publisherTicket;
    /**
     * A copy waiting on publisherTicket; cancelPublisher deletes it because a cancelled ticket
     * never calls back.
     */
    private File publisherCopy;
    private TextView status;
    private TextView counter;
    private TextView timer;
    private SeekBar progress;
    private ImageButton playButton;
    private ImageButton repeatButton;
    private ImageButton shuffleButton;
    private TextView repeatLabel;
    private boolean shuffle;
    private boolean disposed;
    private boolean playing;
    /**
     * True from a play or pause request until its outcome; it disables the play button and blocks
     * toggle and end-of-track advance.
     */
    private boolean pending;
    private boolean paused;
    /**
     * Set only once the engine reports playing or paused; until then position, seek and volume
     * calls to the engine are skipped.
     */
    private boolean mixingReady;
    /**
     * While the user drags the progress bar, updateTime leaves the bar alone so the ticker does
     * not pull the thumb back.
     */
    private boolean seeking;
    private boolean localMuted;
    /** Set while the microphone signal is zeroed for an owner who plays without a seat. */
    private boolean microphoneSilenced;
    /**
     * Range 0 to 100, applied to both the published and the local playout mixing volume.
     */
    private int volumeValue = 75;
    /**
     * Cycles through three values compared with MusicQueue's OFF, ONE and ALL constants.
     */
    private int repeat;
    private String title = "";
    /**
     * Volatile because the worker's copy loop reads it; play and stopLocal increment it to
     * invalidate older work.
     */
    private volatile int generation;
    private int index;

    /**
     * Refreshes the timer every 500 ms while the player sheet is showing and stops posting itself
     * once the sheet closes or the player is disposed.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (!disposed && dialog != null && dialog.isShowing()) {
                main.postDelayed(this, 500);
            }
        }
    };

    public RoomDj(ComponentActivity activity, Supplier<RtcEngine> engine,
            Supplier<RoomControlPanel> controls, BooleanSupplier seated) {
        this.activity = activity;
        this.engine = engine;
        this.controls = controls;
        this.seated = seated;
        // The picker is registered in the constructor because AndroidX requires
        // registerForActivityResult before the activity is started.
        this.picker = activity.registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), uris -> {
            // Permission is checked again because the user's role or seat may have changed while
            // the picker was open.
            if (!allowed() || (controls.get().owner() == false && seated.getAsBoolean() == false)) return;
            if (uris.isEmpty()) return;
            boolean first = tracks.isEmpty();
            for (Uri uri : uris) {
                // The cap is checked before the duplicate test, so with 28 queued and 5 new files
                // picked, only the first 2 are added.
                if (tracks.size() >= 30) break;
                if (!tracks.contains(uri)) tracks.add(uri);
            }
            // Names are looked up for the whole queue, not only the new entries.
            resolveNames(new ArrayList<>(tracks));
            renderQueue();
            // Playback starts on its own only when the queue was empty before this pick; otherwise
            // the new tracks just join the queue.
            if (first) { index = 0; play(); }
            refresh();
        });
    }

    public void setChannel(Supplier<String> channel) { this.channel = channel; }

    public void setMicrophone(Runnable restore) { microphone = restore; }

    /** Gives the microphone back once, after it was zeroed for playing without a seat. */
    private void restoreMicrophone() {
        if (!microphoneSilenced) return;
        microphoneSilenced = false;
        microphone.run();
    }

    /**
     * Local mute only silences what this device hears; the published volume keeps volumeValue.
     */
    public void setLocalMuted(boolean muted) { localMuted = muted; applyMixVolume(); }

    private void applyMixVolume() {
        // Before the engine reports mixing the adjustment is skipped; onMixingState applies it
        // once mixingReady is set.
        if (engine.get() == null || !mixingReady) return;
        engine.get().adjustAudioMixingPublishVolume(volumeValue);
        engine.get().adjustAudioMixingPlayoutVolume(localMuted ? 0 : volumeValue);
    }

    /**
     * Whether the user may open the player and send music commands: not disposed, a control panel
     * exists, and the user is owner or an active admin.
     */
    private boolean allowed() {
        return !disposed && controls.get() != null && (controls.get().activeAdmin() || controls.get().owner());
    }

    /**
     * Whether the user may also play: allowed, plus being owner or seated, plus an engine; most
     * engine calls are guarded by this.
     */
    private boolean ready() {
        return allowed() && (controls.get().owner() || seated.getAsBoolean()) && engine.get() != null;
    }

    /**
     * Returns the Arabic text when the primary locale's language is "ar", and the English text
     * otherwise.
     */
    private String t(String english, String arabic) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("ar")
                ? arabic : english;
    }

    /**
     * Builds a fresh player sheet on each call after the same permission checks the picker makes,
     * then starts the ticker.
     */
    public void show() {
        if (allowed() == false) { toast(R.string.roomly_controls_admin_only); return; }
        if (controls.get().owner() == false && seated.getAsBoolean() == false) {
            toast(R.string.roomly_dj_seat_first);
            return;
        }
        // The old sheet's dismiss listener still sees itself as current here, so it stops the
        // ticker and clears the field before the new sheet replaces it.
        if (dialog != null) dialog.dismiss();

        RoomlySheet sheet = new RoomlySheet(activity, activity.getString(R.string.my_music));
        dialog = sheet.dialog;
        LinearLayout body = sheet.body;
        sheet.addHeaderAction(R.drawable.ic_roomly_queue,
                t("Current playlist", "القائمة الحالية"), this::showQueue);

        body.addView(label(t("Your tracks, shared with the room",
                "مقاطعك الصوتية، مع الجميع في الغرفة"), 13, false));

        status = label("", 18, true);
        status.setGravity(Gravity.CENTER);
        status.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        status.setMaxLines(2);
        status.setEllipsize(TextUtils.TruncateAt.END);
        body.addView(status);

        counter = label("", 12, false);
        counter.setGravity(Gravity.CENTER);
        counter.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        counter.setTextDirection(View.TEXT_DIRECTION_LTR);
        body.addView(counter);

        progress = new SeekBar(activity);
        tintSeek(progress);
        // Forced left-to-right so the bar and timer read the same way in Arabic layouts.
        progress.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        body.addView(progress, new LinearLayout.LayoutParams(MATCH_PARENT, dp(40)));
        timer = label("0:00 / 0:00", 12, false);
        timer.setGravity(Gravity.CENTER);
        timer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        body.addView(timer);
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // While dragging, the timer shows the dragged position against the total, since
                // updateTime is paused by seeking.
                if (fromUser) timer.setText(time(value) + " / " + time(bar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) { seeking = true; }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                // The seek is applied only on release; progress is in milliseconds because
                // updateTime sets the maximum to the mixing duration.
                if (ready() && playing && mixingReady
                        && engine.get().setAudioMixingPosition(bar.getProgress()) < 0) {
                    toast(R.string.roomly_dj_error);
                }
            }
        });

        LinearLayout controlsRow = row();
        controlsRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        controlsRow.setGravity(Gravity.CENTER);
        shuffleButton = icon(R.drawable.ic_roomly_shuffle,
                t("Shuffle", "تشغيل عشوائي"), () -> { shuffle = !shuffle; refresh(); });
        controlsRow.addView(shuffleButton);
        controlsRow.addView(icon(R.drawable.ic_roomly_previous, activity.getString(R.string.roomly_dj_previous), () -> {
            if (!ready() || tracks.isEmpty()) return;
            // Past 3 seconds into a track, Previous restarts it; at 2,000 ms on index 3 it moves
            // to index 2, and on index 0 it replays index 0.
            if (playing && mixingReady && engine.get().getAudioMixingCurrentPosition() > 3_000) {
                engine.get().setAudioMixingPosition(0);
                return;
            }
            index = index > 0 ? index - 1 : 0;
            play();
        }));
        playButton = icon(R.drawable.ic_roomly_play,
                activity.getString(R.string.roomly_dj_play), this::toggle);
        playButton.setLayoutParams(new LinearLayout.LayoutParams(dp(64), dp(64)));
        controlsRow.addView(playButton);
        controlsRow.addView(icon(R.drawable.ic_roomly_next, activity.getString(R.string.roomly_dj_next),
                () -> advance(false)));
        repeatButton = icon(R.drawable.ic_roomly_repeat,
                t("Repeat off", "بدون تكرار"), () -> { repeat = (repeat + 1) % 3; refresh(); });
        controlsRow.addView(repeatButton);
        body.addView(controlsRow);
        repeatLabel = label("", 12, false);
        repeatLabel.setGravity(Gravity.CENTER);
        repeatLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        body.addView(repeatLabel);

        LinearLayout files = row();
        files.setGravity(Gravity.CENTER);
        files.addView(icon(R.drawable.ic_roomly_add,
                t("Add audio files", "إضافة مقاطع صوتية"),
                () -> picker.launch(new String[]{"audio/*"})));
        files.addView(icon(R.drawable.ic_roomly_stop, activity.getString(R.string.roomly_dj_stop), this::stop));
        body.addView(files);

        body.addView(label(activity.getString(R.string.roomly_dj_volume), 13, false));
        SeekBar volume = new SeekBar(activity);
        tintSeek(volume);
        volume.setMax(100);
        // Starts at the stored level so a reopened sheet shows the volume chosen before.
        volume.setProgress(volumeValue);
        body.addView(volume);
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Changes are ignored unless the user may play, so the stored level only moves
                // while it can be applied.
                if (fromUser && ready()) { volumeValue = value; applyMixVolume(); }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        body.addView(label(activity.getString(R.string.roomly_dj_source), 11, false));

        // The captured sheet lets the listener ignore a dismissal of an older sheet after a newer
        // one has replaced it; the queue sheet is closed either way.
        BottomSheetDialog current = dialog;
        dialog.setOnDismissListener(ignored -> {
            if (dialog == current) main.removeCallbacks(ticker);
            if (queueDialog != null) queueDialog.dismiss();
            if (dialog == current) dialog = null;
        });
        current.show();
        refresh();
        // Removing before posting keeps a second show() from running two tickers at once.
        main.removeCallbacks(ticker);
        main.post(ticker);
    }

    /**
     * When stopped, opens the picker for an empty queue or plays the current track; when playing,
     * sends pause or resume first and acts on the engine only after the command is accepted.
     */
    private void toggle() {
        if (ready() == false || pending) return;
        if (playing == false) {
            if (tracks.isEmpty()) {
                picker.launch(new String[]{"audio/*"});
            } else {
                play();
            }
            return;
        }
        if (mixingReady == false) return;
        // The token makes a late answer to this command do nothing if a newer play or stop
        // happened meanwhile.
        int token = generation;
        boolean pausing = paused == false;
        // Pending is set before sending so a second tap cannot send another command; the rejected
        // path clears it.
        pending = true;
        refresh();
        command(pausing ? "paused" : "playing", () -> {
            if (token != generation || ready() == false) return;
            pending = false;
            RtcEngine rtc = engine.get();
            // A failing pause or resume call stops playback entirely rather than leaving the flags
            // out of step with the engine.
            int result = pausing ? rtc.pauseAudioMixing() : rtc.resumeAudioMixing();
            if (result < 0) {
                stop();
                toast(R.string.roomly_dj_error);
                return;
            }
            paused = pausing;
            refresh();
        }, () -> { if (token == generation) { pending = false; refresh(); } });
    }

    /**
     * ended is true when the engine finished the track itself and false for the Next button;
     * MusicQueue.next returns a negative index when playback should end.
     */
    private void advance(boolean ended) {
        if (!ready() || tracks.isEmpty()) return;
        int next = MusicQueue.next(index, tracks.size(), repeat, ended, shuffle, random);
        if (next < 0) {
            stop();
            return;
        }
        index = next;
        play();
    }

    /**
     * Looks up each display name on the worker, cut to 100 characters, and posts it to the main
     * thread; a result is dropped if the track was removed or the player disposed meanwhile.
     */
    private void resolveNames(List<Uri> uris) {
        worker.submit(() -> {
            for (Uri uri : uris) {
                try (Cursor cursor = activity.getContentResolver()
                        .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor == null || cursor.moveToFirst() == false) continue;
                    String found = cursor.getString(0);
                    if (found == null) continue;
                    String name = found.substring(0, Math.min(100, found.length()));
                    main.post(() -> {
                        if (!disposed && tracks.contains(uri)) {
                            names.put(uri, name);
                            renderQueue();
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Returns an empty string out of range; a track with no known name gets a one-based label, so
     * position 2 reads "Track 3".
     */
    private String name(int position) {
        if (position < 0 || position >= tracks.size()) return "";
        Uri uri = tracks.get(position);
        return names.getOrDefault(uri, t("Track ", "المقطع ") + (position + 1));
    }

    /**
     * Does nothing until show() has built the views, so it can be called from any state change.
     */
    private void refresh() {
        if (status == null) return;
        status.setText(title.isEmpty() ? t("Choose a track", "اختر مقطعاً صوتياً") : title);
        counter.setText(tracks.isEmpty() ? t("Your playlist is empty", "قائمتك فارغة")
                : (index + 1) + " / " + tracks.size());
        playButton.setImageResource(playing && paused == false ? R.drawable.ic_roomly_pause : R.drawable.ic_roomly_play);
        playButton.setContentDescription(playing && paused == false
                ? t("Pause", "إيقاف مؤقت") : activity.getString(R.string.roomly_dj_play));
        playButton.setEnabled(pending == false);
        repeatButton.setImageResource(repeat == MusicQueue.ONE ? R.drawable.ic_roomly_repeat_one : R.drawable.ic_roomly_repeat);
        String repeatText = repeat == MusicQueue.ONE ? t("Repeat this track", "تكرار الأغنية")
                : repeat == MusicQueue.ALL ? t("Repeat playlist", "تكرار القائمة")
                : t("Repeat off", "بدون تكرار");
        repeatButton.setContentDescription(repeatText);
        repeatLabel.setText(repeatText);
        tint(repeatButton, repeat != MusicQueue.OFF);
        tint(shuffleButton, shuffle);
        shuffleButton.setSelected(shuffle);
        repeatButton.setSelected(repeat != MusicQueue.OFF);
        updateTime();
    }

    /**
     * The duration is 0 unless the engine is mixing; the bar maximum is kept at least 1, the
     * position is clamped to the duration, and views are only set when their value changes.
     */
    private void updateTime() {
        if (progress == null || seeking) return;
        int duration = ready() && playing && mixingReady
                ? Math.max(0, engine.get().getAudioMixingDuration()) : 0;
        int position = duration > 0 ? Math.max(0, engine.get().getAudioMixingCurrentPosition()) : 0;
        if (progress.getMax() != Math.max(1, duration)) progress.setMax(Math.max(1, duration));
        if (progress.getProgress() != Math.min(duration, position)) {
            progress.setProgress(Math.min(duration, position));
        }
        progress.setEnabled(duration > 0);
        // A duration of 185,000 ms at position 62,500 ms shows "1:02 / 3:05".
        String value = time(position) + " / " + time(duration);
        if (value.contentEquals(timer.getText()) == false) timer.setText(value);
    }

    /**
     * Truncates to whole seconds, so 125,900 ms gives "2:05"; minutes are not wrapped into hours.
     */
    private static String time(int milliseconds) {
        int seconds = milliseconds / 1_000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Only one queue sheet is kept open; queueBody tells renderQueue where to draw, and the
     * dismiss listener clears it only if this sheet is still the current one.
     */
    private void showQueue() {
        if (allowed() == false) return;
        if (queueDialog != null) queueDialog.dismiss();
        RoomlySheet sheet = new RoomlySheet(activity,
                t("Current playlist", "القائمة الحالية"));
        BottomSheetDialog current = sheet.dialog;
        queueDialog = current;
        queueBody = sheet.body;
        sheet.addHeaderAction(R.drawable.ic_roomly_add,
                t("Add tracks", "إضافة مقاطع"),
                () -> picker.launch(new String[]{"audio/*"}));
        current.setOnDismissListener(ignored -> {
            if (queueDialog == current) {
                queueDialog = null;
                queueBody = null;
            }
        });
        renderQueue();
        current.show();
    }

    /**
     * Rebuilds every row from scratch and does nothing while the queue sheet is closed.
     */
    private void renderQueue() {
        if (queueBody == null) return;
        queueBody.removeAllViews();
        if (tracks.isEmpty()) {
            queueBody.addView(label(t("Add tracks to build your playlist",
                    "أضف مقاطع إلى قائمتك"), 15, false));
            return;
        }
        for (int i = 0; i < tracks.size(); i++) {
            LinearLayout row = row();
            // The current track is bold and, while playing, marked with a bullet instead of its
            // number.
            TextView track = label((i == index && playing ? "• " : (i + 1) + ". ") + name(i), 15, i == index);
            track.setMaxLines(2);
            track.setEllipsize(TextUtils.TruncateAt.END);
            track.setMinHeight(dp(52));
            int selected = i;
            track.setOnClickListener(ignored -> { index = selected; play(); queueDialog.dismiss(); });
            row.addView(track, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
            // Removing a track before the current one shifts index back, so with index 4, removing
            // 2 gives index 3 and the same track stays current.
            row.addView(icon(R.drawable.ic_roomly_close, t("Remove ", "حذف ") + name(i), () -> {
                boolean current = selected == index;
                tracks.remove(selected);
                if (selected < index) index--;
                // Removing the current track stops playback and leaves index on the track that
                // moved into its place, or on the last track; an empty queue gives 0.
                if (index >= tracks.size()) index = Math.max(0, tracks.size() - 1);
                if (current) stop();
                renderQueue();
                refresh();
            }));
            queueBody.addView(row);
        }
    }

    /**
     * Bumps the generation and marks the request pending, then copies the track on the worker and,
     * back on the main thread, announces "playing" before starting the mix.
     */
    private void play() {
        if (ready() == false || tracks.isEmpty()) return;
        Uri uri = tracks.get(index);
        String fallback = name(index);
        int token = ++generation;
        pending = true;
        refresh();
        worker.submit(() -> {
            File copy = null;
            try {
                // The fallback name is used when the provider returns no row; a null name falls
                // back to the app's music label.
                String name = fallback;
                try (Cursor cursor = activity.getContentResolver()
                        .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
                }
                String displayName = name == null
                        ? activity.getString(R.string.my_music)
                        : name.substring(0, Math.min(100, name.length()));
                copy = File.createTempFile("room-dj-", ".audio", activity.getCacheDir());
                try (InputStream input = activity.getContentResolver().openInputStream(uri);
                     OutputStream output = new FileOutputStream(copy)) {
                    // A provider that gives no stream is treated as a failure, which deletes the
                    // copy and shows the error toast.
                    if (input == null) throw new IOException();
                    byte[] buffer = new byte[32 * 1024];
                    long total = 0;
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        total += read;
                        // The total is checked after each read and before each write, so the copy
                        // never exceeds 50 MiB (52,428,800 bytes); the copy also stops once
                        // superseded or interrupted.
                        if (total > 50L * 1_024 * 1_024
                                || Thread.currentThread().isInterrupted() || token != generation) {
                            throw new IOException();
                        }
                        output.write(buffer, 0, read);
                    }
                }
                File copied = copy;
                main.post(() -> {
                    // A request superseded during the copy deletes its file instead of playing it.
                    if (token != generation || ready() == false) { copied.delete(); return; }
                    names.put(uri, displayName);
                    // The title is set before the command so its payload carries the new track's
                    // name.
                    title = displayName;
                    command("playing", () -> {
                        if (token == generation && ready()) startPublishedMix(copied, token);
                        else copied.delete();
                    }, () -> {
                        copied.delete();
                        if (token == generation) { pending = false; refresh(); }
                    });
                });
            } catch (Exception error) {
                if (copy != null) copy.delete();
                main.post(() -> {
                    if (token == generation) {
                        pending = false;
                        refresh();
                        toast(R.string.roomly_dj_error);
                    }
                });
            }
        });
    }

    /**
     * Requests a publisher token for the channel, then becomes a broadcaster and starts mixing the
     * copy; without a channel the copy is deleted and playback stops.
     */
    private void startPublishedMix(File copy, int token) {
        if (channel == null) {
            copy.delete();
            pending = false;
            stop();
            return;
        }
        cancelPublisher();
        // Held here until the ticket answers so cancelPublisher can delete it if the request is
        // dropped.
        publisherCopy = copy;
        publisherTicket = RoomlyRtc.requestPublisher(channel.get(), new RoomlyRtc.Result() {
            @Override
            public void ready(String publisherToken, int rtcUid) {
                // From here the copy is either deleted or becomes currentFile, so cancelPublisher
                // must no longer touch it.
                publisherCopy = null;
                if (token != generation || RoomDj.this.ready() == false) { copy.delete(); return; }
                RtcEngine rtc = engine.get();
                if (rtc.renewToken(publisherToken) < 0
                        || rtc.setClientRole(Constants.CLIENT_ROLE_BROADCASTER) < 0) {
                    failed();
                    return;
                }
                rtc.enableAudio();
                rtc.muteLocalAudioStream(false);
                // ready() admits an owner without a seat, so that owner's microphone signal is
                // zeroed and only the music is heard; restoreMicrophone undoes it later.
                if (seated.getAsBoolean() == false) { rtc.adjustRecordingSignalVolume(0); microphoneSilenced = true; }
                else restoreMicrophone();
                // The previous mix is stopped and its file deleted before currentFile points at
                // the new copy.
                stopEngine();
                currentFile = copy;
                mixingReady = false;
                // With loopback off the track goes into the published stream, and one cycle means
                // the engine reports completion after a single play, which onMixingState uses to
                // advance.
                int result = rtc.startAudioMixing(copy.getAbsolutePath(), false, 1);
                pending = false;
                if (result < 0) {
                    stop();
                    toast(R.string.roomly_dj_error);
                    return;
                }
                playing = true;
                paused = false;
                refresh();
                renderQueue();
            }

            @Override
            public void failed() {
                publisherCopy = null;
                copy.delete();
                if (token == generation) {
                    pending = false;
                    stop();
                    toast(R.string.roomly_dj_error);
                }
            }
        });
    }

    private void command(String state, Runnable accepted) { command(state, accepted, null); }
    /**
     * Sends a "music" command carrying the state and the current title; when not allowed, only the
     * rejected callback runs, at once.
     */
    private void command(String state, Runnable accepted, Runnable rejected) {
        if (allowed() == false) {
            if (rejected != null) rejected.run();
            return;
        }
        JSONObject payload = RoomControlPanel.json("status", state);
        try { payload.put("title", title); } catch (Exception ignored) {}
        controls.get().send("music", payload, accepted, rejected);
    }

    /**
     * Stops locally, gives the microphone back and tells the room, whatever the command's outcome.
     */
    private void stop() {
        stopLocal();
        restoreMicrophone();
        command("stopped", () -> {});
    }

    private void stopEngine() {
        if (engine.get() != null) engine.get().stopAudioMixing();
        if (currentFile != null) {
            currentFile.delete();
            currentFile = null;
        }
    }

    /**
     * Incrementing the generation invalidates every copy, ticket and command still in flight;
     * unlike stop() it sends nothing to the room.
     */
    private void stopLocal() {
        generation++;
        cancelPublisher();
        pending = false;
        playing = false;
        paused = false;
        mixingReady = false;
        stopEngine();
        title = "";
        refresh();
    }

    /** A cancelled ticket calls nothing back, so the copy it was to play is deleted here. */
    private void cancelPublisher() {
        if (publisherTicket != null) publisherTicket.cancel();
        if (publisherCopy != null) publisherCopy.delete();
        publisherCopy = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Called after the user's role or seat changes: a seated user gets the microphone back, a
     * player who may still play keeps broadcasting, and one who may not is stopped with both
     * sheets closed.
     */
    public void roleChanged() {
        if (ready() && seated.getAsBoolean()) restoreMicrophone();
        if (ready() && playing) {
            engine.get().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            engine.get().muteLocalAudioStream(false);
        }
        if (ready() == false) {
            boolean wasPlaying = playing;
            stopLocal();
            // The room is told only if music was playing and the user may still send commands.
            if (wasPlaying && allowed()) command("stopped", () -> {});
            if (dialog != null) dialog.dismiss();
            if (queueDialog != null) queueDialog.dismiss();
        }
    }

    /**
     * Engine events are handled on the main thread: playing or paused marks the mix ready and
     * applies the volume, a failure stops with an error, and a completed single loop moves to the
     * next track.
     */
    public void onMixingState(int state, int reason) {
        main.post(() -> {
            if (disposed) return;
            if (state == Constants.AUDIO_MIXING_STATE_PLAYING || state == Constants.AUDIO_MIXING_STATE_PAUSED) {
                mixingReady = true;
                applyMixVolume();
                updateTime();
            } else if (state == Constants.AUDIO_MIXING_STATE_FAILED) {
                stop();
                toast(R.string.roomly_dj_error);
            } else if (state == Constants.AUDIO_MIXING_STATE_STOPPED && reason == Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED && playing && pending == false) {
                advance(true);
            }
        });
    }

    /**
     * Runs once; the stop command is sent before disposed is set because allowed() refuses once
     * disposed, and shutdownNow interrupts any copy in progress.
     */
    public void dispose() {
        if (disposed) return;
        if (playing && allowed()) command("stopped", () -> {});
        disposed = true;
        stopLocal();
        worker.shutdownNow();
        main.removeCallbacks(ticker);
        if (dialog != null) dialog.dismiss();
        if (queueDialog != null) queueDialog.dismiss();
    }

    private LinearLayout row() {
        return RoomlyUi.row(activity);
    }

    private TextView label(String text, int sp, boolean bold) {
        TextView view = RoomlyUi.text(activity, text, sp, bold);
        // Bold labels use the ink color and the others the muted color.
        view.setTextColor(ContextCompat.getColor(activity, bold ? R.color.roomly_ink : R.color.roomly_muted));
        view.setPadding(0, dp(5), 0, dp(5));
        return view;
    }

    /**
     * Builds a 48 dp icon button with the label as its accessibility description, tinted as
     * inactive until refresh says otherwise.
     */
    private ImageButton icon(int image, String label, Runnable action) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(image);
        button.setContentDescription(label);
        button.setPadding(dp(13), dp(13), dp(13), dp(13));
        button.setBackgroundResource(R.drawable.bg_room_tool_card);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(48)));
        button.setOnClickListener(ignored -> action.run());
        tint(button, false);
        return button;
    }

    private void tintSeek(SeekBar bar) {
        ColorStateList coral = ColorStateList.valueOf(
                ContextCompat.getColor(activity, R.color.roomly_coral));
        bar.setProgressTintList(coral);
        bar.setThumbTintList(coral);
    }

    /**
     * Active buttons are coral at full opacity; inactive ones use the ink color at 85%.
     */
    private void tint(ImageButton button, boolean active) {
        button.setColorFilter(ContextCompat.getColor(activity,
                active ? R.color.roomly_coral : R.color.roomly_ink));
        button.setAlpha(active ? 1 : 0.85F);
    }

    private int dp(int value) {
        // With a density of 2.75, 48 dp becomes 132 pixels.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private void toast(int text) {
        // Toasts are suppressed after dispose so late callbacks show nothing.
        if (!disposed) Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
