/*
 * Draws a room background into the given ImageView and places a rain overlay directly above it in
 * the same parent. apply reads the background path and effect from room JSON, then calls render.
 * render turns the rain on or off and loads the image through Glide, skipping a load when neither
 * the URL nor the reduced state has changed. When the activity is a LifecycleOwner, onResume
 * registers a power-save receiver that re-renders, onPause stops rain and unregisters it, and
 * onDestroy closes the renderer. Motion is reduced under data saver, battery saver or a zero
 * animator duration scale.
 */
package com.talneno.ultimate.social;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.utils.RoomNetworkState;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.util.Random;

import org.json.JSONObject;

/** Applies a room background and its rain overlay, skipping motion when it should be reduced. */
public final class RoomBackgroundRenderer implements DefaultLifecycleObserver {
    private final Activity activity; private final ImageView image; private final RainView rain;
    /**
     * closed is one-way; once set, apply, render and onResume do nothing. registered tracks
     * whether powerSaveReceiver must be unregistered.
     */
    private boolean resumed; private boolean closed; private boolean registered;
    /**
     * An empty path means the default background. renderKey holds the URL and reduced flag of the
     * last image actually requested.
     */
    private String path = ""; private String effect = "none"; private String renderKey = "";

    public RoomBackgroundRenderer(Activity activity, ImageView image) {
        this.activity = activity; this.image = image; rain = new RainView(activity);
        rain.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO); rain.setClickable(false); rain.setFocusable(false);
        // Inserting at the image's index plus one draws the rain over the image but under later
        // siblings. If the image has no ViewGroup parent, the rain is never attached.
        if (image != null && image.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) image.getParent();
            parent.addView(rain, parent.indexOfChild(image) + 1, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().addObserver(this);
    }

    public void apply(JSONObject room) {
        // A room without a "background" key keeps the current background. A missing effect
        // defaults to "none".
        if (closed || !room.has("background")) return;
        path = room.optString("background"); effect = room.optString("backgroundEffect", "none"); render();
    }

    private final BroadcastReceiver powerSaveReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) { render(); }
    };

    private boolean reduced() {
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // When the setting is absent the scale defaults to 1, which does not count as reduced.
        float animation = Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return RoomNetworkState.dataSaver(activity) || (power != null && power.isPowerSaveMode()) || animation == 0f;
    }
    private void render() {
        if (closed || image == null) return;
        boolean reduced = reduced();
        // The rain state is updated before the URL checks, so pausing or a power-save change still
        // stops the rain even when no image reloads.
        rain.running(resumed && !reduced && "rain".equals(effect));
        String url = RoomlyMediaUrl.resolve(path, "https://api-host.example/api/");
        // A non-empty path that resolves to null, or to a URL outside the API storage path, is not
        // loaded, and the current image stays.
        if (!path.isEmpty() && (url == null || !url.startsWith("https://api-host.example/api/storage/"))) return;
        // Example: the same URL yields "url:false" and then "url:true" once battery saver turns
        // on, so the image reloads in reduced form. A repeat of the same key does nothing.
        String key = url + ":" + reduced; if (key.equals(renderKey)) return; renderKey = key;
        if (path.isEmpty()) { Glide.with(activity).clear(image); image.setImageResource(R.drawable.default_bg_audioroom); return; }
        // Reduced mode loads a bitmap, so animated images show a still frame. Under data saver it
        // uses only the cache, falling back to the default drawable when the cache misses.
        if (reduced) Glide.with(activity).asBitmap().load(url).onlyRetrieveFromCache(RoomNetworkState.dataSaver(activity)).error(R.drawable.default_bg_audioroom).into(image);
        else Glide.with(activity).load(url).error(R.drawable.default_bg_audioroom).into(image);
    }
    @Override public void onResume(@NonNull LifecycleOwner owner) {
        if (closed) return; resumed = true;
        if (!registered) {
            // The registered flag makes sure the receiver is registered at most once before the
            // next unregister.
            ContextCompat.registerReceiver(activity, powerSaveReceiver, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
        render();
    }
    @Override public void onPause(@NonNull LifecycleOwner owner) {
        resumed = false; rain.running(false);
        if (registered) { activity.unregisterReceiver(powerSaveReceiver); registered = false; }
    }
    @Override public void onDestroy(@NonNull LifecycleOwner owner) { close(); }
    /**
     * Can also be called directly. Later calls, and later apply, render and onResume calls, return
     * at once.
     */
    public void close() {
        if (closed) return; closed = true; rain.running(false);
        if (registered) { activity.unregisterReceiver(powerSaveReceiver); registered = false; }
        if (activity instanceof LifecycleOwner) ((LifecycleOwner) activity).getLifecycle().removeObserver(this);
    }

    /** Lightweight slanted rain drawn from a fixed seed; stops when hidden or detached. */
    private static final class RainView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * 44 drops, each holding its position as a fraction (0–1) of the view size. Speeds run
         * from 0.12 to 0.30 of the height per second, and the fixed seed gives the same pattern
         * every time.
         */
        private final float[] x = new float[44], y = new float[44], speed = new float[44];
        private boolean active; private long last;
        RainView(Context context) {
            super(context); Random random = new Random(712);
            for (int i = 0; i < x.length; i++) { x[i] = random.nextFloat(); y[i] = random.nextFloat(); speed[i] = .12f + random.nextFloat()*.18f; }
            paint.setColor(Color.argb(100, 225, 239, 245));
            paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density * .65f));
        }
        /**
         * Visibility is always updated. A real state change resets last, so the first frame after
         * a start does not jump, and invalidate starts the draw loop.
         */
        void running(boolean value) { setVisibility(value ? VISIBLE : GONE); if (active == value) return; active = value; last = 0; if (active) invalidate(); }
        @Override protected void onDraw(Canvas canvas) {
            super.onDraw(canvas); if (!active) return;
            // The first frame moves nothing. Gaps are capped at 0.08 s. For example, a 50 ms gap
            // moves a drop of speed 0.2 down 0.01 of the height.
            long now = SystemClock.uptimeMillis(); float seconds = last == 0 ? 0 : Math.min(.08f, (now - last) / 1000f); last = now;
            for (int i = 0; i < x.length; i++) {
                // The modulo wraps a drop back to the top. Each streak slants 0.6% of the width
                // left over 1.8% of the height down.
                y[i] = (y[i] + speed[i] * seconds) % 1f; float px = x[i] * getWidth(), py = y[i] * getHeight();
                canvas.drawLine(px, py, px - getWidth()*.006f, py + getHeight()*.018f, paint);
            }
            // Asks for the next frame about 50 ms later. The loop ends once active is false,
            // because onDraw then returns before reposting.
            postInvalidateDelayed(50);
        }
        @Override protected void onDetachedFromWindow() { running(false); super.onDetachedFromWindow(); }
    }
}
