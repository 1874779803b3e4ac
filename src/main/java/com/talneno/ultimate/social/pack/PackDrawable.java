/*
 * Draws one catalog effect through PackArt and drives its timeline with scheduleSelf. The
 * constructor asks SignatureTextures or GiftArtwork for artwork, which arrives through ready or
 * setArtwork and triggers a redraw. start replays other items from zero, and run advances them
 * about every 33 ms. When a non-looping item reaches its duration, run fires the onComplete
 * listener. Frames and bubbles stay on a still preview pose instead.
 */
package com.talneno.ultimate.social.pack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.talneno.ultimate.social.SignatureTextures;

import java.util.Locale;

/**
 * Draws one packaged effect and animates it while running.
 */
public final class PackDrawable extends Drawable implements Animatable, Runnable, SignatureTextures.Target {
    private final PackCatalog.Item item;
    private final PackArt art;
    /**
     * Timeline position in seconds handed to the art; 1.4 is the still pose used by preview.
     */
    private float seconds = 1.4F;
    private long started;
    private boolean running;
    /**
     * True once start has begun a play; draw passes its inverse to the art.
     */
    private boolean played;
    private int opacity = 255;
    private Runnable completed;

    private PackDrawable(PackCatalog.Item value, Locale locale) {
        item = value;
        art = new PackArt(value, locale);
    }

    public PackDrawable(PackCatalog.Item item) { this(item, Locale.getDefault()); }

    public PackDrawable(android.content.Context context, PackCatalog.Item value) {
        this(context, value, false);
    }

    public PackDrawable(android.content.Context context, PackCatalog.Item value,
                        boolean smallArtwork) {
        this(value, context.getResources().getConfiguration().getLocales().get(0));
        if (value.category.equals("frame")) {
            SignatureTextures.load(context, value.id, this);
        } else if (value.category.equals("bubble") && !value.id.startsWith("bubble-level-")) {
            // Bubbles other than level bubbles share a texture chosen by motif, clamped to 0
            // through 5: motif 1 loads bubble-08, and motif 9 clamps to index 5, bubble-09.
            SignatureTextures.load(context, String.format(Locale.ROOT,
                    "bubble-%02d", new int[]{3, 8, 2, 5, 6, 9}[Math.max(0,
                    Math.min(5, value.motif))]), this);
        } else if (!value.art.isEmpty()) {
            // Other items load artwork only when the catalog gives an art path; smallArtwork asks
            // for the thumbnail decode.
            GiftArtwork.load(context, this, value.art, smallArtwork);
        }
    }

    @Override public void ready(Bitmap texture) { setArtwork(texture); }

    /** The portrait opening, as insets, of the item's square art fitted into the given size. */
    public Rect portraitInsets(int width, int height) {
        // Fits the art as a centred square: for 400 by 300 the square is 300 with dx 50, so the
        // default window gives insets of 119, 69, 119 and 69.
        float size = Math.min(width, height);
        float dx = (width - size) / 2;
        float dy = (height - size) / 2;
        return new Rect(
                Math.round(dx + size * item.portraitLeft),
                Math.round(dy + size * item.portraitTop),
                Math.round(dx + size * (1 - item.portraitRight)),
                Math.round(dy + size * (1 - item.portraitBottom)));
    }

    void setArtwork(Bitmap bitmap) {
        art.setArtwork(bitmap);
        invalidateSelf();
    }

    public void setUserName(String value) {
        art.user(value);
        invalidateSelf();
    }

    /** Sets the message text drawn by the art. */
    public void setMessage(String value) {
        art.message(value);
        invalidateSelf();
    }

    public void preview() {
        stop();
        seconds = 1.4F;
        played = false;
        invalidateSelf();
    }

    public void onComplete(Runnable listener) { completed = listener; }

    @Override public void draw(Canvas canvas) {
        if (opacity == 0 || getBounds().isEmpty()) return;
        Rect bounds = getBounds();
        int save = canvas.save();
        // The art then draws in 0 to width and 0 to height. The alpha layer, if made, and the save
        // are both undone by the single restoreToCount.
        canvas.translate(bounds.left, bounds.top);
        if (opacity < 255) canvas.saveLayerAlpha(0, 0,
                bounds.width(), bounds.height(), opacity);
        art.draw(canvas, bounds.width(), bounds.height(), seconds, !played);
        canvas.restoreToCount(save);
    }

    @Override public void start() {
        // Frames and bubbles never run a timeline here; they stay on the preview pose.
        if (item.category.equals("frame") || item.category.equals("bubble")) {
            preview();
            return;
        }
        stop();
        started = SystemClock.uptimeMillis();
        seconds = 0;
        played = true;
        running = true;
        // Calling run directly draws the first frame at once instead of waiting a tick.
        run();
    }

    @Override public void run() {
        if (!running) return;
        // With no callback the drawable is detached, so scheduling would reach nothing and the
        // play stops.
        if (getCallback() == null) {
            stop();
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - started;
        // A non-looping item ends held at its last frame, duration / 1000 seconds. Because running
        // is now false, the listener fires only once.
        if (elapsed >= item.duration && !item.loops()) {
            running = false;
            seconds = item.duration / 1000F;
            invalidateSelf();
            if (completed != null) completed.run();
            return;
        }
        // Looping items wrap: with a 2000 ms duration, 4500 ms elapsed gives 0.5 seconds.
        seconds = (item.loops() ? elapsed % item.duration : elapsed) / 1000F;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + 33);
    }

    @Override public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override public boolean isRunning() { return running; }

    /**
     * Hiding stops the animation. Showing with restart starts it over, and so does showing an item whose
     * play was stopped before its end, so a one-shot item still completes.
     */
    @Override public boolean setVisible(boolean visible, boolean restart) {
        if (!visible) stop();
        else if (restart || (played && !running && seconds * 1000 < item.duration)) start();
        return super.setVisible(visible, restart);
    }

    @Override public void setAlpha(int alpha) {
        // Clamped to 0 through 255; 0 skips drawing, and anything below 255 draws through a layer.
        opacity = Math.max(0, Math.min(255, alpha));
        invalidateSelf();
    }
    @Override public void setColorFilter(android.graphics.ColorFilter filter) {}
    @Override public int getOpacity() { return android.graphics.PixelFormat.TRANSLUCENT; }
    @Override public int getIntrinsicWidth() { return 400; }
    @Override public int getIntrinsicHeight() {
        return item.wide() ? 210 : 400;
    }
}
