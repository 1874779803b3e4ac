/*
 * Draws three timed decorative animations on an overlay view: a looping ornamental ring that
 * follows another view's position, a one-shot entrance banner that slides across, and a one-shot
 * full-screen gift scene with a crown and wings. play() starts a ValueAnimator whose value is the
 * elapsed seconds; its listener stores that value and invalidates, and onDraw picks a branch by
 * scene and calls the drawing helpers. Every shape is laid out in a fixed design space centred
 * near (200, 200), which onDraw translates and scales to fit the view or the target view. The
 * helpers share one Paint and one Path, so each resets them before use. stop() clears all of this
 * and runs on detach and whenever the window stops being visible.
 */
package com.talneno.ultimate.social;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class RoyalEffectsView extends View {

    /**
     * Scene codes for play(); a scene value of -1 means idle, and onDraw then draws nothing.
     */
    public static final int FRAME = 0;
    public static final int ENTRANCE = 1;
    public static final int GIFT = 2;

    private int scene = -1;
    /**
     * Elapsed seconds in the current animator cycle; for FRAME it wraps back to 0 every 6 s
     * because that animator repeats.
     */
    private float seconds;
    private String entranceName = "فلان";
    /**
     * Lazily built one-line layout of name plus suffix, cached across frames and cleared when the
     * name changes.
     */
    private StaticLayout entranceText;
    private ValueAnimator clock;
    /**
     * Only the FRAME branch reads this view, to place the ring over it.
     */
    private View avatar;

    /**
     * Shared by all helpers; paint() resets shader, colour, style, stroke width and cap, but not
     * text alignment, typeface or size, so label sets those on every call.
     */
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Kept apart from path because crown clips to the outline after polygon and gem have reset the
     * shared path.
     */
    private final Path crownOutline = new Path();
    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Reused buffers for getLocationInWindow, so no arrays are allocated per frame.
     */
    private final int[] origin = new int[2];
    private final int[] target = new int[2];

    private static final int DARK = 0xFF76491E;
    private static final int GOLD = 0xFFE9B958;
    private static final int LIGHT = 0xFFFFEDBA;

    /**
     * These shaders are in design coordinates: metal spans the crown's bounds from (95, 90) to
     * (295, 285), so it shades correctly only inside crown's local transform.
     */
    private final LinearGradient metal = new LinearGradient(
            95, 90, 295, 285,
            new int[]{DARK, GOLD, LIGHT, GOLD, DARK, LIGHT},
            null,
            Shader.TileMode.CLAMP
    );
    /**
     * Centred on (200, 185) with radius 185, the same circle both branches draw with it, so the
     * glow fades to transparent exactly at the edge.
     */
    private final RadialGradient aura = new RadialGradient(
            200, 185, 185,
            new int[]{0x7059D6CA, 0x224BB8B2, 0x004BB8B2},
            null,
            Shader.TileMode.CLAMP
    );
    /**
     * Stops at 0, .3 and 1 make each ray clear at the centre, brightest 78 units out (30% of 260)
     * and clear again at 260, the ray length used in onDraw.
     */
    private final RadialGradient rays = new RadialGradient(
            200, 205, 260,
            new int[]{0x00FFDB8C, 0x25FFDB8C, 0x00FFDB8C},
            new float[]{0f, .3f, 1f},
            Shader.TileMode.CLAMP
    );

    /**
     * Marks the view as not clickable and hides it from accessibility services, since it only
     * draws decoration.
     */
    public RoyalEffectsView(Context context) {
        super(context);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setClickable(false);
    }

    /**
     * Runs of CR, LF or tab become one space before trimming, so "  Ali\n\nBen " becomes "Ali
     * Ben"; null or blank input falls back to the default name.
     */
    public void setEntranceName(String name) {
        entranceName = name == null ? "فلان" : name.replaceAll("[\\r\\n\\t]+", " ").trim();
        if (entranceName.isEmpty()) {
            entranceName = "فلان";
        }
        // Dropping the cached layout makes the next entranceLabel call rebuild it with the new
        // name.
        entranceText = null;
        invalidate();
    }

    /**
     * Stopping first means only one animator ever drives the view.
     */
    public void play(int effect, View targetAvatar) {
        stop();
        scene = effect;
        avatar = targetAvatar;
        // Any effect other than FRAME or ENTRANCE gets the 6.4 s length.
        long duration = effect == FRAME ? 6000 : effect == ENTRANCE ? 4800 : 6400;
        float limit = duration / 1000f;
        // Animating 0 to duration/1000 linearly over duration ms makes the value equal elapsed
        // seconds, e.g. 0 to 4.8 for ENTRANCE. A one-shot run ends with seconds at its end value,
        // where onDraw's fade gives alpha 0, so nothing shows though scene stays set.
        clock = ValueAnimator.ofFloat(0f, limit);
        clock.setDuration(duration);
        clock.setInterpolator(new LinearInterpolator());
        clock.setRepeatCount(effect == FRAME ? ValueAnimator.INFINITE : 0);
        clock.addUpdateListener(animation -> {
            seconds = (float) animation.getAnimatedValue();
            invalidate();
        });
        clock.start();
    }

    /**
     * Cancels, drops the listener and animator, and resets scene and avatar so the next draw is
     * empty; when idle it only resets state and redraws.
     */
    public void stop() {
        if (clock != null) {
            clock.cancel();
            clock.removeAllUpdateListeners();
            clock = null;
        }
        scene = -1;
        avatar = null;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * INVISIBLE and GONE both stop the effect; it does not resume when the window returns, so play
     * must be called again.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            stop();
        }
    }

    /**
     * Resets the shared brush to a plain solid fill with round caps before each shape.
     */
    private void paint(int color) {
        brush.setShader(null);
        brush.setColor(color);
        brush.setStyle(Paint.Style.FILL);
        brush.setStrokeWidth(1f);
        brush.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * drawLine ignores the paint style, so the FILL style left by paint() still draws a stroked
     * line of the given width.
     */
    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        paint(color);
        brush.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, brush);
    }

    private void circle(Canvas canvas, float x, float y, float radius, int color, float width) {
        paint(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(width);
        canvas.drawCircle(x, y, radius, brush);
    }

    private void oval(Canvas canvas, float left, float top, float right, float bottom, int color, float width) {
        paint(color);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(width);
        canvas.drawOval(left, top, right, bottom, brush);
    }

    /**
     * xy holds x, y pairs: the first pair starts the path, the rest are joined in order, and the
     * shape is closed and filled. It needs an even count of at least two values.
     */
    private void polygon(Canvas canvas, int color, float... xy) {
        path.reset();
        path.moveTo(xy[0], xy[1]);
        for (int index = 2; index < xy.length; index += 2) {
            path.lineTo(xy[index], xy[index + 1]);
        }
        path.close();
        paint(color);
        canvas.drawPath(path, brush);
    }

    /**
     * Four-pointed star with tips at radius on the axes and inner corners at 20% of radius on the
     * diagonals. Alpha is clamped, scaled to 0..255 and put in the top byte over a fixed RGB, e.g.
     * .65 gives round(165.75) = 166.
     */
    private void star(Canvas canvas, float x, float y, float radius, float alpha) {
        int color = (Math.round(clamp(alpha) * 255f) << 24) | 0xFFEDBA;
        float inner = radius * .2f;
        polygon(
                canvas,
                color,
                x, y - radius, x + inner, y - inner,
                x + radius, y, x + inner, y + inner,
                x, y + radius, x - inner, y + inner,
                x - radius, y, x - inner, y - inner
        );
    }

    /**
     * Diamond half as wide as tall times .72, e.g. size 10 gives tips at y ± 10 and x ± 7.2; three
     * facets meet at a point .2·size below centre, with a light edge on the upper left.
     */
    private void gem(Canvas canvas, float x, float y, float size) {
        float top = y - size;
        float right = x + size * .72f;
        float bottom = y + size;
        float left = x - size * .72f;
        polygon(canvas, 0xFF0C5E69, x, top, right, y, x, bottom, left, y);
        polygon(canvas, 0xFF72FFF0, x, top, x, y + size * .2f, left, y);
        polygon(canvas, 0xFF23BBAE, x, top, right, y, x, y + size * .2f);
        polygon(canvas, 0xFF128C92, left, y, x, y + size * .2f, x, bottom);
        line(canvas, x, top, left, y, 0xFFD7FFF3, 1.5f);
    }

    /**
     * The crown is designed around (200, 180); translate, scale, then translate(-200, -180) maps
     * that point to (centerX, centerY) at the given scale. In frame, scale .52 at (200, 100) puts
     * the tip at y 91 on 100 + (91 − 180)·.52 ≈ 53.7.
     */
    private void crown(Canvas canvas, float centerX, float centerY, float scale, float time) {
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.scale(scale, scale);
        canvas.translate(-200, -180);

        path.reset();
        path.moveTo(124, 206);
        path.lineTo(110, 126);
        path.lineTo(147, 158);
        path.lineTo(153, 111);
        path.lineTo(179, 145);
        path.lineTo(200, 91);
        path.lineTo(221, 145);
        path.lineTo(247, 111);
        path.lineTo(253, 158);
        path.lineTo(290, 126);
        path.lineTo(276, 206);
        path.close();
        crownOutline.set(path);

        // The dark 8-unit stroke is drawn first and the metal fill covers its inner half, leaving
        // a 4-unit dark rim outside the outline.
        paint(DARK);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeWidth(8f);
        canvas.drawPath(path, brush);
        brush.setStyle(Paint.Style.FILL);
        brush.setShader(metal);
        canvas.drawPath(path, brush);
        line(canvas, 125, 195, 113, 132, LIGHT, 2f);
        line(canvas, 201, 99, 220, 150, LIGHT, 2f);

        // Side -1 and 1 mirror each ornament about x = 200.
        for (int side : new int[]{-1, 1}) {
            polygon(canvas, 0x55904B12, 200 + 12 * side, 194, 200 + 47 * side, 118, 200 + 51 * side, 194);
            gem(canvas, 200 + 48 * side, 178, 10);
            paint(LIGHT);
            canvas.drawCircle(200 + 47 * side, 111, 4, brush);
            canvas.drawCircle(200 + 90 * side, 126, 4, brush);
        }

        paint(GOLD);
        brush.setShader(metal);
        canvas.drawRoundRect(125, 208, 275, 227, 6, 6, brush);
        line(canvas, 129, 211, 271, 211, LIGHT, 2f);
        line(canvas, 130, 225, 270, 225, DARK, 2f);
        // Thirteen pearls 10.5 apart run from x 137 to 263 along the band.
        for (int pearl = 0; pearl < 13; pearl++) {
            paint(LIGHT);
            canvas.drawCircle(137 + pearl * 10.5f, 218, 1.6f, brush);
        }

        gem(canvas, 200, 176, 25);
        gem(canvas, 200, 94, 6);

        // The shine repeats every 1/.3 ≈ 3.3 s and moves from x 85 to 325; at time 1 it sits at
        // 157. Clipping to the outline keeps it on the crown.
        canvas.save();
        canvas.clipPath(crownOutline);
        float sweep = ((time * .3f) % 1f) * 240 + 85;
        polygon(canvas, 0x70FFFFFF, sweep - 12, 85, sweep + 2, 85, sweep + 70, 230, sweep + 54, 230);
        canvas.restore();

        // Alpha swings between .3 and 1 with sin(time·3).
        star(canvas, 200, 94, 8, .65f + .35f * (float) Math.sin(time * 3));
        canvas.restore();
    }

    /**
     * Each side is mirrored by scale(side, 1) about (200, 215) and rocks by up to 3 degrees.
     * Layers run from 9 down to 0 so the top feather is painted last. Layer 0 has drop -82 and
     * layer 9 has 44; with open 1 their tips reach x 151 and 106, and with open 0 all reach 68.
     */
    private void wings(Canvas canvas, float open, float time) {
        for (int side : new int[]{-1, 1}) {
            canvas.save();
            canvas.translate(200, 215);
            canvas.scale(side, 1f);
            canvas.rotate(-3 * (float) Math.sin(time * 1.5f));
            for (int layer = 9; layer >= 0; layer--) {
                float sweep = 68 + (83 - layer * 5) * open;
                float drop = 14 * layer - 82;
                path.reset();
                path.moveTo(56, 6 + layer * 1.1f);
                path.cubicTo(85, -7, sweep - 12, drop + 25, sweep, drop);
                path.cubicTo(sweep + 7, drop + 30, 93, 38, 55, 25);
                path.close();
                paint(layer % 2 == 0 ? GOLD : 0xFFC58938);
                canvas.drawPath(path, brush);
                paint(LIGHT);
                brush.setStyle(Paint.Style.STROKE);
                brush.setStrokeWidth(.8f);
                canvas.drawPath(path, brush);
            }
            canvas.restore();
        }
    }

    /**
     * Ornamental ring centred on (200, 202) in design space, with flames, beads, a small crown,
     * gems and orbiting stars; onDraw scales it to the target view or the banner.
     */
    private void frame(Canvas canvas, float time) {
        float centerX = 200;
        float centerY = 202;
        circle(canvas, centerX, centerY, 102, 0x553DE3D3, 11);
        circle(canvas, centerX, centerY, 96, DARK, 9);
        circle(canvas, centerX, centerY, 97, GOLD, 4);
        circle(canvas, centerX, centerY, 91, LIGHT, 1.6f);
        circle(canvas, centerX, centerY, 104, GOLD, 1);

        // Flames are drawn on the right side and mirrored to the left by scale(-1, 1) about the
        // centre.
        for (int side : new int[]{-1, 1}) {
            canvas.save();
            canvas.translate(centerX, centerY);
            canvas.scale(side, 1f);
            for (int flame = 0; flame < 8; flame++) {
                float y = 15 * flame - 36;
                // 10404 is 102 squared, so each flame's x sits on the circle of radius 102 around
                // the frame center. For flame 0, y is -36 and x is sqrt(10404 - 1296) ≈ 95.4.
                // Heights run from -36 to 69, so the max only guards the square root.
                float x = (float) Math.sqrt(Math.max(0, 10404 - y * y));
                int color = flame % 2 == 0 ? GOLD : 0xFFC58E43;
                // Each flame's tip moves 2 units closer in per step, from x + 31 for flame 0 to x
                // + 17 for flame 7.
                polygon(canvas, color, x - 1, y + 12, x + 10, y - 10, x + 31 - flame * 2f, y - 29, x + 18, y + 13);
                line(canvas, x + 5, y + 5, x + 25 - flame * 2f, y - 20, LIGHT, 1f);
            }
            canvas.restore();
        }

        // Forty beads at π/20 steps make one full turn on radius 98, between the 96 and 91
        // circles.
        for (int bead = 0; bead < 40; bead++) {
            double angle = Math.PI * bead / 20;
            paint(LIGHT);
            canvas.drawCircle(200 + 98 * (float) Math.cos(angle), 202 + 98 * (float) Math.sin(angle), 1.6f, brush);
        }

        crown(canvas, 200, 100, .52f, time);
        gem(canvas, 200, 306, 13);
        gem(canvas, 101, 203, 9);
        gem(canvas, 299, 203, 9);
        // Four stars a quarter turn apart ride radius 105 at .65 rad per second.
        for (int orbit = 0; orbit < 4; orbit++) {
            double angle = time * .65 + Math.PI * orbit / 2;
            star(canvas, 200 + 105 * (float) Math.cos(angle), 202 + 105 * (float) Math.sin(angle), 7, .8f);
        }
    }

    /**
     * Index times 2.3999632 rad (the golden angle) spreads 48 stars without lining up. Radius is
     * 60 plus index·37 mod 135, so 60 to 194, scaled by power; stars drift up 3 units a second and
     * alpha runs from .25 to .9.
     */
    private void particles(Canvas canvas, float time, float power) {
        for (int index = 0; index < 48; index++) {
            double angle = index * 2.3999632 + time * .13;
            float ring = 60 + (index * 37 % 135);
            float x = 200 + (float) Math.cos(angle) * ring * power;
            float y = 185 + (float) Math.sin(angle) * ring * power - time * 3;
            float alpha = .25f + .65f * (.5f + .5f * (float) Math.sin(time * 2 + index));
            star(canvas, x, y, 1.3f + index % 4, alpha);
        }
    }

    /**
     * Alignment, typeface and size are set on every call because the brush is shared.
     */
    private void label(Canvas canvas, String text, float x, float y, float size, int color) {
        paint(color);
        brush.setTextAlign(Paint.Align.CENTER);
        brush.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        brush.setTextSize(size);
        canvas.drawText(text, x, y, brush);
    }

    /**
     * The layout is 190 units wide and starts at x 168; the name is ellipsized to 190 minus the
     * suffix width so both fit on the single allowed line.
     */
    private void entranceLabel(Canvas canvas) {
        if (entranceText == null) {
            namePaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            namePaint.setTextSize(22);
            namePaint.setColor(LIGHT);
            String suffix = " دخل الغرفة";
            CharSequence name = TextUtils.ellipsize(
                    entranceName,
                    namePaint,
                    190 - namePaint.measureText(suffix),
                    TextUtils.TruncateAt.END
            );
            // Isolate the name so its own direction does not reorder the RTL suffix.
            String text = "\u2068" + name + "\u2069" + suffix;
            entranceText = StaticLayout.Builder
                    .obtain(text, 0, text.length(), namePaint, 190)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setTextDirection(TextDirectionHeuristics.RTL)
                    .setIncludePad(false)
                    .setMaxLines(1)
                    .build();
        }
        canvas.save();
        // Shifting by the first baseline puts the text baseline at y 198 whatever the font
        // metrics.
        canvas.translate(168, 198 - entranceText.getLineBaseline(0));
        entranceText.draw(canvas);
        canvas.restore();
    }

    /**
     * localTime is seconds since this burst began; it draws only for 0 to 1.7 s. Sparks travel on
     * an eased curve reaching full distance at 1.45 s, fade linearly over 1.7 s and sag by 13·t².
     * At .725 s with distance 78, spark 0 is 78 · .875 · .78 ≈ 53 out with alpha about .57.
     */
    private void burst(
            Canvas canvas,
            float centerX,
            float centerY,
            float localTime,
            float distance,
            int count,
            int color
    ) {
        if (localTime < 0 || localTime > 1.7f) {
            return;
        }
        float progress = localTime / 1.7f;
        float travel = ease(localTime / 1.45f);
        for (int index = 0; index < count; index++) {
            double angle = Math.PI * 2 * index / count + .23;
            // index mod 3 puts sparks in three bands at 78%, 89% and 100% of the distance.
            float spread = distance * travel * (.78f + .11f * (index % 3));
            float x = centerX + spread * (float) Math.cos(angle);
            float y = centerY + spread * (float) Math.sin(angle) + 13 * localTime * localTime;
            float alpha = 1 - progress;
            int lineColor = ((int) (220 * alpha) << 24) | (color & 0x00FFFFFF);
            // The streak runs from 77% of the spark's distance out to the spark, with the same
            // sag.
            line(canvas, centerX + spread * .77f * (float) Math.cos(angle), centerY + spread * .77f * (float) Math.sin(angle) + 13 * localTime * localTime, x, y, lineColor, 1.2f);
            star(canvas, x, y, 1.5f + index % 3, alpha);
        }
    }

    /**
     * Lives 1.3 s, growing from radius 12 to 12 + maxRadius as it fades. At age .65 with maxRadius
     * 83, radius is 12 + 83 · .875 ≈ 84.6 and the outer alpha byte is 60.
     */
    private void energyRing(Canvas canvas, float x, float y, float age, float maxRadius) {
        if (age < 0 || age > 1.3f) {
            return;
        }
        float progress = age / 1.3f;
        float radius = 12 + maxRadius * ease(progress);
        float alpha = 1 - progress;
        circle(canvas, x, y, radius, ((int) (120 * alpha) << 24) | 0x7FFFE5, 1.4f);
        circle(canvas, x, y, radius * .9f, ((int) (90 * alpha) << 24) | 0xFFDE91, .7f);
    }

    /**
     * The head star sits at angle start on the ellipse; 12 tail dots trail back .028 rad each,
     * drawn farthest first so the head is on top. Dot alpha climbs from 14 to 170 and radius from
     * about 0.5 to 2.3.
     */
    private void comet(Canvas canvas, float x, float y, float radiusX, float radiusY, float start) {
        for (int tail = 11; tail >= 0; tail--) {
            double angle = start - tail * .028;
            paint(Color.argb((int) ((1 - tail / 12f) * 170), 110, 255, 227));
            canvas.drawCircle(
                    x + radiusX * (float) Math.cos(angle),
                    y + radiusY * (float) Math.sin(angle),
                    2.3f * (1 - tail / 14f),
                    brush
            );
        }
        star(canvas, x + radiusX * (float) Math.cos(start), y + radiusY * (float) Math.sin(start), 5, 1);
    }

    /**
     * Starts at 1.1 s. Each piece's age is offset by index·.091 and wraps every 3.3 s, so pieces
     * fall staggered at 113 units a second from y -45 to about 328; x spreads by index·83 mod 360
     * plus a sway of ±12.
     */
    private void giftConfetti(Canvas canvas, float time) {
        if (time < 1.1f) {
            return;
        }
        int count = 40;
        for (int index = 0; index < count; index++) {
            float age = (time - 1.1f + index * .091f) % 3.3f;
            float sway = (float) Math.sin(age * 2 + index) * 12;
            float x = 20 + (index * 83 % 360) + sway;
            float y = -45 + age * 113;
            if (y > 327 && x > 105 && x < 295) {
                continue;
            }
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(index * 37 + age * 110);
            paint(index % 3 == 0 ? 0xAA65E6D2 : 0xBBDDAD56);
            canvas.drawRoundRect(-1.2f, -3.4f, 1.2f, 3.4f, 1, 1, brush);
            canvas.restore();
        }
    }

    private static float clamp(float value) {
        return Math.max(0, Math.min(1, value));
    }

    /**
     * Cubic ease-out on a clamped input, e.g. .5 gives .875; callers pass (time − start)/length so
     * the value holds 0 before its window and 1 after it.
     */
    private static float ease(float value) {
        float v = clamp(value);
        return 1 - (1 - v) * (1 - v) * (1 - v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scene < 0) {
            return;
        }
        // Reads the shared field once so the whole frame uses one time value.
        float time = seconds;

        if (scene == FRAME) {
            // Skips the frame when the target is missing, hidden or not yet laid out.
            if (avatar == null || !avatar.isShown() || avatar.getWidth() == 0) {
                return;
            }
            // Subtracting both window positions gives the target's offset inside this view.
            getLocationInWindow(origin);
            avatar.getLocationInWindow(target);
            // 184 design units map onto the target's shorter side, and design point (200, 202),
            // the ring centre, goes to its centre; a 92-unit target gives scale .5, so the 102
            // ring becomes 51.
            float scale = Math.min(avatar.getWidth(), avatar.getHeight()) / 184f;
            canvas.save();
            canvas.translate(
                    target[0] - origin[0] + avatar.getWidth() / 2f - 200 * scale,
                    target[1] - origin[1] + avatar.getHeight() / 2f - 202 * scale
            );
            canvas.scale(scale, scale);
            frame(canvas, time);
            canvas.restore();
            return;
        }

        float duration = scene == ENTRANCE ? 4.8f : 6.4f;
        // Fades in over .3 s and out over the last .7 s; ENTRANCE at 4.45 s gives (4.8 − 4.45)/.7
        // = .5.
        float alpha = clamp(time / .3f) * clamp((duration - time) / .7f);
        if (alpha <= 0) {
            return;
        }

        canvas.save();
        if (scene != GIFT) {
            // Fits a 420 × 650 design box; the banner slides in from 440 units right over .65 s
            // and leaves 440 units left from 4.05 to 4.8 s, the end of the effect, with design y
            // 200 at 61% of the height.
            float scale = Math.min(getWidth() / 420f, getHeight() / 650f);
            float entrance = ease(time / .65f);
            float exit = ease((time - 4.05f) / .75f);
            canvas.translate(getWidth() / 2f - 200 * scale + (440 * (1 - entrance) - 440 * exit) * scale, getHeight() * .61f - 200 * scale);
            canvas.scale(scale, scale);
            // One layer applies the fade to the whole banner at once, so overlapping shapes do not
            // show through each other; it is closed by the first restore at the end of this
            // branch.
            canvas.saveLayerAlpha(-10, 45, 410, 350, (int) (alpha * 255));
            canvas.save();
            // Squashes the aura to 55% height and moves it down, so its centre lands at y 100 +
            // .55 · 185 ≈ 202.
            canvas.translate(0, 100);
            canvas.scale(1, .55f);
            paint(Color.WHITE);
            brush.setShader(aura);
            canvas.drawCircle(200, 185, 185, brush);
            canvas.restore();
            // Ring and bursts start at .55, .6 and .95 s, as the slide-in ends.
            energyRing(canvas, 92, 203, time - .55f, 83);
            burst(canvas, 92, 175, time - .6f, 78, 22, GOLD);
            burst(canvas, 344, 178, time - .95f, 43, 14, 0x75FFE4);
            rect.set(29, 163, 382, 246);
            paint(0xF0182033);
            canvas.drawRoundRect(rect, 24, 24, brush);
            paint(GOLD);
            brush.setStyle(Paint.Style.STROKE);
            brush.setStrokeWidth(1.5f);
            canvas.drawRoundRect(rect, 24, 24, brush);
            // The shine is clipped to the panel and crosses x 20 to 470 every 1/.43 ≈ 2.3 s.
            canvas.save();
            path.reset();
            path.addRoundRect(rect, 24, 24, Path.Direction.CW);
            canvas.clipPath(path);
            float sweep = ((time * .43f) % 1) * 450 + 20;
            polygon(canvas, 0x16FFF5C9, sweep - 25, 160, sweep - 5, 160, sweep - 55, 248, sweep - 75, 248);
            canvas.restore();
            line(canvas, 122, 168, 345, 168, LIGHT, 1);
            line(canvas, 128, 241, 342, 241, 0xFF2F827E, 1);
            canvas.save();
            // At half scale the ring centre (200, 202) lands on (92, 203), the point the energy
            // ring, comet and gem also use.
            canvas.translate(-8, 102);
            canvas.scale(.5f, .5f);
            frame(canvas, time);
            canvas.restore();
            gem(canvas, 92, 195, 25);
            label(canvas, "VIP", 92, 232, 14, LIGHT);
            entranceLabel(canvas);
            label(canvas, "دخولية تجريبية  •  VIP", 247, 226, 14, 0xFF9AE4DA);
            // Twelve sparks drift right 24 units a second, wrapping every 345 units across the top
            // edge.
            for (int spark = 0; spark < 12; spark++) {
                float x = 30 + ((spark * 37 + time * 24) % 345);
                float y = 154 + (float) Math.sin(spark + time) * 11;
                star(canvas, x, y, 2 + spark % 3, .7f);
            }
            comet(canvas, 92, 203, 66, 70, time * 2);
            // Even sparks bob above the panel near y 144 and odd ones below near 255, wrapping
            // across x 155 to 368.
            for (int spark = 0; spark < 20; spark++) {
                float x = 155 + ((spark * 31 + time * 37) % 213);
                float y = spark % 2 == 0 ? 144 - (float) Math.sin(spark + time * 2) * 14 : 255 + (float) Math.sin(spark + time * 2) * 13;
                star(canvas, x, y, 1.2f + spark % 3, .4f + .4f * (float) Math.abs(Math.sin(time * 3 + spark)));
            }
            // These two restores close the alpha layer and then the save made before the branch.
            canvas.restore();
            canvas.restore();
            return;
        }

        // The dim covers the whole view and is drawn before the design transform.
        paint(Color.argb((int) (130 * alpha), 8, 10, 24));
        canvas.drawRect(0, 0, getWidth(), getHeight(), brush);
        // Fits a 420 × 620 design box with design y 200 at 45% of the height.
        float scale = Math.min(getWidth() / 420f, getHeight() / 620f);
        canvas.translate(
                getWidth() / 2f - 200 * scale,
                getHeight() * .45f - 200 * scale
        );
        canvas.scale(scale, scale);
        canvas.saveLayerAlpha(0, -70, 400, 480, (int) (alpha * 255));
        paint(Color.WHITE);
        brush.setShader(aura);
        canvas.drawCircle(200, 185, 185, brush);
        canvas.save();
        // Rays rock ±8 degrees about (200, 205); sixteen wedges 22.5 degrees apart, each .07 rad
        // wide, reach 260 units, the gradient radius.
        canvas.rotate(8 * (float) Math.sin(time * .5), 200, 205);
        paint(Color.WHITE);
        brush.setShader(rays);
        for (int ray = 0; ray < 16; ray++) {
            double angle = Math.PI * ray / 8;
            double left = angle - .035;
            double right = angle + .035;
            path.reset();
            path.moveTo(200, 205);
            path.lineTo(200 + 260 * (float) Math.cos(left), 205 + 260 * (float) Math.sin(left));
            path.lineTo(200 + 260 * (float) Math.cos(right), 205 + 260 * (float) Math.sin(right));
            path.close();
            canvas.drawPath(path, brush);
        }
        canvas.restore();
        // Particles spread from 25% to full radius over 1.6 s.
        particles(canvas, time, .25f + .75f * ease(time / 1.6f));
        // Rings and bursts are staggered from .45 to 3.7 s; each burst lasts 1.7 s, so the last
        // ends at 5.4 s, before the fade-out from 5.7 s.
        energyRing(canvas, 200, 185, time - .45f, 170);
        energyRing(canvas, 200, 185, time - 2.7f, 175);
        burst(canvas, 77, 110, time - .75f, 65, 20, GOLD);
        burst(canvas, 320, 91, time - 1.2f, 64, 20, 0x75FFE4);
        burst(canvas, 200, 44, time - 2.3f, 70, 24, GOLD);
        burst(canvas, 53, 214, time - 3.3f, 45, 16, 0x75FFE4);
        burst(canvas, 346, 195, time - 3.7f, 46, 16, GOLD);
        giftConfetti(canvas, time);
        canvas.save();
        // Crown and wings rise 38 units over 1.2 s and then bob by ±3; wings open from .3 to 1.6 s
        // and are drawn first so the crown overlaps them, while the crown grows from .86 to full
        // size over .8 s.
        canvas.translate(0, 38 * (1 - ease(time / 1.2f)) + 3 * (float) Math.sin(time * 2));
        wings(canvas, ease((time - .3f) / 1.3f), time);
        crown(canvas, 200, 180, .86f + .14f * ease(time / .8f), time);
        canvas.restore();
        oval(canvas, 89, 271, 311, 310, 0x9999FFF0, 1.5f);
        oval(canvas, 64, 265, 336, 320, 0x88E9B958, 1);
        // Eight stars circle the pedestal on a 124 × 23 ellipse around (200, 290).
        for (int orbit = 0; orbit < 8; orbit++) {
            double angle = time * 1.1 + Math.PI * orbit / 4;
            star(canvas, 200 + 124 * (float) Math.cos(angle), 290 + 23 * (float) Math.sin(angle), 4, .9f);
        }
        // The two comets share one ellipse, half a turn apart.
        comet(canvas, 200, 290, 143, 31, time * 2.2f);
        comet(canvas, 200, 290, 143, 31, time * 2.2f + (float) Math.PI);
        for (int side : new int[]{-1, 1}) {
            double pulse = time * 1.7f + side;
            star(canvas, 200 + 86 * side, 126, 7 + .7f * (float) Math.sin(pulse), .6f + .3f * (float) Math.sin(pulse));
        }
        // Titles appear only after the first second.
        if (time > 1) {
            label(canvas, "تاج الملوك", 200, 355, 29, LIGHT);
            label(canvas, "هدية تجريبية • ROYAL TIDE", 200, 382, 12, 0xFFABCCC8);
        }
        // Closes the alpha layer and then the save made before the branch.
        canvas.restore();
        canvas.restore();
    }
}
