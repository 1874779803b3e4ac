/*
 * Renders a square VIP frame for a level from 1 to 10 and gives other views per-level palette
 * colours. The constructor clamps the level once. draw passes SignatureFrameArt a two-digit key,
 * the top-left corner of the bounds and their shorter side. It wraps that call in an offscreen
 * layer only when an alpha or a colour filter has been set. setAlpha and setColorFilter store
 * their values for the next draw and invalidate.
 */
package com.talneno.ultimate.social;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public final class VipFrameDrawable extends Drawable {
    /**
     * Indexed by level minus one, and paired entry for entry with LIGHTS; accent, textColor and
     * dark all read from this table.
     */
    private static final int [] ACCENTS = {
            -5473964, -9206895, -3763657, -4561581, -8817478,
            -12937056, -10256718, -5610609, -9851442, -2380201
    };
    private static final int [] LIGHTS = {
            -11090, -1445643, -6748, -6949, -1713665,
            -4720935, -3810817, -14114, -1836289, -5203
    };
    private final int level;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int opacity = 255;

    /**
     * Clamping means a level of 0 draws as 1, and a level of 15 draws as 10.
     */
    public VipFrameDrawable(int level) { this.level = Math.max(1, Math.min(10, level)); }

    /**
     * The static helpers clamp the index themselves because they never see the constructor's
     * clamp: level 0 reads index 0 and level 12 reads index 9.
     */
    public static int accent(int level) { return ACCENTS[Math.max(0, Math.min(9, level - 1))]; }
    /**
     * Scales each accent channel to 60 percent and truncates, so a channel of 200 becomes 120; the
     * result is always opaque.
     */
    public static int textColor(int level) {
        int color = accent(level);
        return Color.rgb((int) (Color.red(color) * 0.60), (int) (Color.green(color) * 0.60), (int) (Color.blue(color) * 0.60));
    }

    public static int light(int level) { return LIGHTS[Math.max(0, Math.min(9, level - 1))]; }
    /**
     * Darkens harder than textColor but keeps a little more blue: a channel of 200 becomes 48 in
     * red and green but 56 in blue.
     */
    public static int dark(int level) {
        int color = accent(level);
        return Color.rgb(
                (int) (Color.red(color) * 0.24), (int) (Color.green(color) * 0.24),
                (int) (Color.blue(color) * 0.28));
    }

    private void color(int value, Paint.Style style, float width) {
        paint.setShader(null);
        paint.setColor(value);
        paint.setAlpha(opacity);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    private void gem(Canvas canvas, float x, float y, float radius) {
        Path path = new Path();
        path.moveTo(x, y - radius);
        path.lineTo(x + radius * 0.7f, y);
        path.lineTo(x, y + radius);
        path.lineTo(x - radius * 0.7f, y);
        path.close();
        color(accent(level), Paint.Style.FILL, 0);
        paint.setShader(new LinearGradient(
                x - radius, y - radius, x + radius, y + radius,
                light(level), accent(level), Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        color(light(level), Paint.Style.STROKE, 0.8f);
        canvas.drawPath(path, paint);
        canvas.drawLine(x, y - radius, x, y + radius, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds or zero alpha return before any save, so there is nothing to restore.
        if (bounds.isEmpty() || opacity == 0) return;
        int save = canvas.save();
        // The layer applies opacity and the color filter to everything the frame art draws. The
        // single restoreToCount below pops both the save and this layer.
        if (opacity < 255 || paint.getColorFilter() != null) {
            Paint layer = new Paint();
            layer.setAlpha(opacity);
            layer.setColorFilter(paint.getColorFilter());
            canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, layer);
        }
        // The key is zero-padded, so level 3 gives frame-vip-03; non-square bounds draw at the
        // shorter side from the top-left, so 300 by 200 bounds give a 200 square.
        SignatureFrameArt.draw(canvas,
                String.format(Locale.ROOT, "frame-vip-%02d", level),
                bounds.left, bounds.top, Math.min(bounds.width(), bounds.height()));
        canvas.restoreToCount(save);
    }

    @Override public void setAlpha(int alpha) { opacity = alpha; invalidateSelf(); }
    /**
     * The filter is kept on the paint so draw can copy it into the layer paint.
     */
    @Override public void setColorFilter(android.graphics.ColorFilter f) { paint.setColorFilter(f); invalidateSelf(); }
    @Override public int getOpacity() { return android.graphics.PixelFormat.TRANSLUCENT; }
}
