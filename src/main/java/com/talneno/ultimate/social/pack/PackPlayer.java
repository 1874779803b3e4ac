/*
 * Plays a pack animation from PackCatalog in an ImageView and ties it to the view's window
 * attachment and a LifecycleOwner's state. The static entry points first remove any earlier
 * player, pack drawable or Glide request from the view. The player then registers itself as the
 * view tag, attach listener and lifecycle observer. resume starts the drawable only while the view
 * is attached and the owner is at least STARTED, and stop events pause it. close runs once, on
 * completion, DESTROY or clear, and unregisters everything.
 */
package com.talneno.ultimate.social.pack;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;

/** Owns the lifecycle of one pack animation played in an existing ImageView. */
public final class PackPlayer implements AutoCloseable, DefaultLifecycleObserver,
        View.OnAttachStateChangeListener {

    private final ImageView view;
    private final LifecycleOwner owner;
    private final PackDrawable drawable;
    /**
     * Once set, close returns early and resume never restarts the drawable.
     */
    private boolean closed;

    private PackPlayer(ImageView view, LifecycleOwner owner, PackCatalog.Item item,
                       String userName, Runnable onComplete) {
        this.view = view;
        this.owner = owner;
        drawable = new PackDrawable(view.getContext(), item);
        drawable.setUserName(userName);
        // The player closes before the caller's callback runs, so the view no longer holds this
        // finished drawable.
        drawable.onComplete(() -> {
            close();
            if (onComplete != null) onComplete.run();
        });
        // The tag lets a later clear on the same view find and close this player.
        view.setTag(R.id.roomly_native_player, this);
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
        view.addOnAttachStateChangeListener(this);
        owner.getLifecycle().addObserver(this);
        // If the view is not yet attached or the owner not started, playback waits for
        // onViewAttachedToWindow or onStart.
        resume();
    }

    private void resume() {
        if (closed || !view.isAttachedToWindow()) return;
        if (!owner.getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED)) return;
        if (!drawable.isRunning()) drawable.start();
    }

    /** Closes any player attached to the view and removes a pack drawable from it. */
    public static void clear(ImageView view) {
        Object player = view.getTag(R.id.roomly_native_player);
        if (player instanceof PackPlayer) ((PackPlayer) player).close();
        if (view.getDrawable() instanceof PackDrawable) {
            ((PackDrawable) view.getDrawable()).stop();
            view.setImageDrawable(null);
        }
    }

    public static PackPlayer play(ImageView view, LifecycleOwner owner, String code,
                                  String userName, Runnable onComplete) {
        PackCatalog.Item item = PackCatalog.fromUri(view.getContext(), code);
        if (item == null) return null;

        clear(view);
        // Cancels any pending Glide load that could otherwise overwrite the view after the pack is
        // set.
        Glide.with(view).clear(view);
        // Checked after clearing, so a destroyed owner still leaves the view emptied and the
        // method returns null.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return null;
        }
        return new PackPlayer(view, owner, item, userName, onComplete);
    }

    /**
     * Plays the pack animation when a lifecycle owner is found in the view's context
     * chain; otherwise shows a static thumbnail and posts the completion callback.
     */
    public static boolean show(ImageView view, String code, String userName,
                               Runnable onComplete) {
        if (PackCatalog.fromUri(view.getContext(), code) == null) return false;
        LifecycleOwner owner = null;
        // For a view inside a ContextWrapper around an activity, the wrapper is not a
        // LifecycleOwner but its base is, so the activity becomes the owner. The loop ends on a
        // non-wrapper, where the base becomes null, or on a wrapper whose base is itself.
        for (Context c = view.getContext(); c != null; ) {
            if (c instanceof LifecycleOwner) {
                owner = (LifecycleOwner) c;
                break;
            }
            Context base = (c instanceof ContextWrapper)
                    ? ((ContextWrapper) c).getBaseContext() : null;
            if (base == c) break;
            c = base;
        }
        if (owner != null) {
            return play(view, owner, code, userName, onComplete) != null;
        }
        thumbnail(view, code);
        // Posting keeps the callback asynchronous, as it is when the animation finishes.
        if (onComplete != null) view.post(onComplete);
        return true;
    }

    /** Shows a static preview of the pack item in the view. */
    public static boolean thumbnail(ImageView view, String code) {
        PackCatalog.Item item = PackCatalog.fromUri(view.getContext(), code);
        if (item == null) return false;
        clear(view);
        Glide.with(view).clear(view);
        PackDrawable still = new PackDrawable(view.getContext(), item, true);
        view.setImageDrawable(still);
        // An attached view starts the drawable it is given, so the still frame is set after.
        still.preview();
        view.setContentDescription(item.displayName(view.getContext()));
        return true;
    }

    public static String displayName(Context context, String code, String fallback) {
        PackCatalog.Item item = PackCatalog.fromUri(context, code);
        // A missing item with a null fallback yields an empty string rather than null.
        return item == null ? (fallback == null ? "" : fallback)
                : item.displayName(context);
    }

    public void setMessage(String message) {
        drawable.setMessage(message);
    }

    @Override public void onStart(LifecycleOwner owner) { resume(); }

    /**
     * Stopping only pauses the drawable, and a later onStart resumes it.
     */
    @Override public void onStop(LifecycleOwner owner) { drawable.stop(); }

    @Override public void onDestroy(LifecycleOwner owner) { close(); }

    @Override public void onViewAttachedToWindow(View v) { resume(); }

    @Override public void onViewDetachedFromWindow(View v) { drawable.stop(); }

    @Override public void close() {
        if (closed) return;
        closed = true;
        drawable.stop();
        view.removeOnAttachStateChangeListener(this);
        owner.getLifecycle().removeObserver(this);
        // The tag is removed only while it still points at this player, so a newer player's
        // registration survives.
        if (view.getTag(R.id.roomly_native_player) == this) {
            view.setTag(R.id.roomly_native_player, null);
        }
        // A drawable set by a newer player or by thumbnail is left in place.
        if (view.getDrawable() == drawable) view.setImageDrawable(null);
    }
}
