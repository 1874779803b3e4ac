/*
 * Shows a reaction image or Lottie animation in an ImageView. It tries PackPlayer first, then
 * Glide for URLs not ending in .json, then Lottie from a bundled asset or the network. A fresh
 * generation object stored as a view tag lets the async Lottie callbacks tell whether clear or a
 * later show has replaced them, and drop their result if so. show calls clear itself, so a
 * recycled view can be passed straight in.
 */
package com.talneno.ultimate.live.roomtools;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.social.pack.PackPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReactionMedia {
  public static void clear(ImageView view) {
    PackPlayer.clear(view);
    // Dropping the token makes any pending Lottie listener for this view ignore its result.
    view.setTag(R.id.reaction_media_generation, null);
    if (view.getDrawable() instanceof LottieDrawable) {
      ((LottieDrawable) view.getDrawable()).cancelAnimation();
    }
    Glide.with(view).clear(view);
    view.setImageDrawable(null);
  }

  public static void show(ImageView view, String url, boolean animate) {
    clear(view);
    if (url == null || url.isEmpty()) return;
    if (animate ? PackPlayer.show(view, url, null, null) : PackPlayer.thumbnail(view, url)) {
      return;
    }
    // Compared by identity in the listeners, so each show call gets its own token.
    Object generation = new Object();
    view.setTag(R.id.reaction_media_generation, generation);
    if (!url.endsWith(".json")) {
      Glide.with(view).load(url).override(160).into(view);
      return;
    }
    Context context = view.getContext().getApplicationContext();
    Matcher bundled = Pattern.compile(
            "^https://(?:www\\.)?reactions\\.example/api/storage/roomly-noto-20260925-([a-f0-9_]+)\\.json$")
        .matcher(url);
    // Prefer a copy of the animation shipped in the assets when one exists.
    String asset = null;
    if (bundled.matches()) {
      String candidate = "roomly-noto/" + bundled.group(1) + ".json";
      try {
        // Opening the asset only checks that it exists; the stream is closed at once, and an
        // IOException leaves asset null so the URL is fetched instead.
        InputStream stream = context.getAssets().open(candidate);
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException ignored) {}
        }
        asset = candidate;
      } catch (IOException ignored) {}
    }
    LottieTask<LottieComposition> task = asset == null
        ? LottieCompositionFactory.fromUrl(context, url)
        : LottieCompositionFactory.fromAsset(context, asset);
    task.addListener(composition -> {
          // Stale result: the view was cleared or reused for another URL after this load started.
          if (view.getTag(R.id.reaction_media_generation) != generation) return;
          LottieDrawable drawable = new LottieDrawable();
          drawable.setRenderMode(RenderMode.SOFTWARE);
          drawable.setComposition(composition);
          // Repeat count 1 plays the animation twice when animating; 0 together with the 0.35
          // progress leaves a still frame.
          drawable.setRepeatCount(animate ? 1 : 0);
          drawable.setProgress(0.35f);
          view.setImageDrawable(drawable);
          if (animate && view.isAttachedToWindow()) drawable.playAnimation();
          // The attach listener is added only once per view, marked by this tag, and reads
          // whatever drawable the view holds, so it serves later show calls too; it restarts only
          // drawables with a positive repeat count, that is, animated ones.
          if (view.getTag(R.id.reaction_media_attached) == null) {
            View.OnAttachStateChangeListener attach = new View.OnAttachStateChangeListener() {
              @Override
              public void onViewAttachedToWindow(View attached) {
                if (view.getDrawable() instanceof LottieDrawable
                    && ((LottieDrawable) view.getDrawable()).getRepeatCount() > 0) {
                  ((LottieDrawable) view.getDrawable()).playAnimation();
                }
              }

              @Override
              public void onViewDetachedFromWindow(View detached) {
                if (view.getDrawable() instanceof LottieDrawable) {
                  ((LottieDrawable) view.getDrawable()).cancelAnimation();
                }
              }
            };
            view.setTag(R.id.reaction_media_attached, attach);
            view.addOnAttachStateChangeListener(attach);
          }
        })
        .addFailureListener(error -> {
          // Falls back to the emoji icon only if no newer show or clear has taken the view.
          if (view.getTag(R.id.reaction_media_generation) == generation) {
            view.setImageResource(R.drawable.ic_emoji);
          }
        });
  }

  private ReactionMedia() {}
}
