/*
 * Plays one gift animation on an SVGAImageView and reports completion through a Runnable. start
 * picks one of three paths: the pack player for URLs PackCatalog recognizes, SVGA decoding for
 * SVGA URLs, or a Glide image for anything else or a failed decode. Every path, plus a 12-second
 * safety timer, ends in finish, which closes the player and runs the callback at most once. All
 * work runs on the main-thread Handler, and close cancels every pending timer and resets the view.
 */
package com.talneno.ultimate.live.roomtools;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.live.utils.GiftMedia;
import com.talneno.ultimate.social.pack.PackCatalog;
import com.talneno.ultimate.social.pack.PackPlayer;
import com.talneno.ultimate.utils.RoomNetworkState;
import com.talneno.ultimate.utils.SvgaCacheManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public final class RoomGiftPlayer implements AutoCloseable, DefaultLifecycleObserver,
        View.OnAttachStateChangeListener {

    private final FragmentActivity activity;
    private final SVGAImageView view;
    private final Runnable completeRunnable;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean closed;

    private RoomGiftPlayer(FragmentActivity activity, SVGAImageView view, Runnable completeRunnable) {
        this.activity = activity; this.view = view; this.completeRunnable = completeRunnable;
    }

    public static RoomGiftPlayer play(FragmentActivity activity, SVGAImageView view, String url,
            String displayName, Runnable complete) {
        RoomGiftPlayer player = new RoomGiftPlayer(activity, view, complete);
        // Starting on a later main-loop pass lets the caller hold the returned player, and close
        // it, before any view work happens.
        player.main.post(() -> player.start(url, displayName));
        return player;
    }

    /**
     * False once the player is closed or the activity is finishing or destroyed; each asynchronous
     * step checks it before touching the view.
     */
    private boolean alive() { return !closed && !activity.isFinishing() && !activity.isDestroyed(); }

    private void start(String url, String displayName) {
        if (!alive()) { finish(); return; }
        activity.getLifecycle().addObserver(this); view.addOnAttachStateChangeListener(this);
        // The view may still show a previous gift, so every kind of content is stopped and cleared
        // first.
        view.stopAnimation(); view.clear(); PackPlayer.clear(view); Glide.with(view).clear(view);
        view.setVisibility(View.VISIBLE); view.setImageResource(R.drawable.ic_ux_gift);
        // Hard cap: whichever path is taken, the player finishes after 12 seconds.
        main.postDelayed(this::finish, 12_000L);
        if (PackCatalog.fromUri(activity, url) != null) {
            PackPlayer.play(view, activity, url, displayName, () -> main.post(this::finish));
            return;
        }
        if (!GiftMedia.isSvga(url)) { fallback(url); return; }
        SvgaCacheManager.decodeForPlayback(activity, url, new SVGAParser.ParseCompletion() {
            @Override public void onComplete(SVGAVideoEntity entity) { main.post(() -> {
                if (!alive()) return;
                view.setImageDrawable(new SVGADrawable(entity));
                view.setLoops(1); view.startAnimation();
                // Calls finish after the clip's length, clamped between 0.5 and 9 seconds, plus
                // 100 ms. For example, 48 frames at 24 fps gives 2000 + 100 = 2100 ms, and
                // Math.max(1, fps) avoids dividing by zero.
                main.postDelayed(RoomGiftPlayer.this::finish,
                        Math.min(9_000L, Math.max(500L, entity.getFrames() * 1000L / Math.max(1, entity.getFPS()))) + 100L);
            }); }
            // A failed decode falls back to Glide with a null URL, which loads no image and leaves
            // the gift icon.
            @Override public void onError() { main.post(() -> fallback(null)); }
        });
    }

    private void fallback(String url) {
        if (!alive()) return;
        // While prefetching is deferred, Glide may only use its cache, so an uncached image leaves
        // the gift icon showing.
        if (RoomNetworkState.deferPrefetch(activity)) {
            Glide.with(view).asBitmap().load(url)
                    .onlyRetrieveFromCache(true)
                    .placeholder(R.drawable.ic_ux_gift).error(R.drawable.ic_ux_gift).into(view);
        } else {
            Glide.with(view).load(url)
                    .placeholder(R.drawable.ic_ux_gift).error(R.drawable.ic_ux_gift).into(view);
        }
        // A still image stays on screen for 1.8 seconds.
        main.postDelayed(this::finish, 1_800L);
    }
    /**
     * The closed check makes the callback run at most once, and the callback is skipped when the
     * activity is going away.
     */
    private void finish() { if (!closed) { close(); if (!activity.isFinishing() && !activity.isDestroyed()) completeRunnable.run(); } }

    @Override public void close() {
        // Safe to call repeatedly; removing all Handler messages cancels every pending finish
        // timer, so none fires later.
        if (closed) return; closed = true; main.removeCallbacksAndMessages(null);
        activity.getLifecycle().removeObserver(this); view.removeOnAttachStateChangeListener(this);
        PackPlayer.clear(view); view.stopAnimation(); view.clear();
        Glide.with(view).clear(view);
        view.setVisibility(View.GONE);
    }
    /**
     * Activity destruction closes the player without running the callback.
     */
    @Override public void onDestroy(LifecycleOwner owner) { close(); }
    @Override public void onViewAttachedToWindow(View v) {}
    /**
     * Detaching the view ends playback and runs the callback, unless the activity is finishing or
     * destroyed.
     */
    @Override public void onViewDetachedFromWindow(View v) { finish(); }
}
