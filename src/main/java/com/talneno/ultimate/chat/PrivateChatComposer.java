/*
 * Composes and sends paid private chat messages (text, photo or voice) for the conversation that
 * topic supplies. Each send runs begin, then queue, then submit: begin fetches the prices, queue
 * copies any attachment and commits a pending JSON entry on a background thread, and submit
 * uploads it and either clears the entry or offers a retry. The busy flag lets only one of these
 * steps run at a time. The field attempt mirrors the entry saved in SharedPreferences under key(),
 * so an unconfirmed send survives restarts and can be resent with the same requestId. Voice input
 * runs voice, then record, then finishRecording's preview dialog, which feeds begin("voice").
 * dispose sets disposed so that late callbacks stop touching the UI.
 */
package com.talneno.ultimate.chat;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.talneno.ultimate.R;
import com.talneno.ultimate.SessionManager;
import com.talneno.ultimate.activity.BaseActivity;
import com.talneno.ultimate.agora.CallMediaService;
import com.talneno.ultimate.agora.PermissionHelp;
import com.talneno.ultimate.chat.modelclass.ChatItem;
import com.talneno.ultimate.modelclass.UserRoot;
import com.talneno.ultimate.retrofit.RetrofitBuilder;
import com.talneno.ultimate.social.SocialClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Single owner for all private-profile inputs: text, photo, voice, price, retry. */
public final class PrivateChatComposer {
    /**
     * busy is true while a step runs; pct is -1 when progress is unknown, the upload percentage
     * while sending, and 100 once sent; tag is the text to show and may be empty.
     */
    public interface StatusListener { void onStatus(boolean busy, int pct, String tag); }

    private final ComponentActivity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Supplier<String> topic;
    private final Consumer<ChatItem> delivered;
    private final Runnable sent;
    /**
     * Holds at most one serialized pending attempt per key(), i.e. per user and topic.
     */
    private final SharedPreferences prefs;
    /**
     * Registered in the constructor because ActivityResult launchers must be registered before the
     * activity reaches STARTED.
     */
    private final ActivityResultLauncher<String> microphone;
    /**
     * No-op defaults, so status() and begin() can call the listeners before any are set.
     */
    private StatusListener statusListener = (busy, pct, tag) -> {};
    private Consumer<JsonObject> priceListener = prices -> {};

    /**
     * busy is checked on entry by begin, queue, submit, voice and retryDialog, and is cleared in
     * every callback that ends a step; disposed is set only by dispose.
     */
    private boolean busy, disposed;
    /**
     * In-memory copy of the stored outbox entry; null means nothing is known to be pending for the
     * current key.
     */
    private JsonObject attempt;
    private Call<JsonObject> request;
    private MediaRecorder recorder;
    private File recording, previewFile;
    private AlertDialog recordDialog, previewDialog;
    private MediaPlayer preview;
    private TextView clock;
    private Button stop;
    /**
     * elapsedRealtime at recorder start, read by tick.
     */
    private long started;

    /**
     * Repaints the clock every 250 ms while recording and stops it at 60 s as a backstop to
     * setMaxDuration. For example, 45,900 ms elapsed gives sec 45 and the text "00:45 / 01:00";
     * 60,100 ms gives sec 60 and calls finishRecording.
     */
    private final Runnable tick = new Runnable() { public void run() {
        if (recorder == null) return;
        int sec = (int) ((SystemClock.elapsedRealtime() - started) / 1000);
        clock.setText(String.format(Locale.getDefault(), "%02d:%02d / 01:00", sec / 60, sec % 60));
        if (sec >= 60) finishRecording(); else main.postDelayed(this, 250);
    }};

    public PrivateChatComposer(ComponentActivity activity, Supplier<String> topic,
                               Consumer<ChatItem> delivered, Runnable sent) {
        this.activity = activity; this.topic = topic; this.delivered = delivered; this.sent = sent;
        prefs = activity.getSharedPreferences("roomly-private-outbox", Context.MODE_PRIVATE);
        microphone = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), ok -> {
            // Granted: record once the conversation is ready (ready() says why it is not); refused: how to allow it.
            if (!ok) PermissionHelp.show(activity); else if (ready()) record();
        });
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }
    public void setPriceListener(Consumer<JsonObject> listener) {
        priceListener = listener;
    }
    /**
     * Posts to the main thread because upload progress arrives on OkHttp's writing thread;
     * disposed is checked when the post runs, not when it is queued.
     */
    private void status(boolean busy, int pct, String tag) {
        main.post(() -> { if (!disposed) statusListener.onStatus(busy, pct, tag); });
    }
    /**
     * Arabic only when the primary locale's language is "ar"; every other language gets English.
     */
    private String tr(String en, String ar) {
        String language = activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return language.equals("ar") ? ar : en;
    }

    /**
     * "userId:topic" when a user is signed in, otherwise empty, which ready() treats as not ready.
     * A null topic still gives a non-empty key, so ready() checks the topic separately.
     */
    private String key() {
        UserRoot.User me = new SessionManager(activity).getUser();
        return me == null ? "" : me.getId() + ":" + topic.get();
    }
    /**
     * Returns false silently when disposed, when the activity is ending or when there is no user;
     * only a missing topic shows a toast.
     */
    private boolean ready() {
        if (disposed || activity.isFinishing() || activity.isDestroyed() || key().isEmpty()) return false;
        if (topic.get() == null || topic.get().isEmpty()) {
            toast(tr("Conversation is loading", "المحادثة قيد التحميل")); return false;
        }
        return true;
    }
    /**
     * Loads the stored entry once, when attempt is null. A corrupt entry is deleted so that it
     * cannot block later sends. Returns whether an attempt is pending.
     */
    private boolean restore() {
        if (attempt == null) {
            String raw = prefs.getString(key(), null);
            if (raw != null) {
                try { attempt = JsonParser.parseString(raw).getAsJsonObject(); }
                catch (Exception ignored) { prefs.edit().remove(key()).apply(); }
            }
        }
        return attempt != null;
    }
    /**
     * Shows the retry dialog when an unconfirmed attempt is stored for this user and topic, for
     * example one left over from a killed process.
     */
    public void recover() { if (ready() && restore()) retryDialog(); }

    /**
     * Ignores null or whitespace-only text; the value is trimmed before sending.
     */
    public void text(String value) { if (value != null && !value.trim().isEmpty()) begin("message", value.trim(), null); }
    public void image(File file) {
        if (file != null && file.isFile()) begin("image", "", file);
        else toast(tr("Photo is unavailable; choose it again", "تعذّر قراءة الصورة؛ اخترها مجدداً"));
    }

    /**
     * A stored attempt always takes priority: the new content is dropped and the retry dialog is
     * shown, so at most one unconfirmed message exists per conversation.
     */
    private void begin(String type, String text, File file) {
        if (!ready() || busy) return;
        if (restore()) { retryDialog(); return; }
        busy = true; status(true, -1, tr("Preparing message…", "جارٍ تجهيز الرسالة…"));
        request = RetrofitBuilder.create().privateChatPrices(topic.get());
        request.enqueue(new Callback<JsonObject>() {
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                busy = false; status(false, 0, "");
                // Re-checked after the async call, because the activity or topic may have changed
                // while the prices loaded.
                if (!ready()) return;
                if (!response.isSuccessful() || response.body() == null) {
                    toast(tr("Could not load the price. Try again.", "تعذّر تحميل السعر. حاول مجدداً.")); return;
                }
                JsonObject prices = response.body().has("prices") && response.body().get("prices").isJsonObject()
                        ? response.body().getAsJsonObject("prices") : null;
                if (prices == null || !prices.has("message")) {
                    toast(tr("Price unavailable; try again", "السعر غير متاح؛ حاول مجدداً")); return;
                }
                // A truthy "preview" flag in the prices means the profile cannot receive messages,
                // so nothing is queued.
                if (SocialClient.bool(prices, "preview")) {
                    toast(tr("Demo profiles cannot receive private messages",
                            "الحسابات الوهمية للمعاينة فقط ولا تستقبل رسائل خاصة")); return;
                }
                final double cost;
                try {
                    // A type-specific price wins over "message". For example, with prices
                    // {"message":5,"image":12}, an image costs 12; with {"message":5} it costs 5.
                    // A non-numeric, NaN, infinite or negative price lands in the catch.
                    cost = (prices.has(type) && !type.equals("message") ? prices.get(type) : prices.get("message")).getAsDouble();
                    if (!Double.isFinite(cost) || cost < 0) throw new IllegalArgumentException();
                } catch (RuntimeException ignored) {
                    toast(tr("Price unavailable; try again", "السعر غير متاح؛ حاول مجدداً")); return;
                }
                priceListener.accept(prices);
                // busy was already cleared above, so the busy check in queue passes.
                queue(type, text, file, cost);
            }
            public void onFailure(Call<JsonObject> call, Throwable t) {
                busy = false; status(false, 0, tr("Could not prepare message. Try again.", "تعذّر تجهيز الرسالة. حاول مجدداً."));
                if (!disposed) toast(tr("Connection unavailable", "تعذّر الاتصال"));
            }
        });
    }

    private File outboxDirectory() {
        return new File(activity.getNoBackupFilesDir(), "private-chat-outbox");
    }

    /**
     * Builds the pending record and commits it before any network call, so a crash or lost
     * response still leaves the message retryable.
     */
    private void queue(String type, String text, File file, double cost) {
        if (!ready() || busy) return;
        busy = true;
        status(true, -1, tr("Preparing attachment…", "جارٍ تجهيز المرفق…"));
        // previewFile is cleared before the dialog is dismissed, so the dismiss listener (which
        // deletes the file while previewFile == file) leaves the recording in place to be
        // preserved.
        if ("voice".equals(type) && file == previewFile) {
            previewFile = null;
            if (previewDialog != null) { previewDialog.dismiss(); previewDialog = null; }
        }
        String target = key();
        JsonObject pending = new JsonObject();
        pending.addProperty("topic", topic.get());
        // Generated once here and stored with the entry, so every retry of this attempt sends the
        // same requestId.
        pending.addProperty("requestId", UUID.randomUUID().toString());
        pending.addProperty("expectedCost", cost);
        pending.addProperty("messageType", type);
        pending.addProperty("message", text);
        // Copying the file and calling commit() both block, so they run off the main thread.
        new Thread(() -> {
            File stored = null;
            try {
                if (file != null) {
                    // Copies the attachment into the no-backup outbox directory; the stored path
                    // is what submit uploads later.
                    stored = PrivateOutboxFiles.preserve(outboxDirectory(), file, type.equals("voice"));
                    pending.addProperty("file", stored.getAbsolutePath());
                }
                // commit() rather than apply(), so a failed write is detected and the entry is on
                // disk before submit runs.
                if (!prefs.edit().putString(target, pending.toString()).commit())
                    throw new IOException("Outbox could not be saved");
                // The voice temp file is deleted only after the entry is saved; picked images are
                // left where they were.
                if ("voice".equals(type) && file != null) file.delete();
                main.post(() -> {
                    busy = false;
                    // If the user or topic changed meanwhile, the entry stays stored under its old
                    // key for recover() and is not sent now.
                    if (disposed || !target.equals(key())) return;
                    attempt = pending; submit();
                });
            } catch (Exception failed) {
                // Rolls back both the copy and the entry, so a failed queue leaves nothing
                // half-saved.
                if (stored != null) PrivateOutboxFiles.removeOwned(outboxDirectory(), stored);
                prefs.edit().remove(target).commit();
                main.post(() -> {
                    busy = false;
                    status(false, 0, tr("Could not prepare attachment", "تعذّر تجهيز المرفق"));
                    if (!disposed) toast(tr("Could not save the message for retry. Nothing was sent.",
                            "تعذّر حفظ الرسالة لإعادة المحاولة. لم يتم إرسال شيء."));
                });
            }
        }, "roomly-private-outbox").start();
    }

    /**
     * "Later" leaves the entry stored; "Retry" resubmits the same attempt unchanged.
     */
    private void retryDialog() {
        if (busy || !ready()) return;
        status(false, 0, tr("Delivery unconfirmed · tap to retry", "لم يتأكد الإرسال · اضغط لإعادة المحاولة"));
        new AlertDialog.Builder(activity)
                .setTitle(tr("Unconfirmed message", "رسالة لم يتأكد إرسالها"))
                .setMessage(tr("Retry this same message to confirm delivery without charging twice.",
                        "أعد محاولة الرسالة نفسها للتأكد من وصولها دون خصم مكرر."))
                .setNegativeButton(tr("Later", "لاحقاً"), null)
                .setPositiveButton(tr("Retry", "إعادة المحاولة"), (dialog, option) -> submit())
                .show();
    }

    /**
     * Text is posted as the attempt JSON itself; attachments go as multipart with text parts for
     * topic, requestId and expectedCost.
     */
    private void submit() {
        if (!ready() || busy || attempt == null) return;
        String target = key();
        busy = true; status(true, -1, tr("Sending…", "جارٍ الإرسال…"));
        String type = attempt.get("messageType").getAsString();
        if (type.equals("message")) {
            request = RetrofitBuilder.create().sendPrivateChat(attempt);
        } else {
            // The attachment is the outbox copy recorded by queue, not the file the user picked.
            File stored = new File(attempt.get("file").getAsString());
            if (!stored.isFile()) {
                busy = false; status(false, 0, tr("Attachment unavailable", "المرفق غير متوفر"));
                toast(tr("Attachment unavailable", "المرفق غير متوفر")); return;
            }
            Map<String, RequestBody> parts = new HashMap<>();
            for (String name : new String[]{"topic", "requestId", "expectedCost"})
                parts.put(name, RequestBody.create(MediaType.parse("text/plain"), attempt.get(name).getAsString()));
            RequestBody body = RequestBody.create(
                    MediaType.parse(type.equals("voice") ? "audio/mp4" : "image/png"), stored);
            // Wraps the file body to count bytes as OkHttp writes them, reporting progress without
            // changing length or type.
            RequestBody progress = new RequestBody() {
                private int last = -1;
                public long contentLength() throws IOException { return body.contentLength(); }
                public MediaType contentType() { return body.contentType(); }
                public void writeTo(BufferedSink sink) throws IOException {
                    // pct = written*100/total; for example, 300,000 of 1,200,000 bytes gives 25.
                    // An unknown or zero length reports 0. status() is called only when pct
                    // changes, so chunks within the same percent do not flood the main handler.
                    long total = contentLength();
                    BufferedSink wrapped = Okio.buffer(new ForwardingSink(sink) {
                        private long written;
                        public void write(Buffer source, long count) throws IOException {
                            super.write(source, count); written += count;
                            int pct = total <= 0 ? 0 : (int) (written * 100 / total);
                            if (pct != last) { last = pct; status(true, pct,
                                    pct >= 100 ? tr("Upload complete · confirming delivery…",
                                            "اكتمل الرفع · جارٍ تأكيد الإرسال…")
                                            : tr("Uploading ", "جارٍ الرفع ") + pct + "%"); }
                        }
                    });
                    // Okio.buffer holds bytes until flushed; without flush() the tail of the file
                    // could never reach the request sink.
                    body.writeTo(wrapped); wrapped.flush();
                }
            };
            MultipartBody.Part part = MultipartBody.Part.createFormData(
                    type.equals("voice") ? "voice" : "image", stored.getName(), progress);
            request = type.equals("voice")
                    ? RetrofitBuilder.create().sendPrivateVoice(parts, part)
                    : RetrofitBuilder.create().sendPrivateImage(parts, part);
        }
        request.enqueue(new Callback<JsonObject>() {
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                busy = false;
                // Stale or disposed responses do nothing, and the entry stays stored.
                if (disposed || !target.equals(key())) return;
                if (response.isSuccessful() && response.body() != null && response.body().has("chat")) {
                    JsonObject value = response.body();
                    final ChatItem item;
                    try {
                        // A chat item without an id or sender id counts as unconfirmed, and the
                        // retry dialog is offered instead of clearing the entry.
                        item = new Gson().fromJson(value.get("chat"), ChatItem.class);
                        if (item == null || item.getId() == null || item.getSenderId() == null)
                            throw new IllegalArgumentException();
                        SessionManager session = new SessionManager(activity);
                        UserRoot.User me = session.getUser();
                        // Updates the locally saved user's diamond balance from the server's
                        // figure.
                        if (me != null && value.has("balance")) {
                            me.setDiamond(value.get("balance").getAsDouble());
                            session.saveUser(me);
                        }
                    } catch (RuntimeException invalid) { retryDialog(); return; }
                    // The entry is cleared before delivery; the item is handed on only if the
                    // screen is still ready.
                    clear(); status(false, 100, tr("Sent", "تم الإرسال"));
                    if (ready()) { delivered.accept(item); sent.run(); }
                    return;
                }
                // Server errors, timeouts (408) and rate limits (429) keep the entry and offer a
                // retry.
                if (response.code() >= 500 || response.code() == 408 || response.code() == 429) {
                    retryDialog(); return;
                }
                // Any other error is final. The server's "code" picks the message, with "" (the
                // generic message) when the error body is unreadable, and the attempt is
                // discarded.
                String code = "";
                try { code = JsonParser.parseString(response.errorBody().string())
                        .getAsJsonObject().get("code").getAsString(); }
                catch (Exception ignored) {}
                String message = code.equals("INSUFFICIENT_PAID_POINTS") || code.equals("INSUFFICIENT_COINS")
                        ? tr("Not sent. You do not have enough points.",
                                "لم تُرسل الرسالة. رصيد النقاط غير كافٍ.")
                        : code.equals("PRICE_CHANGED")
                        ? tr("Not sent. The price changed; review it before sending again.",
                                "لم تُرسل الرسالة. تغيّر السعر؛ راجعه قبل الإرسال مجدداً.")
                        : code.equals("CHAT_BLOCKED")
                        ? tr("This conversation is unavailable", "هذه المحادثة غير متاحة")
                        : tr("Message not sent · try again", "لم تُرسل الرسالة · حاول مجدداً");
                clear(); status(false, 0, message);
            }
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure cannot tell whether the server received the message, so the
                // entry is kept for a same-requestId retry.
                busy = false; if (!disposed) retryDialog();
            }
        });
    }

    /**
     * Deletes the attachment copy through removeOwned in both the outbox and cache directories,
     * then drops the entry stored under the current key().
     */
    private void clear() {
        if (attempt != null && attempt.has("file")) {
            File stored = new File(attempt.get("file").getAsString());
            PrivateOutboxFiles.removeOwned(outboxDirectory(), stored);
            PrivateOutboxFiles.removeOwned(activity.getCacheDir(), stored);
        }
        prefs.edit().remove(key()).apply(); attempt = null;
    }

    /**
     * Refuses while a live room, video call or call media service is active, and a pending attempt
     * takes priority. Without the permission, recording starts from the launcher callback instead.
     */
    public void voice() {
        if (!ready() || busy) return;
        if (BaseActivity.STATUS_LIVE || BaseActivity.STATUS_VIDEO_CALL || CallMediaService.isActive()) {
            toast(tr("Leave the room before recording", "غادر الغرفة قبل التسجيل")); return;
        }
        if (restore()) { retryDialog(); return; }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) microphone.launch(Manifest.permission.RECORD_AUDIO);
        else record();
    }

    /**
     * Needs at least the STARTED state and no active recorder. discardPreview first drops any
     * earlier unsent preview and its file.
     */
    private void record() {
        if (!ready() || recorder != null || !activity.getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED)) return;
        try {
            discardPreview();
            recording = File.createTempFile("private-voice-", ".m4a", activity.getCacheDir());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // AAC at 24 kHz and 64 kbps in an MPEG-4 container; the 60,000 ms limit matches
            // tick's.
            recorder.setAudioSamplingRate(24_000); recorder.setAudioEncodingBitRate(64_000);
            recorder.setMaxDuration(60_000);
            // The identity check stops a late callback from a released recorder from cancelling a
            // newer recording.
            recorder.setOnErrorListener((mediaRecorder, what, extra) -> main.post(() -> {
                if (recorder != mediaRecorder) return;
                cancelRecording();
                toast(tr("Recording was interrupted. Try again.", "انقطع التسجيل. حاول مجدداً."));
            }));
            recorder.setOnInfoListener((mediaRecorder, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
                    main.post(() -> { if (recorder == mediaRecorder) finishRecording(); });
            });
            // The MediaRecorder state machine requires this order: output file, then prepare(),
            // then start().
            recorder.setOutputFile(recording.getAbsolutePath()); recorder.prepare(); recorder.start();
            started = SystemClock.elapsedRealtime();
            LinearLayout row = new LinearLayout(activity); row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(48, 24, 48, 24); clock = new TextView(activity); clock.setTextSize(26);
            clock.setGravity(android.view.Gravity.CENTER); row.addView(clock);
            stop = new Button(activity);
            stop.setText(tr("■  Stop recording", "■  إيقاف التسجيل")); row.addView(stop);
            stop.setOnClickListener(view -> finishRecording());
            recordDialog = new AlertDialog.Builder(activity)
                    .setTitle(tr("Recording · up to 60 seconds", "تسجيل صوتي · حتى 60 ثانية"))
                    .setView(row).setNegativeButton(R.string.cancel, (dialog, option) -> cancelRecording())
                    .create();
            // The cancel listener covers back presses and taps outside the dialog; tick starts
            // only after the dialog is shown.
            recordDialog.setOnCancelListener(dialog -> cancelRecording()); recordDialog.show(); main.post(tick);
        } catch (Exception failure) {
            // Setup can fail at any step; cancelRecording releases a partly built recorder and
            // deletes the temp file.
            cancelRecording(); toast(tr("Recording could not start", "تعذّر بدء التسجيل"));
        }
    }

    /**
     * MediaRecorder.stop() throws when almost no data was captured, which is treated as too short.
     * The finally block then finds recorder already null from cancelRecording, so it is released
     * only once.
     */
    private void finishRecording() {
        if (recorder == null) return;
        main.removeCallbacks(tick);
        try { recorder.stop(); }
        catch (Exception tooShort) { cancelRecording(); toast(tr("Record at least one second", "سجّل ثانية واحدة على الأقل")); return; }
        finally { if (recorder != null) { recorder.release(); recorder = null; } }
        if (recordDialog != null) recordDialog.dismiss();
        // The file moves from recording to this local, so a later cancelRecording cannot delete
        // it.
        File file = recording; recording = null;
        if (!ready() || file == null || !file.isFile()) { if (file != null) file.delete(); return; }

        LinearLayout layout = new LinearLayout(activity); layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 16, 32, 16);
        Button play = new AppCompatButton(activity);
        play.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.roomly_action)));
        play.setTextColor(Color.WHITE); play.setAllCaps(false);
        String playLabel = tr("▶  Listen before sending", "▶  استمع قبل الإرسال");
        play.setText(playLabel);
        layout.addView(play);
        TextView note = new TextView(activity);
        note.setText(tr("Use the media volume buttons while listening.",
                "يمكنك ضبط صوت المعاينة بأزرار الصوت أثناء الاستماع."));
        layout.addView(note);
        // Makes the volume keys adjust the media stream that the preview plays on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // A second tap while the preview is playing or loading releases the player and restores
        // the label.
        play.setOnClickListener(view -> {
            if (preview != null) {
                releasePreview();
                play.setText(playLabel);
                return;
            }
            try {
                preview = new MediaPlayer();
                preview.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                preview.setDataSource(file.getAbsolutePath());
                play.setText(tr("Loading…", "جارٍ التحضير…"));
                preview.setOnPreparedListener(player -> {
                    // Ignores the callback from a player that was already replaced or released, or
                    // when the screen is no longer ready.
                    if (player != preview || !ready()) return;
                    try {
                        player.start();
                        play.setText(tr("■  Stop preview", "■  إيقاف المعاينة"));
                    } catch (IllegalStateException failure) {
                        releasePreview();
                        play.setText(playLabel);
                        note.setText(tr("Preview could not play. Record again.",
                                "تعذّر تشغيل المعاينة. أعد التسجيل."));
                    }
                });
                preview.setOnCompletionListener(player -> {
                    releasePreview();
                    play.setText(playLabel);
                });
                preview.setOnErrorListener((player, what, extra) -> {
                    releasePreview();
                    play.setText(playLabel);
                    note.setText(tr("Preview could not play. Record again.",
                            "تعذّر تشغيل المعاينة. أعد التسجيل."));
                    return true;
                });
                preview.prepareAsync();
            } catch (Exception failure) {
                releasePreview();
                play.setText(playLabel);
                note.setText(tr("Preview could not play. Record again.",
                        "تعذّر تشغيل المعاينة. أعد التسجيل."));
            }
        });

        // previewFile marks the recording as owned by this dialog; the dismiss listener deletes it
        // unless queue has taken it.
        previewFile = file;
        previewDialog = new AlertDialog.Builder(activity)
                .setTitle(tr("Voice message preview", "معاينة الرسالة الصوتية"))
                .setView(layout)
                .setNegativeButton(tr("Discard", "حذف"), null)
                .setPositiveButton(tr("Send", "إرسال"), null)
                .create();
        previewDialog.setOnDismissListener(dialog -> {
            releasePreview();
            if (previewFile == file) { file.delete(); previewFile = null; }
        });
        previewDialog.show();
        // Set after show() because getButton returns null before that. Replacing the default
        // listener keeps the dialog open while the price loads, so the user can tap Send again if
        // begin fails; queue dismisses it on success.
        previewDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            releasePreview();
            play.setText(playLabel);
            begin("voice", "", file);
        });
    }

    /**
     * Releases playback, closes the preview dialog and deletes the unsent recording.
     */
    private void discardPreview() {
        releasePreview();
        if (previewDialog != null) { previewDialog.dismiss(); previewDialog = null; }
        if (previewFile != null) { previewFile.delete(); previewFile = null; }
    }

    private void releasePreview() {
        if (preview != null) { preview.release(); preview = null; }
    }

    /**
     * Does nothing more when no recording is active; stop() errors are ignored because the file is
     * discarded anyway.
     */
    private void cancelRecording() {
        main.removeCallbacks(tick);
        if (recorder != null) { try { recorder.stop(); } catch (Exception ignored) {} recorder.release(); recorder = null; }
        if (recording != null) { recording.delete(); recording = null; }
        if (recordDialog != null) recordDialog.dismiss();
    }
    /**
     * Stops recording and preview playback but keeps the pending outbox entry and any open preview
     * dialog.
     */
    public void stop() { cancelRecording(); releasePreview(); }
    /**
     * disposed is set first so that posted callbacks return early. In-flight network calls keep
     * running, and their callbacks check disposed. Removing all handler messages drops queued
     * status posts and tick.
     */
    public void dispose() {
        disposed = true; stop(); discardPreview();
        main.removeCallbacksAndMessages(null);
    }
    private void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
