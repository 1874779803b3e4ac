/*
 * Paints a VIP badge for a level clamped to 1..10: a glow, a gradient shield with a dark inset, a
 * crown and the level digit. All of these are drawn in a 210-unit design space centred in the
 * view, and then a pack frame drawable is drawn over them at view scale. Colors come from
 * VipFrameDrawable for the level. The view registers as the frame's callback so the frame's
 * invalidations redraw it.
 */
package com.talneno.ultimate.social;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talneno.ultimate.social.pack.PackCatalog;
import com.talneno.ultimate.social.pack.PackDrawable;

/** Draws a VIP level crest: a shield with a crown and the level number, framed by the VIP pack art. */
public final class VipCrestView extends View {
    private final int level;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable frame;

    public VipCrestView(Context context, int level) {
        super(context);
        // Levels out of range are clamped, so 0 becomes 1 and 12 becomes 10.
        this.level = Math.max(1, Math.min(10, level));
        frame = new PackDrawable(context, PackCatalog.fromUri(context, SignatureFrameArt.vipUri(this.level)), true);
        // Together with verifyDrawable, this lets invalidations from the frame drawable trigger a
        // redraw of this view.
        frame.setCallback(this);
        setContentDescription("VIP " + this.level);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override protected boolean verifyDrawable(Drawable drawable) {
        return drawable == frame || super.verifyDrawable(drawable);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = Math.min(getWidth(), getHeight()), cx = getWidth() / 2f, cy = getHeight() / 2f;
        int save = canvas.save();
        canvas.translate(cx, cy);
        // Maps the 210-unit design box onto the shorter side; a 420×300 view gives a scale of
        // 300/210 ≈ 1.43.
        canvas.scale(s / 210f, s / 210f);
        // Uses the accent color with its alpha replaced by 0x65, fading to transparent at radius
        // 90.
        paint.setShader(new RadialGradient(0, 0, 90, new int[] {(VipFrameDrawable.accent(level) & 0xffffff) | 0x65000000, 0}, null, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, 90, paint);

        Path shield = new Path();
        shield.moveTo(0, -55);
        shield.cubicTo(20, -49, 39, -47, 47, -43);
        shield.lineTo(43, 17);
        shield.quadTo(29, 40, 0, 56);
        shield.quadTo(-29, 40, -43, 17);
        shield.lineTo(-47, -43);
        shield.cubicTo(-29, -48, -14, -49, 0, -55);
        shield.close();

        paint.setShader(new LinearGradient(-45, -55, 45, 50, new int[] {VipFrameDrawable.light(level), VipFrameDrawable.accent(level), VipFrameDrawable.dark(level)}, null, Shader.TileMode.CLAMP));
        canvas.drawPath(shield, paint);
        paint.setShader(null);
        paint.setColor(VipFrameDrawable.light(level));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.3f);
        canvas.drawPath(shield, paint);
        int copy = canvas.save();
        // Scaling about the origin, which is the view centre after the translate, shrinks the dark
        // copy inside the outlined shield so a band of the gradient shows as a rim.
        canvas.scale(.86f, .86f);
        paint.setColor(VipFrameDrawable.dark(level));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(shield, paint);
        canvas.restoreToCount(copy);

        Path crown = new Path();
        crown.moveTo(-21, -5); crown.lineTo(-25, -25); crown.lineTo(-10, -14); crown.lineTo(0, -34); crown.lineTo(10, -14); crown.lineTo(25, -25); crown.lineTo(21, -5); crown.close();
        paint.setColor(VipFrameDrawable.light(level));
        canvas.drawPath(crown, paint);
        paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(25);
        // Fill style is still set from the inset shield, so the digit is filled; baseline 28 puts
        // it in the lower part of the shield, below the crown.
        canvas.drawText(String.valueOf(level), 0, 28, paint);
        canvas.restoreToCount(save);
        // The canvas is back in view coordinates, so the frame covers the centred s×s square; for
        // a 420×300 view that is 60,0 to 360,300.
        frame.setBounds((int) (cx - s / 2f), (int) (cy - s / 2f), (int) (cx + s / 2f), (int) (cy + s / 2f));
        frame.draw(canvas);
    }
}
