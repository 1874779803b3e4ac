/*
 * Draws four built-in room entry effects as a vector Drawable, used when PackPlayer does not
 * handle the URL. thumbnail and show first offer the URL to PackPlayer. If it refuses, they clear
 * the target, map the URL to a drawing by substring, and put a RoomlyEntrance on the ImageView.
 * show also runs a linear ValueAnimator from 0 to 1 over a per-kind duration. Each tick writes its
 * value into time and invalidates, so draw renders that frame, and done runs when the animator
 * ends. draw lays out every shape in a fixed 400x340 design space, scaled and centred to fit the
 * bounds.
 */
package com.talneno.ultimate.social;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.talneno.ultimate.social.pack.PackPlayer;

public final class RoomlyEntrance extends Drawable {
    /**
     * One paint is shared by every shape, so color() resets shader, style and stroke width before
     * each shape to keep state from the previous shape out.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Index from kind(); draw treats any value other than 0, 1 or 2 as the fourth drawing.
     */
    private final int kind;
    /**
     * Progress from 0 to 1. The default of .52 gives a still, fully opaque frame for thumbnails:
     * enter = min(1, 3.12) = 1 and exit = min(1, 2.88) = 1, so alpha is 255.
     */
    private float time = .52f;
    /**
     * Stays null for thumbnails and is set only by show.
     */
    private ValueAnimator animator;
    private RoomlyEntrance(int kind) { this.kind = kind; }

    /** Maps an entry effect URL to one of the built-in drawings, or -1 if none matches. */
    public static int kind(String value) {
        if (value == null) return -1;
        // Checks run in order and the first match wins, so a URL containing both the heart and
        // star markers maps to 0.
        if (value.contains("roomly-entry-heart-")) return 0;
        if (value.contains("roomly-entry-star-")) return 1;
        if (value.contains("roomly-entry-music-")) return 2;
        if (value.contains("roomly-entry-sparkle-")) return 3;
        return -1;
    }
    public static boolean thumbnail(ImageView target, String url) {
        if (PackPlayer.thumbnail(target, url)) return true;
        // Runs before the URL is checked, so it is called even when this method then returns
        // false.
        PackPlayer.clear(target);
        int kind = kind(url);
        if (kind < 0) return false;
        // No animator is attached, so the thumbnail shows the fixed frame at time .52.
        target.setImageDrawable(new RoomlyEntrance(kind));
        return true;
    }
    public static boolean show(ImageView target, String url, Runnable done) { return show(target, url, null, done); }
    public static boolean show(ImageView target, String url, String name, Runnable done) {
        if (PackPlayer.show(target, url, name, done)) return true;
        PackPlayer.clear(target);
        int kind = kind(url);
        if (kind < 0) return false;
        RoomlyEntrance drawable = new RoomlyEntrance(kind);
        target.setImageDrawable(drawable);
        target.setVisibility(View.VISIBLE);
        // Milliseconds indexed by kind, which is 0..3 here because negative kinds returned above;
        // for example, kind 3 runs for 6 seconds.
        int[] durations = {3600, 4300, 4900, 6000};
        drawable.animator = ValueAnimator.ofFloat(0f, 1f);
        drawable.animator.setDuration(durations[kind]);
        drawable.animator.setInterpolator(new LinearInterpolator());
        drawable.animator.addUpdateListener(value -> {
            // A null callback means the drawable is no longer attached to a view, for example
            // after the ImageView got another drawable, so the animation stops instead of drawing
            // unseen frames.
            if (drawable.getCallback() == null) { value.cancel(); return; }
            drawable.time = (float) value.getAnimatedValue();
            drawable.invalidateSelf();
        });
        drawable.animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator also calls end listeners after cancel, so done runs after a normal
            // finish, after the detach check above, and after setVisible(false).
            @Override public void onAnimationEnd(Animator a) { if (done != null) done.run(); }
        });
        drawable.animator.start();
        return true;
    }

    private void color(int value) { paint.setShader(null); paint.setColor(value); paint.setStyle(Paint.Style.FILL); paint.setStrokeWidth(2f); }
    private void line(Canvas c, float x1, float y1, float x2, float y2, int color, float width) { color(color); paint.setStrokeWidth(width); paint.setStrokeCap(Paint.Cap.ROUND); c.drawLine(x1, y1, x2, y2, paint); }
    /**
     * Builds 2 × points vertices, alternating between the full radius and 35% of it, starting at
     * the top. For 4 points that is 8 vertices, 45° apart.
     */
    private void star(Canvas c, float x, float y, float radius, int color, int points) { color(color); Path p = new Path(); for (int i = 0; i < points * 2; i++) { double a = -Math.PI / 2 + i * Math.PI / points; float len = i % 2 == 0 ? radius : radius * .35f; float px = x + (float) Math.cos(a) * len, py = y + (float) Math.sin(a) * len; if (i == 0) p.moveTo(px, py); else p.lineTo(px, py); } p.close(); c.drawPath(p, paint); }
    /**
     * The path is defined around the origin, then translated and scaled; save/restore keeps that
     * transform from leaking into later shapes.
     */
    private void heart(Canvas c, float x, float y, float scale, int color) { c.save(); c.translate(x, y); c.scale(scale, scale); color(color); Path p = new Path(); p.moveTo(0, 10); p.cubicTo(-40, -15, -20, -42, 0, -21); p.cubicTo(20, -42, 40, -15, 0, 10); c.drawPath(p, paint); c.restore(); }

    @Override public void draw(Canvas canvas) {
        if (getBounds().isEmpty()) return;
        canvas.save();
        // Keeps the aspect ratio. For example, 200x340 bounds give min(0.5, 1) = 0.5, and the
        // translate centres the scaled design.
        float scale = Math.min(getBounds().width() / 400f, getBounds().height() / 340f);
        canvas.translate(getBounds().centerX() - 200f * scale, getBounds().centerY() - 170f * scale);
        canvas.scale(scale, scale);
        // Fades in over the first sixth of the run and out over the last sixth. At time .1, enter
        // = .6, so alpha = 153.
        float enter = Math.min(1f, time * 6f), exit = Math.min(1f, (1f - time) * 6f);
        int alpha = (int) (255f * Math.max(0f, Math.min(enter, exit)));
        // The layer makes overlapping shapes fade as one. This and the save above are balanced by
        // the two restores at the end.
        canvas.saveLayerAlpha(0, 0, 400, 340, alpha);
        // One full sine cycle over the run drives the wobbles below.
        float phase = time * (float) Math.PI * 2f;
        if (kind == 0) {
            color(0xFFFD7088); paint.setShader(new RadialGradient(200, 174, 155, new int[]{0x66FF758C, 0x00FF758C}, null, Shader.TileMode.CLAMP)); canvas.drawCircle(200, 174, 155, paint);
            int[] sides = {-1, 1};
            // Each heart rises from y = 270 and wraps every 235 units, with i × 31 staggering
            // them. At time .5 and i = 0, y = 270 − 120 = 150.
            for (int side : sides) for (int i = 0; i < 8; i++) { float y = 270f - ((time * 240f + i * 31) % 235f); float x = 200f + side * (55f + (float) Math.sin(y * .025 + phase) * 35f); heart(canvas, x, y, .22f + i * .025f, i % 2 == 0 ? 0xFFFFA4BA : 0xFFE95C82); }
            heart(canvas, 200, 179, 1.7f + enter * .25f, 0xFFFF668A); heart(canvas, 196, 161, .7f, 0xFFFFCFD8);
            for (int i = 0; i < 6; i++) star(canvas, 110f + i * 35f, 265f + (float) Math.sin(i + phase) * 7f, 3f, 0xFFFFE1EA, 4);
        } else if (kind == 1) {
            color(0xFF8BD8FF); paint.setShader(new RadialGradient(200, 165, 160, new int[]{0x553A96E8, 0x00112555}, null, Shader.TileMode.CLAMP)); canvas.drawCircle(200, 165, 160, paint);
            color(0x8891CAFF); paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(1f); canvas.drawOval(55, 100, 345, 244, paint);
            // The shooting star travels from (45, 245) at time 0 to (355, 60) at time 1.
            float sx = 45f + time * 310f, sy = 245f - time * 185f;
            // The trail has 17 segments; alpha drops by 10 per segment (180 down to 20) and width
            // from 8 to about 1.9.
            for (int i = 0; i < 17; i++) { float x = sx - i * 7f, y = sy + i * 4f; line(canvas, x, y, x - 14f, y + 8f, Color.argb(Math.max(0, 180 - i * 10), 0x71, 0xD3, 0xFF), 8f - i * .38f); }
            star(canvas, sx, sy, 22f, 0xFFE4FCFF, 4);
            // Five constellation points stored as x, y pairs; each point after the first is joined
            // to the previous one.
            float[] stars = {95, 120, 154, 86, 211, 131, 276, 102, 320, 167};
            for (int i = 0; i < 5; i++) { if (i > 0) line(canvas, stars[(i - 1) * 2], stars[(i - 1) * 2 + 1], stars[i * 2], stars[i * 2 + 1], 0x668ECFFF, 1f); star(canvas, stars[i * 2], stars[i * 2 + 1], 6f + (float) Math.sin(i + phase) * 2f, 0xFFCDEEFF, 4); }
            star(canvas, 200, 202, 39f, 0xFFFFDB85, 5);
        } else if (kind == 2) {
            color(0xFF8646D3); paint.setShader(new RadialGradient(200, 185, 160, new int[]{0x663473CE, 0x0010234B}, null, Shader.TileMode.CLAMP)); canvas.drawCircle(200, 185, 160, paint);
            // 24 bars whose heights bounce between 15 and 63.
            for (int i = 0; i < 24; i++) { float h = 15f + (float) Math.abs(Math.sin(phase * 3f + i * .68)) * 48f; float x = 65f + i * 12f; line(canvas, x, 262f, x, 262f - h, i % 2 == 0 ? 0xFF68E5D0 : 0xFFD397FF, 6f); }
            // Only the disc, its grooves and the highlight rotate, 300° over the run; the centre
            // label is drawn after restore, so it stays upright.
            canvas.save(); canvas.rotate(time * 300f, 200, 155); color(0xFF28224B); canvas.drawCircle(200, 155, 62, paint); color(0xFF9075D5); paint.setStyle(Paint.Style.STROKE); for (int r = 0; r < 4; r++) canvas.drawCircle(200, 155, 31 + r * 8f, paint); line(canvas, 155, 113, 184, 143, 0xCCDDC6FF, 5f); canvas.restore(); color(0xFF6DDFC9); canvas.drawCircle(200, 155, 17, paint); color(0xFF242744); canvas.drawCircle(200, 155, 5, paint);
            for (int i = 0; i < 4; i++) { float x = 85 + i * 76f, y = 120f + (float) Math.sin(i + phase) * 22f; line(canvas, x, y, x, y - 26f, 0xFFE7B0FF, 4f); line(canvas, x, y - 26f, x + 12f, y - 22f, 0xFFE7B0FF, 4f); color(0xFF92ECD9); canvas.drawOval(x - 10f, y - 2f, x + 1f, y + 5f, paint); }
        } else {
            color(0xFFF4C473); paint.setShader(new RadialGradient(200, 145, 170, new int[]{0x88FFCF72, 0x332D1638, 0}, new float[]{0, .6f, 1}, Shader.TileMode.CLAMP)); canvas.drawCircle(200, 145, 170, paint);
            // 13 rays fan across the upper half, from angle π to 2π, reaching 165 units sideways
            // and 190 upward.
            for (int i = 0; i < 13; i++) { double a = i / 12d * Math.PI + Math.PI; line(canvas, 200, 230, 200 + (float) Math.cos(a) * 165f, 230 + (float) Math.sin(a) * 190f, 0x55FFC567, 1.8f); }
            // The two pillars slide outward by up to 55 units as enter ramps from 0 to 1.
            float open = enter * 55f; int[] sides = {-1, 1};
            for (int side : sides) { float fx = 200f + side * (45f + open); color(0xFF453044); canvas.drawRoundRect(fx - 13, 90, fx + 13, 255, 9, 9, paint); line(canvas, fx, 96, fx, 247, 0xFFFFD085, 3f); star(canvas, fx, 79, 13f, 0xFFFFE4A6, 4); for (int i = 0; i < 7; i++) line(canvas, 200 + side * 52f, 208 - i * 5f, 200 + side * (78f + i * 10f), 183 - i * 8f, 0xFFD9AC61, 5f - i * .4f); }
            // The crown starts 25 units low and settles as enter reaches 1.
            canvas.save(); canvas.translate(0, (1f - enter) * 25f); Path p = new Path(); p.moveTo(145, 180); p.lineTo(134, 126); p.lineTo(171, 147); p.lineTo(200, 104); p.lineTo(229, 147); p.lineTo(266, 126); p.lineTo(255, 180); p.close(); color(0xFFFFDC8C); paint.setShader(new LinearGradient(140, 100, 260, 187, 0xFFFFEDB7, 0xFFB17B32, Shader.TileMode.CLAMP)); canvas.drawPath(p, paint); color(0xFFFFE5A5); canvas.drawRoundRect(148, 185, 252, 199, 5, 5, paint); star(canvas, 200, 157, 13f, 0xFFE6657A, 4); canvas.restore();
            // 16 small stars sit on a ring of radius 105 ± 18, pulsing with phase.
            for (int i = 0; i < 16; i++) { double a = i * Math.PI / 8d; float r = 105f + (float) Math.sin(i + phase) * 18f; star(canvas, 200 + (float) Math.cos(a) * r, 165 + (float) Math.sin(a) * r, 2f + i % 3, 0xFFFFE9AD, 4); }
        }
        // The first restore closes the alpha layer and the second undoes the scale and translate.
        canvas.restore();
        canvas.restore();
    }

    @Override public boolean setVisible(boolean visible, boolean restart) {
        // Hiding cancels the animation, which also triggers done through the end listener.
        if (!visible && animator != null) animator.cancel();
        return super.setVisible(visible, restart);
    }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    /**
     * Ignored; fading comes only from time.
     */
    @Override public void setAlpha(int alpha) {}
    @Override public void setColorFilter(ColorFilter filter) {}
    /**
     * Matches the design space, so a view sized to its content gets 400x340 pixels.
     */
    @Override public int getIntrinsicWidth() { return 400; }
    @Override public int getIntrinsicHeight() { return 340; }
}
