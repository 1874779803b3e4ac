/*
 * Builds and shows a dialog from the constructor itself, with no method left to call. A circular
 * user photo and a square SVGA effect view are stacked, both centred, in the layout's FrameLayout.
 * The effect is downloaded and decoded after the dialog is already showing, then started on the
 * view's thread. Dismissing the dialog stops playback.
 */
package com.talneno.ultimate.popups;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.talneno.ultimate.databinding.PopupSvgaPreviewBinding;
import com.talneno.ultimate.utils.RoomlyMediaUrl;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Previews an entrance effect over the user's photo in a popup that shows itself. The effect plays
 * once; a tap closes the popup. title, when not empty, is the popup's title.
 */
public class PopupSvgaPreview {
    public PopupSvgaPreview(Context context, String media, String title, String userImage) {
        Dialog dialog = new Dialog(context);
        PopupSvgaPreviewBinding binding = PopupSvgaPreviewBinding.inflate(LayoutInflater.from(context));
        FrameLayout root = (FrameLayout) binding.getRoot();
        // The effect side is three quarters of the screen width and the photo is a third of that.
        // For example, a 1080-pixel-wide screen gives an 810-pixel effect and a 270-pixel photo.
        int size = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        ImageView photo = new ImageView(context);
        // The photo is added first, so the effect view added after it draws on top.
        root.addView(photo, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.CENTER));
        if (userImage != null && !userImage.isEmpty()) {
            Glide.with(context).load(RoomlyMediaUrl.resolve(userImage, "https://media.example/api/")).circleCrop().into(photo);
        }
        SVGAImageView effect = new SVGAImageView(context);
        effect.setLoops(1);
        root.addView(effect, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        root.setOnClickListener(v -> dialog.dismiss());
        if (title != null && !title.isEmpty()) dialog.setTitle(title);
        dialog.setContentView(root);
        // Stopping on dismiss ends playback together with the popup rather than leaving the
        // animation running.
        dialog.setOnDismissListener(d -> effect.stopAnimation());
        dialog.show();
        try {
            new SVGAParser(context).decodeFromURL(new URL(RoomlyMediaUrl.resolve(media, "https://media.example/api/")),
                    new SVGAParser.ParseCompletion() {
                        @Override public void onComplete(SVGAVideoEntity item) {
                            // Posting to the view applies the drawable and starts playback on the
                            // UI thread, whatever thread the parser calls back on.
                            effect.post(() -> { effect.setImageDrawable(new SVGADrawable(item)); effect.startAnimation(); });
                        }
                        // A failed download or decode leaves only the photo on screen.
                        @Override public void onError() { }
                    });
        } catch (MalformedURLException ignored) {
            // Nothing to play: the photo alone stays shown.
        }
    }
}
