package com.talneno.ultimate.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.talneno.ultimate.R;
import com.talneno.ultimate.social.pack.PackCatalog;
import com.talneno.ultimate.social.pack.PackDrawable;

/**
 * A user's round photo with an optional avatar frame drawn over it. The frame fills the view; the
 * photo sits insetPx inside the view's edges and, when the frame is a packaged one, inside that
 * frame's portrait opening too. Photo and frame may be absolute URLs or paths relative to the media
 * host; a frame may also be a packaged frame ("roomly-pack://v1/frame-...", or a stored frame path
 * that the pack catalog maps to one).
 */
public class UserProfileImageView extends FrameLayout {
    private static final String MEDIA_BASE = "https://media.example/api/";

    private final ImageView photo;
    private final ImageView frame;
    private int insetPx;

    public UserProfileImageView(@NonNull Context context) {
        this(context, null);
    }

    public UserProfileImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.setVisibility(GONE);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the photo (null or empty gives the placeholder) with the frame (null or empty gives none). */
    public void setUserImage(String image, String frameImage, int insetPx) {
        this.insetPx = Math.max(0, insetPx);
        String url = RoomlyMediaUrl.resolve(image, MEDIA_BASE);
        if (url == null) {
            Glide.with(this).clear(photo);
            photo.setImageResource(R.drawable.roomly_avatar_placeholder);
        } else {
            Glide.with(this).load(url).circleCrop()
                    .placeholder(R.drawable.roomly_avatar_placeholder)
                    .error(R.drawable.roomly_avatar_placeholder)
                    .into(photo);
        }
        showFrame(frameImage);
        requestLayout();
    }

    /** The photo and frame of the own profile card. */
    public void setProfileUserImage(String image, String frameImage, int insetPx) {
        setUserImage(image, frameImage, insetPx);
    }

    /** The photo and frame of the own avatar in the home screens' top bar. */
    public void setHomeUserImage(String image, String frameImage, int insetPx) {
        setUserImage(image, frameImage, insetPx);
    }

    private void showFrame(String frameImage) {
        Glide.with(this).clear(frame);
        String value = frameImage == null ? "" : frameImage.trim();
        // A packaged frame is drawn from the pack catalog; anything else is loaded as an image from the media host.
        PackCatalog.Item item = value.isEmpty() ? null : PackCatalog.fromUri(getContext(), value);
        String url = item != null ? null : RoomlyMediaUrl.resolve(value, MEDIA_BASE);
        if (item != null) {
            frame.setImageDrawable(new PackDrawable(getContext(), item, true));
        } else if (url != null) {
            frame.setImageDrawable(null);
            Glide.with(this).load(url).into(frame);
        } else {
            frame.setImageDrawable(null);
        }
        frame.setVisibility(item != null || url != null ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        Rect inset = new Rect(insetPx, insetPx, insetPx, insetPx);
        Drawable art = frame.getVisibility() == VISIBLE ? frame.getDrawable() : null;
        if (art instanceof PackDrawable && width > 0 && height > 0) {
            Rect opening = ((PackDrawable) art).portraitInsets(width, height);
            inset.set(Math.max(inset.left, opening.left), Math.max(inset.top, opening.top),
                    Math.max(inset.right, opening.right), Math.max(inset.bottom, opening.bottom));
        }
        int photoLeft = getPaddingLeft() + inset.left, photoTop = getPaddingTop() + inset.top;
        photo.layout(photoLeft, photoTop, Math.max(photoLeft, getPaddingLeft() + width - inset.right),
                Math.max(photoTop, getPaddingTop() + height - inset.bottom));
    }
}
