/*
 * Plays one room-entrance effect on an SVGAImageView and calls the completion callback at most
 * once, and only while the activity is still live. The static play methods close any earlier
 * player stored in the view's tag and then post start to the main Handler. start picks one path:
 * an entrance that RoomlyEntrance renders itself, an MP4 downloaded through RoomEntryVideoCache
 * and played muted in an ExoPlayer overlay, an SVGA animation, or a static image fallback. Timers
 * on the shared Handler, lifecycle and detach callbacks, and the data_saver preference all lead to
 * finish or close, which cancel timers and the download, remove the overlay and reset the view.
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.account.AccountUi;
import com.talneno.ultimate.social.RoomlyEntrance;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.utils.RoomNetworkState;
import com.talneno.ultimate.utils.RoomlyMediaUrl;
import com.talneno.ultimate.utils.SvgaCacheManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoSize;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.util.Locale;

import okhttp3.Call;

/** Owns one VIP entrance lifecycle: download, decode, play, and release the entrance video. */
public final class RoomEntryPlayer implements AutoCloseable, DefaultLifecycleObserver, View.OnAttachStateChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private final Activity activity; private final SVGAImageView view; private final Runnable completed; private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * closed makes the player inert once it is set. videoMode is set once an MP4 path is chosen
     * and makes fallback show a text banner instead of the star icon. rendered keeps the
     * first-frame handler from running twice.
     */
    private final SharedPreferences network; private boolean closed, videoMode, rendered; private Call download; private File videoFile; private ExoPlayer video;
    /**
     * videoAspect assumes portrait 9:16 until the decoder reports a real size; originalName and
     * originalNameVisibility hold the hidden nameLyt view so it can be restored.
     */
    private android.view.TextureView texture; private FrameLayout overlay; private FilmLayer filmLayer; private View originalName; private int originalNameVisibility; private float videoAspect = 9f / 16f; private int vipLevel; private String displayName = "";
    /**
     * Watches the roomly_network preferences so that turning data saver on during playback can be
     * noticed.
     */
    private RoomEntryPlayer(Activity activity, SVGAImageView view, Runnable completed) { this.activity = activity; this.view = view; this.completed = completed; network = activity.getSharedPreferences("roomly_network", Activity.MODE_PRIVATE); }
    /**
     * Level 0 shows no VIP text and uses the shortest duration cap.
     */
    public static RoomEntryPlayer play(Activity activity, SVGAImageView view, String path, String name, Runnable completed) { return play(activity, view, path, name, 0, completed); }
    /**
     * clear first so a view never has two live players. The tag lets a later play or clear find
     * this player. vipLevel is clamped to 0..10 (15 becomes 10, -3 becomes 0). start is posted, so
     * it runs on the main looper after play returns.
     */
    public static RoomEntryPlayer play(Activity activity, SVGAImageView view, String path, String name, int vipLevel, Runnable completed) { clear(view); RoomEntryPlayer p = new RoomEntryPlayer(activity, view, completed); p.vipLevel = Math.max(0, Math.min(10, vipLevel)); view.setTag(R.id.roomly_entry_playback, p); p.main.post(() -> p.start(path, name)); return p; }
    /**
     * Uses close rather than finish, so the replaced player's completion callback is not run.
     */
    public static void clear(SVGAImageView view) { Object p = view.getTag(R.id.roomly_entry_playback); if (p instanceof RoomEntryPlayer) ((RoomEntryPlayer) p).close(); }
    private boolean alive() { return !closed && !activity.isFinishing() && !activity.isDestroyed(); }
    private void start(String path, String name) {
        // Bails out before any listener or timer is registered.
        if (!alive()) { finish(); return; } displayName = name == null ? "" : name;
        // An activity that is not resumed counts as gone; observing its lifecycle lets onPause and
        // onStop end playback.
        if (activity instanceof LifecycleOwner) { Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle(); if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) { finish(); return; } lifecycle.addObserver(this); }
        // Wipes whatever the view showed before. The 68-second timer ends the effect even if no
        // other callback ever arrives.
        view.addOnAttachStateChangeListener(this); network.registerOnSharedPreferenceChangeListener(this); PackPlayer.clear(view); view.stopAnimation(); view.clear(); Glide.with(view).clear(view); view.setVisibility(View.VISIBLE); main.postDelayed(this::finish, 68000);
        if (path == null || path.isEmpty()) { finish(); return; }
        // When RoomlyEntrance takes the path it does the rendering, and finish is posted from its
        // done callback.
        if (RoomlyEntrance.show(view, path, name, () -> main.post(this::finish))) return;
        String url = RoomlyMediaUrl.resolve(path, "https://media.example/api/");
        if (url == null) { fallback(null); return; }
        // Tests the extension on the lower-cased URL path only, so a query string does not matter;
        // "/fx/a.MP4?x=1" gives "/fx/a.mp4".
        String lower = Uri.parse(url).getPath(); lower = lower == null ? "" : lower.toLowerCase(Locale.ROOT);
        // videoMode is set before the data-saver check so that fallback shows the banner. The
        // download result is posted to the main thread and rechecks alive and data saver, since
        // either can change while the file downloads.
        if (lower.endsWith(".mp4")) { videoMode = true; if (RoomNetworkState.dataSaver(activity)) { fallback(null); return; } view.setImageDrawable(null); download = RoomEntryVideoCache.fetch(activity, url, file -> main.post(() -> { if (!alive()) return; if (file == null || RoomNetworkState.dataSaver(activity)) fallback(null); else { videoFile = file; showVideo(file, name); } })); return; }
        // Any other extension is handed to Glide as an image through fallback.
        if (!lower.endsWith(".svga")) { fallback(url); return; }
        // The finish timer is the animation length frames*1000/fps, clamped to 500..9000 ms, plus
        // 100 ms. For example, 48 frames at 24 fps gives 2100 ms, and 300 frames at 20 fps clamps
        // to 9100 ms. Math.max(1, fps) avoids division by zero.
        SvgaCacheManager.decodeForPlayback(activity, url, new SVGAParser.ParseCompletion() { public void onComplete(SVGAVideoEntity item) { main.post(() -> { if (!alive()) return; view.setImageDrawable(new SVGADrawable(item)); view.setLoops(1); view.startAnimation(); main.postDelayed(RoomEntryPlayer.this::finish, Math.max(500, Math.min(9000, item.getFrames() * 1000L / Math.max(1, item.getFPS()))) + 100); }); } public void onError() { main.post(() -> fallback(null)); } });
    }
    /**
     * Removes any video overlay first. Video mode shows the name banner; other modes show a star
     * icon, replaced by the Glide image when a URL is given (cache-only when deferPrefetch is on).
     * Whichever pending timer fires first ends the effect, and finish ignores later calls.
     */
    private void fallback(String url) { if (!alive()) return; releaseVideo(); view.setVisibility(View.VISIBLE); if (videoMode) { view.setImageDrawable(null); showCompactBanner(); } else view.setImageResource(R.drawable.ic_ux_star); if (url != null) Glide.with(view).load(url).onlyRetrieveFromCache(RoomNetworkState.deferPrefetch(activity)).placeholder(R.drawable.ic_ux_star).error(R.drawable.ic_ux_star).into(view); main.postDelayed(this::finish, 1800); }
    private void showCompactBanner() {
        // The banner is laid over the parent, so without a ViewGroup parent nothing is shown.
        if (!(view.getParent() instanceof ViewGroup)) return; ViewGroup parent = (ViewGroup) view.getParent();
        overlay = new FrameLayout(activity); overlay.setTag("roomly-entry-compact-banner"); parent.addView(overlay, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)); hideOriginalName(parent);
        LinearLayout card = new LinearLayout(activity); card.setOrientation(LinearLayout.VERTICAL); card.setGravity(Gravity.CENTER); card.setPadding(dp(18), dp(12), dp(18), dp(12));
        GradientDrawable background = new GradientDrawable(); background.setColor(0xee29212a); background.setCornerRadius(dp(20)); background.setStroke(dp(1), 0xffed9f91); card.setBackground(background);
        // Card width is the parent width minus 32dp, kept within 160..270dp. At density 2 with a
        // 400px parent this is min(540, 336) = 336px. The top margin is the larger of 96dp and 22%
        // of the parent height.
        int width = Math.max(dp(160), Math.min(dp(270), parent.getWidth() - dp(32))); FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(width, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP); cardParams.topMargin = Math.max(dp(96), Math.round(parent.getHeight() * 0.22f)); overlay.addView(card, cardParams);
        TextView title = new TextView(activity); title.setText(displayName); title.setTextSize(15); title.setTextColor(0xffffffff); title.setGravity(Gravity.CENTER); title.setMaxLines(1); title.setEllipsize(android.text.TextUtils.TruncateAt.END); card.addView(title, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // The subtitle starts with "VIP n" only when a level above 0 was given.
        TextView subtitle = new TextView(activity); subtitle.setText((vipLevel > 0 ? "VIP " + vipLevel + "  ·  " : "✦  ") + AccountUi.t(activity, "Has arrived", "انضم إلى الغرفة")); subtitle.setTextSize(12); subtitle.setTextColor(0xfff4b4a8); subtitle.setGravity(Gravity.CENTER); subtitle.setPadding(0, dp(4), 0, 0); card.addView(subtitle, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    }
    private void showVideo(File file, String name) {
        if (!(view.getParent() instanceof ViewGroup)) { fallback(null); return; }
        // A zero-sized parent has not been laid out, so the overlay margins and the video fit
        // cannot be computed.
        ViewGroup parent = (ViewGroup) view.getParent(); if (parent.getWidth() == 0 || parent.getHeight() == 0) { fallback(null); return; }
        try {
            overlay = new FrameLayout(activity); overlay.setTag("roomly-entry-video-overlay"); parent.addView(overlay, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            // The film layer starts invisible and is only faded in once the first frame renders,
            // so a black texture is never shown.
            this.filmLayer = new FilmLayer(activity); filmLayer.setTag("roomly-entry-film-layer"); filmLayer.setAlpha(0f); overlay.addView(filmLayer, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            // The texture sits inside FilmLayer so that its edge fade mask applies to the video.
            // Every layout change refits the crop.
            texture = new android.view.TextureView(activity); texture.setTag("roomly-entry-video-texture"); texture.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO); filmLayer.addView(texture, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)); texture.addOnLayoutChangeListener((v, a, b, c, d, e, f, g, h) -> fitVideo());
            // The name badge sits above the bottom by the larger of 100dp and 16% of the parent
            // height.
            TextView badge = new TextView(activity); badge.setText(displayName + "\n" + AccountUi.t(activity, "Has arrived", "انضم إلى الغرفة")); badge.setTextColor(0xffffece6); badge.setTextSize(17); badge.setGravity(Gravity.CENTER); badge.setMaxLines(2); badge.setEllipsize(android.text.TextUtils.TruncateAt.END); badge.setShadowLayer(dp(8), 0, dp(1), 0xff201329); badge.setPadding(dp(28), dp(12), dp(28), dp(12)); badge.setAlpha(0f); FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM); badgeParams.bottomMargin = Math.max(dp(100), Math.round(parent.getHeight() * 0.16f)); overlay.addView(badge, badgeParams);
            // rankBadge is always created so the first-frame animations can target it. It is only
            // added to the overlay when vipLevel is above 0, 66dp above the name badge.
            final TextView rankBadge = new TextView(activity); rankBadge.setAlpha(0f); if (vipLevel > 0) { rankBadge.setTag("roomly-entry-vip-rank"); rankBadge.setText("VIP " + vipLevel); rankBadge.setTextColor(0xffffda85); rankBadge.setTextSize(20); rankBadge.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD); rankBadge.setGravity(Gravity.CENTER); rankBadge.setShadowLayer(dp(5), 0, dp(1), 0xff201329); FrameLayout.LayoutParams rankParams = new FrameLayout.LayoutParams(dp(110), dp(40), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM); rankParams.bottomMargin = badgeParams.bottomMargin + dp(66); overlay.addView(rankBadge, rankParams); rankBadge.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES); }
            // Skip shares the name badge's bottom margin and ends the effect through finish like
            // any other path.
            TextView skip = new TextView(activity); skip.setTag("roomly-entry-video-skip"); skip.setText(AccountUi.t(activity, "Skip", "تخطي")); skip.setTextSize(12); skip.setGravity(Gravity.CENTER); skip.setTextColor(0xfffce4db); skip.setContentDescription(AccountUi.t(activity, "Skip entrance", "تخطي الدخول")); skip.setShadowLayer(dp(3), 0, 0, 0xff000000); skip.setOnClickListener(v -> finish()); FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(dp(64), dp(48), Gravity.END | Gravity.BOTTOM); skipParams.bottomMargin = badgeParams.bottomMargin; skipParams.setMarginEnd(dp(12)); overlay.addView(skip, skipParams);
            // The SVGA view is made INVISIBLE, not GONE, so it keeps its place while the overlay
            // covers it.
            hideOriginalName(parent); view.setVisibility(View.INVISIBLE);
            // The audio track is disabled, the volume is 0, and audio focus is not requested
            // (false), so the entrance never interrupts room audio.
            DefaultTrackSelector selector = new DefaultTrackSelector(activity); selector.setParameters(selector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true));
            video = new ExoPlayer.Builder(activity).setTrackSelector(selector).build(); video.setAudioAttributes(AudioAttributes.DEFAULT, false); video.setVolume(0f); video.setRepeatMode(Player.REPEAT_MODE_OFF); video.setVideoTextureView(texture);
            video.addListener(new Player.Listener() {
                public void onRenderedFirstFrame() {
                    // Fades in the layer and badges, then schedules the fade-out and the end.
                    // durationMs comes from RoomEntryPolicy. The fade-out starts 650 ms before the
                    // end but no earlier than 500 ms. For example, VIP 5 with a 12 s video is
                    // capped at 8000 ms, so the fade-out starts at 7350 ms and finish runs at 8000
                    // ms.
                    if (!alive() || video == null || rendered) return; rendered = true; filmLayer.animate().alpha(RoomEntryPolicy.OPACITY).setDuration(420).start(); badge.animate().alpha(1f).setDuration(500).setStartDelay(180).start(); rankBadge.animate().alpha(1f).setDuration(500).setStartDelay(180).start(); long durationMs = RoomEntryPolicy.duration(vipLevel, video.getDuration()); long fade = Math.max(500, durationMs - 650); main.postDelayed(() -> { if (alive() && filmLayer != null) { filmLayer.animate().alpha(0f).setDuration(650).start(); badge.animate().alpha(0f).setDuration(500).start(); rankBadge.animate().alpha(0f).setDuration(500).start(); } }, fade); main.postDelayed(RoomEntryPlayer.this::finish, durationMs);
                }
                // Uses display aspect, which accounts for non-square pixels; 720x1280 with a ratio
                // of 1 gives 0.5625.
                public void onVideoSizeChanged(VideoSize size) { if (size.width > 0 && size.height > 0) { videoAspect = size.width * size.pixelWidthHeightRatio / size.height; fitVideo(); } }
                // A ready video longer than MAX_DURATION_MS, or with no positive duration, has its
                // downloaded file deleted and falls back to the banner.
                public void onPlaybackStateChanged(int state) { if (!alive() || video == null) return; if (state == Player.STATE_ENDED) finish(); else if (state == Player.STATE_READY && (video.getDuration() > RoomEntryPolicy.MAX_DURATION_MS || video.getDuration() <= 0)) { if (videoFile != null) videoFile.delete(); fallback(null); } }
                public void onPlayerError(PlaybackException error) { if (!alive()) return; if (videoFile != null) videoFile.delete(); fallback(null); }
            });
            // If no frame has rendered within 2.5 s, the banner replaces the video.
            video.setMediaItem(MediaItem.fromUri(Uri.fromFile(file))); video.prepare(); video.play(); main.postDelayed(() -> { if (alive() && !rendered) fallback(null); }, 2500);
        } catch (RuntimeException ignored) { fallback(null); }
    }
    private int dp(int value) { return Math.round(value * activity.getResources().getDisplayMetrics().density); }
    /**
     * Stores the prior visibility so releaseVideo can restore it exactly.
     */
    private void hideOriginalName(ViewGroup parent) { originalName = parent.findViewById(R.id.nameLyt); if (originalName != null) { originalNameVisibility = originalName.getVisibility(); originalName.setVisibility(View.GONE); } }
    private void fitVideo() {
        if (texture == null || texture.getWidth() <= 0 || texture.getHeight() <= 0) return;
        float viewAspect = texture.getWidth() / (float) texture.getHeight(); Matrix matrix = new Matrix();
        // TextureView stretches the video to fill the view, so this scales the axis that was
        // squeezed, about the centre, to get a centre crop. A 0.5625 video in a square view gives
        // x 1 and y about 1.78; the width fills and the top and bottom are cropped.
        matrix.setScale(Math.max(1f, videoAspect / viewAspect), Math.max(1f, viewAspect / videoAspect), texture.getWidth() / 2f, texture.getHeight() / 2f); texture.setTransform(matrix);
    }
    private void releaseVideo() {
        if (filmLayer != null) { filmLayer.animate().cancel(); filmLayer = null; }
        // video is nulled before release, so listener callbacks that still arrive see null and
        // return early. The texture is detached before the player is released.
        if (video != null) { ExoPlayer player = video; video = null; player.clearVideoTextureView(texture); player.release(); } texture = null;
        if (overlay != null) { ViewGroup parent = (ViewGroup) overlay.getParent(); if (parent != null) parent.removeView(overlay); overlay = null; }
        // Restores nameLyt to whatever visibility it had before it was hidden.
        if (originalName != null) { originalName.setVisibility(originalNameVisibility); originalName = null; }
    }

    /**
     * Draws its children into an offscreen layer, then keeps only the alpha of a vertical gradient
     * (DST_IN). The top and bottom edges end up at half opacity and the middle band stays opaque.
     */
    private static final class FilmLayer extends FrameLayout {
        private final Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        FilmLayer(Context context) { super(context); mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); }
        @Override protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            super.onSizeChanged(width, height, oldWidth, oldHeight);
            // The gradient is rebuilt for each height; Math.max(1, height) keeps the gradient
            // length non-zero.
            mask.setShader(new LinearGradient(0, 0, 0, Math.max(1, height), new int[] {0x80ffffff, 0xf0ffffff, 0xffffffff, 0xf0ffffff, 0x80ffffff}, new float[] {0f, .08f, .44f, .90f, 1f}, Shader.TileMode.CLAMP));
        }
        @Override protected void dispatchDraw(Canvas canvas) { int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null); super.dispatchDraw(canvas); canvas.drawRect(0, 0, getWidth(), getHeight(), mask); canvas.restoreToCount(saveCount); }
    }
    /**
     * The callback is skipped when the activity is finishing or destroyed, but the player is still
     * closed.
     */
    private void finish() { if (closed) return; close(); if (!activity.isFinishing() && !activity.isDestroyed()) completed.run(); }
    /**
     * Safe to call repeatedly. Clearing the Handler cancels every pending timer. The view is reset
     * only while its tag still points to this player, so a newer player on the same view is left
     * alone.
     */
    @Override public void close() { if (closed) return; closed = true; main.removeCallbacksAndMessages(null); if (download != null) { download.cancel(); download = null; } network.unregisterOnSharedPreferenceChangeListener(this); if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(this); view.removeOnAttachStateChangeListener(this); releaseVideo(); if (view.getTag(R.id.roomly_entry_playback) == this) { view.setTag(R.id.roomly_entry_playback, null); PackPlayer.clear(view); view.stopAnimation(); view.clear(); Glide.with(view).clear(view); view.setVisibility(View.GONE); } }
    /**
     * Pause and stop end the effect and notify; destroy only closes it, with no callback.
     */
    @Override public void onPause(LifecycleOwner owner) { finish(); } @Override public void onStop(LifecycleOwner owner) { finish(); } @Override public void onDestroy(LifecycleOwner owner) { close(); }
    @Override public void onViewAttachedToWindow(android.view.View view) {} @Override public void onViewDetachedFromWindow(android.view.View view) { finish(); }
    /**
     * Reacts only when data saver is turned on while a video entrance is active; it drops the
     * download and shows the banner instead.
     */
    @Override public void onSharedPreferenceChanged(SharedPreferences prefs, String key) { if (!"data_saver".equals(key) || !videoMode || !RoomNetworkState.dataSaver(activity)) return; if (download != null) download.cancel(); fallback(null); }
}
