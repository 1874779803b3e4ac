/*
 * Puts a floating column over the activity's content view: a close mark, a round send button with
 * a countdown ring, and a detail badge, anchored bottom-end. The first show builds the views;
 * later calls only update text, enabled state, click action and the ring. The ring's arc shows
 * remaining time as a fraction of GiftComboState.WINDOW_MS and runs linearly down to zero over
 * remaining milliseconds. hide removes the panel and stops the countdown, so the next show builds
 * it again. Labels switch to Arabic when the first configured locale's language is "ar".
 */
package com.talneno.ultimate.live.roomtools;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Lightweight modeless combo controls. */
public final class GiftComboBar {
    private final Activity activity;
    /**
     * These views are null before the first show and after hide.
     */
    private LinearLayout panel;
    private TextView send;
    private TextView detail;
    private Ring ring;
    private ValueAnimator countdown;

    public GiftComboBar(Activity activity) { this.activity = activity; }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private boolean ar() {
        return "ar".equals(activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Returns without doing anything if the activity is finishing or destroyed, or has no content
     * root.
     */
    public void show(String heading, String description, String action, long remaining, boolean enabled,
            Runnable click, Runnable close) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (panel == null) {
            FrameLayout root = activity.findViewById(android.R.id.content);
            if (root == null) return;
            panel = new LinearLayout(activity);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            panel.setElevation(dp(12));
            TextView cancel = new TextView(activity);
            cancel.setText("×");
            cancel.setTextSize(24);
            cancel.setGravity(Gravity.CENTER);
            cancel.setTextColor(Color.WHITE);
            cancel.setContentDescription(ar() ? "إغلاق الكومبو" : "Close combo");
            panel.addView(cancel, new LinearLayout.LayoutParams(dp(48), dp(48)));
            // close is captured only when the panel is built, so a close passed to later show
            // calls is not used until hide and rebuild.
            cancel.setOnClickListener(view -> close.run());
            send = new TextView(activity);
            send.setGravity(Gravity.CENTER);
            send.setTextSize(17);
            send.setTypeface(null, Typeface.BOLD);
            send.setTextColor(0xFFFFF1DA);
            send.setPadding(dp(5), 0, dp(5), 0);
            ring = new Ring();
            send.setBackground(ring);
            send.setClickable(true);
            send.setFocusable(true);
            panel.addView(send, new LinearLayout.LayoutParams(dp(84), dp(84)));
            detail = new TextView(activity);
            detail.setGravity(Gravity.CENTER);
            detail.setTextColor(Color.WHITE);
            detail.setTextSize(11);
            detail.setPadding(dp(4), dp(6), dp(4), dp(6));
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xEE30262D);
            badge.setCornerRadius(dp(10));
            detail.setBackground(badge);
            LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            detailParams.topMargin = dp(5);
            panel.addView(detail, detailParams);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(dp(110), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            params.setMargins(dp(10), 0, dp(10), dp(125));
            root.addView(panel, params);
        }
        // Label choice: "…" when disabled; otherwise the text from the last × onward plus a combo
        // word, e.g. "Rose ×12" gives "×12" over "COMBO"; without a × it shows a verify label.
        int timesIndex = heading.lastIndexOf('×');
        send.setText(!enabled ? "…" : timesIndex >= 0
                ? heading.substring(timesIndex) + "\n" + (ar() ? "كومبو" : "COMBO")
                : "↻\n" + (ar() ? "تحقّق" : "Verify"));
        send.setContentDescription(heading + ". " + action + ". " + description);
        detail.setText(description);
        send.setEnabled(enabled);
        send.setAlpha(enabled ? 1f : .65f);
        // The listener is replaced on every show, so only the latest click runs; each tap shrinks
        // the button to 91% and springs it back over 140 ms.
        send.setOnClickListener(view -> {
            send.animate().cancel();
            send.setScaleX(.91f);
            send.setScaleY(.91f);
            send.animate().scaleX(1f).scaleY(1f).setDuration(140).start();
            click.run();
        });
        // Cancelled first so an earlier animator can't overwrite the fraction set just below.
        if (countdown != null) countdown.cancel();
        // Example: 3000 ms remaining of the 6000 ms window gives 0.5, half a ring; values outside
        // 0..1 are clamped.
        ring.fraction = Math.min(1f, Math.max(0f, remaining / (float) GiftComboState.WINDOW_MS));
        ring.invalidateSelf();
        // When disabled or expired the ring stays static at the computed fraction.
        if (enabled && remaining > 0) {
            countdown = ValueAnimator.ofFloat(ring.fraction, 0f);
            countdown.setDuration(remaining);
            countdown.setInterpolator(new LinearInterpolator());
            countdown.addUpdateListener(animation -> {
                ring.fraction = (float) animation.getAnimatedValue();
                ring.invalidateSelf();
            });
            countdown.start();
        }
    }

    /**
     * If show never built the panel, this only clears the fields.
     */
    public void hide() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        if (panel != null && panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        panel = null;
    }

    /**
     * Paints a gradient disc, a faint full-circle track, and a bright arc that starts at 12
     * o'clock and sweeps clockwise through fraction × 360°.
     */
    private final class Ring extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float fraction;
        private Shader fill;

        @Override public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float x = bounds.exactCenterX();
            float y = bounds.exactCenterY();
            // The 3 dp inset keeps the 3 dp stroke inside the drawable's bounds.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f - dp(3);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(fill);
            canvas.drawCircle(x, y, radius, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(3));
            paint.setColor(0x77602D44);
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(0xFFFFDD8D);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(x - radius, y - radius, x + radius, y + radius, -90f, fraction * 360f, false, paint);
        }

        @Override protected void onBoundsChange(Rect bounds) {
            // The gradient is rebuilt from the new bounds so it always spans the disc top to
            // bottom.
            fill = new LinearGradient(0, bounds.top, 0, bounds.bottom, 0xFFBE715A, 0xFF633146, Shader.TileMode.CLAMP);
        }

        /**
         * Drawable alpha is ignored; the dimmed disabled look comes from setAlpha on the send
         * view.
         */
        @Override public void setAlpha(int alpha) {}
        @Override public void setColorFilter(ColorFilter filter) {}
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
