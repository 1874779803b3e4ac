/*
 * Draws one pack item onto an Android Canvas in a fixed logical space and fits it into the
 * requested size. That space is 400 by 400 units, or 400 by 210 for wide items. draw() computes a
 * fade from time and duration, then hands off by category to wide, badge, frame, emoji or an
 * inline gift scene. All of these build on small primitives that share one Paint and one Path, so
 * every primitive resets that state through fill() before it draws. Four theme colours fixed in
 * the constructor tint everything. user() and message() change the text and clear the label cache,
 * and setArtwork() replaces the procedural drawing with a bitmap.
 */
package com.talneno.ultimate.social.pack;

import android.graphics.Bitmap;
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

import com.talneno.ultimate.social.SignatureBubbleDrawable;
import com.talneno.ultimate.social.SignatureFrameArt;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Procedural renderer for pack items on a 400-unit canvas, drawing supplied
 * artwork instead where one has been set.
 */
public final class PackArt {
    /**
     * Source of every per-item choice made below: category, theme, motif, tier, id, duration,
     * minLevel and the localized display name.
     */
    private final PackCatalog.Item item;
    private final boolean arabic;
    private final Locale locale;
    /**
     * Mutable display name. It is read by phrase() whenever a banner or entrance label is built,
     * so changing it goes through user(), which also drops cached layouts.
     */
    private String user;
    /**
     * Chat text drawn only by the bubble path in wide(); it is replaced through message().
     */
    private String message;
    /**
     * Theme palette in the order gold, light, accent, dark, picked once by the theme switch in the
     * constructor and used by every helper that takes no explicit colour.
     */
    private final int gold;
    private final int light;
    private final int accent;
    private final int dark;
    /**
     * Gradient fill for metallic(). Its endpoints, from (-70,-80) to (65,75), are in whatever
     * canvas space is current at draw time, so it only shades well for shapes drawn around an
     * icon's local origin.
     */
    private final Shader metal;
    /**
     * Soft accent glow for the default gift scene. It is centred at (200,185) in the 400-unit
     * space, matching the circle drawn with it.
     */
    private final Shader halo;
    /**
     * Single Paint reused by all primitives. fill() resets its shader, colour, style, stroke width
     * and cap, but not its typeface, text alignment or text size, which only text() sets.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Used only by phrase() to measure text widths; labels build their own paints.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Scratch path shared by poly, metallic, star, heart, wings and inline shapes. Each of them
     * resets it first, so no path survives from one call to the next.
     */
    private final Path path = new Path();
    /**
     * StaticLayout cache keyed by text, width, size and colour. It grows with every distinct key
     * and is emptied only by user() and message().
     */
    private final Map<String, StaticLayout> labels = new HashMap<>();
    /**
     * Optional supplied bitmap. When present it replaces the procedural drawing in gift previews,
     * the gift scene and frames, and it is handed to the bubble skin.
     */
    private Bitmap artwork;
    /**
     * Lazily built in wide() for bubble items and reused on later frames. Setting it to null
     * forces a rebuild.
     */
    private SignatureBubbleDrawable bubbleSkin;

    /**
     * Falls back to an Arabic locale, which also selects right-to-left labels and the Arabic
     * default texts.
     */
    public PackArt(PackCatalog.Item item) {
        this(item, new Locale("ar"));
    }

    public PackArt(PackCatalog.Item item, Locale locale) {
        this.item = item;
        this.locale = locale;
        // Only the language decides Arabic. It picks the default texts and forces right-to-left
        // direction in label.
        this.arabic = "ar".equals(locale.getLanguage());
        this.user = arabic ? "فلان" : "Guest";
        this.message = arabic ? "أهلاً وسهلاً بالجميع" : "Welcome, everyone";
        // Unknown or unlisted themes fall through to the default palette. Each array holds gold,
        // light, accent and dark in that order.
        int[] colors = switch (item.theme) {
            case "emerald" -> new int[]{0xffc7c97b, 0xfff4f3c5, 0xff6fe0a4, 0xff204d41};
            case "rose" -> new int[]{0xfff2ae9b, 0xffffe1c9, 0xfffc719f, 0xff522939};
            case "ice" -> new int[]{0xffbddcec, 0xffffffff, 0xff73b3ff, 0xff2f416c};
            case "violet" -> new int[]{0xffbc91f4, 0xfff3d8ff, 0xfff09cdc, 0xff39224f};
            case "ocean" -> new int[]{0xff78c9dc, 0xffdef7ff, 0xff65f5dd, 0xff143c54};
            default -> new int[]{0xffe9b958, 0xffffedba, 0xff69e8ce, 0xff65431d};
        };
        gold = colors[0];
        light = colors[1];
        accent = colors[2];
        dark = colors[3];
        // With null positions the five stops are evenly spaced, giving dark edges, gold shoulders
        // and a light band through the middle. CLAMP extends the end colour beyond the gradient
        // line.
        metal = new LinearGradient(-70, -80, 65, 75, new int[]{dark, gold, light, gold, dark}, null, Shader.TileMode.CLAMP);
        // Stops run from accent at alpha 65 to accent at alpha 20 to fully transparent at radius
        // 180, evenly spaced.
        halo = new RadialGradient(200, 185, 180, new int[]{alpha(accent, 65), alpha(accent, 20), 0}, null, Shader.TileMode.CLAMP);
    }

    public void user(String value) {
        user = value == null || value.trim().isEmpty()
                ? (arabic ? "فلان" : "Guest")
                : value.replaceAll("[\\r\\n\\t\\u202A-\\u202E\\u2066-\\u2069]+", " ").trim();
        // Layouts made from the old name stay keyed by the old text, so clearing keeps the cache
        // from holding entries that will never be drawn again.
        labels.clear();
    }

    public void message(String value) {
        // Null becomes an empty string so label() can still call length() on it. Nothing else is
        // trimmed or filtered here.
        message = value == null ? "" : value;
        labels.clear();
    }

    /**
     * Passing null brings the procedural drawing back.
     */
    public void setArtwork(Bitmap value) {
        artwork = value;
        // The bubble skin received the previous artwork through ready(), so it is dropped and
        // wide() rebuilds it with the new one on the next bubble draw.
        bubbleSkin = null;
    }

    /**
     * Time is in seconds since the animation started. Preview mode skips the fade and holds the
     * gift artwork still.
     */
    public void draw(Canvas canvas, float width, float height, float time, boolean preview) {
        // A zero or negative size would give a zero or negative scale, so nothing is drawn.
        if (width <= 0 || height <= 0) return;
        float logicalHeight = item.wide() ? 210 : 400;
        // Uniform fit that keeps the aspect ratio. For a wide item drawn into 800 by 300, the
        // scale is min(2, 1.43) = 1.43; the content is 571 units wide and is centred with about
        // 114 units of margin on each side.
        float scale = Math.min(width / 400f, height / logicalHeight);
        // This save is matched by the final restore, or by the restore in the early gift-preview
        // return.
        canvas.save();
        canvas.translate((width - 400 * scale) / 2f, (height - logicalHeight * scale) / 2f);
        canvas.scale(scale, scale);
        // Gift previews show only the artwork, or the motif icon at scale 1.5, with no halo, fade
        // or name plate.
        if (preview && "gift".equals(item.category)) {
            if (artwork != null) {
                fill(Color.WHITE);
                paint.setFilterBitmap(true);
                // The bitmap is stretched into a 384-unit square with an 8-unit margin. Its aspect
                // ratio is not kept.
                canvas.drawBitmap(artwork, null, new RectF(8, 8, 392, 392), paint);
            } else {
                icon(canvas, item.motif, time, 200, 200, 1.5f);
            }
            canvas.restore();
            return;
        }
        // The fade-in takes the first 0.25 s and the fade-out the last 0.6 s of the duration,
        // which is given in milliseconds. With a duration of 3000, time 0.1 gives 255 × 0.4 = 102,
        // and time 2.7 gives 255 × (0.3 / 0.6) = 127. Past the end the clamp gives 0.
        int alpha = preview || item.loops() ? 255 : (int) (255
                * Math.min(1f, time / .25f)
                * Math.max(0, Math.min(1f, (item.duration / 1000f - time) / .6f)));
        // The scene is rendered offscreen and composited once at this alpha only while it is
        // partly faded. Overlapping shapes then fade as one image instead of showing through each
        // other. Both branches push exactly one save, which is closed by the first restore below.
        if (alpha < 255) {
            canvas.saveLayerAlpha(0, 0, 400, logicalHeight, alpha);
        } else {
            canvas.save();
        }
        // Entrance, banner and bubble share the wide layout. Any other category, gifts included,
        // gets the default scene in the default branch.
        switch (item.category) {
            case "entrance", "banner", "bubble" ->
                    wide(canvas, time);
            case "badge" -> badge(canvas, time);
            case "frame" -> frame(canvas, time);
            case "emoji" -> emoji(canvas, time);
            default -> {
                // fill() clears any shader first; the halo shader is then set and overrides the
                // accent colour.
                fill(accent);
                paint.setShader(halo);
                canvas.drawCircle(200, 185, 180, paint);
                // The sparkle count grows with tier: 12 at tier 0 and 48 at tier 3.
                sparkle(canvas, time, 12 + item.tier * 12, 169);
                if (item.tier >= 2) {
                    // Each burst appears only while 0 ≤ age ≤ 1.5 s, so the offsets stagger them
                    // to start 0.6 s and 1.2 s in.
                    burst(canvas, 80, 90, time - .6f, 50, 16);
                    burst(canvas, 325, 100, time - 1.2f, 55, 16);
                }
                if (item.tier >= 3) {
                    burst(canvas, 200, 55, time - 2.2f, 60, 20);
                    burst(canvas, 60, 230, time - 3.4f, 40, 14);
                    burst(canvas, 340, 240, time - 3.7f, 40, 14);
                    // Thirty confetti pieces. x = 20 + (i·79) mod 360 spreads them between 20 and
                    // 379, and each falls at 90 units/s on a 3.4 s loop, so y stays within 0 to
                    // 306. For i = 1 at time 0 the piece sits at x 99, y 10.8.
                    for (int i = 0; i < 30; i++) {
                        float x = 20 + (i * 79) % 360;
                        float drop = (time + i * .12f) % 3.4f * 90;
                        rect(canvas, x, drop, x + 3, drop + 6, 1, i % 2 == 0 ? gold : accent);
                    }
                }
                // The icon bobs ±3 units and also rises from 25 units below into place as
                // ease(time / 0.9) reaches 1. At time 0 the centre is 205; from 0.9 s on it is 180
                // ± 3.
                float centreY = 180 + wave(time) * 3 + (1 - ease(time / .9f)) * 25;
                if (artwork != null) {
                    fill(Color.WHITE);
                    paint.setFilterBitmap(true);
                    // Outside preview the artwork floats ±4 units and grows from 330 to 340 units
                    // over the first 0.65 s. Preview holds it still at 350.
                    float floatOffset = preview ? 0 : wave(time) * 4;
                    float side = preview ? 350 : 330 + ease(time / .65f) * 10;
                    canvas.drawBitmap(artwork, null, new RectF(200 - side / 2, 180 - side / 2 + floatOffset, 200 + side / 2, 180 + side / 2 + floatOffset), paint);
                } else {
                    // Motif 41 is drawn smaller, at 1.3, and tier 3 and above at 1.45; all others
                    // use 1.5.
                    icon(canvas, item.motif, time, 200, centreY,
                            item.motif == 41 ? 1.3f : item.tier >= 3 ? 1.45f : 1.5f);
                }
                // A full 360° stroked ellipse, 240 by 45, centred on (200,295), serves as the
                // track for the orbiting stars.
                arc(canvas, 80, 273, 320, 318, 0, 360, alpha(accent, 160), 1.3f);
                // tier + 2 stars are spaced evenly around an ellipse with radii 125 by 23 and
                // circle at 1.6 rad/s. Tier 1 gives three stars 120° apart.
                for (int i = 0; i < item.tier + 2; i++) {
                    double a = time * 1.6 + i * 2 * Math.PI / (item.tier + 2);
                    star(canvas, 200 + (float) Math.cos(a) * 125, 295 + (float) Math.sin(a) * 23, 4, light, 4);
                }
                // Dark pill holding the item name; the label below is fitted into 280 of its 300
                // units.
                rect(canvas, 50, 335, 350, 375, 18, 0xff29252e);
                label(canvas, item.displayName(locale), 60, 364, 280, 26, 0xfffff7ee);
            }
        }
        // The first restore closes the layer or save opened for the fade, and the second closes
        // the transform saved at the start.
        canvas.restore();
        canvas.restore();
    }

    /**
     * Keeps the RGB bits and replaces the alpha byte with the value clamped to 0–255. For example,
     * alpha(0xff6fe0a4, 65) gives 0x416fe0a4.
     */
    private static int alpha(int color, int value) {
        return color & 0x00ffffff | Math.max(0, Math.min(255, value)) << 24;
    }

    /**
     * Sine of 3·t: a ±1 oscillation with a period of about 2.09 s, used for bobbing, pulsing and
     * shaking.
     */
    private static float wave(float value) {
        return (float) Math.sin(value * 3);
    }

    /**
     * Cubic ease-out of the input clamped to [0,1]. ease(0) = 0, ease(0.5) = 0.875 and ease(1) =
     * 1; negative inputs, such as times before an effect starts, return 0.
     */
    private static float ease(float value) {
        value = 1 - Math.max(0, Math.min(1, value));
        return 1 - value * value * value;
    }

    /**
     * Every primitive calls this first, so a shader, stroke style or width left by the previous
     * shape cannot leak into the next one. The round cap also rounds line ends.
     */
    private void fill(int color) {
        paint.setShader(null);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void dot(Canvas canvas, float x, float y, float radius, int color) {
        fill(color);
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * drawLine always strokes regardless of style, so the FILL style from fill() is harmless here
     * and only the width matters.
     */
    private void line(Canvas canvas, float x0, float y0, float x1, float y1, int color, float width) {
        fill(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    /**
     * Stroke-only circle; the stroke is centred on the radius, so half the width falls inside it.
     */
    private void ring(Canvas canvas, float x, float y, float radius, int color, float width) {
        fill(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        canvas.drawCircle(x, y, radius, paint);
    }

    private void oval(Canvas canvas, float left, float top, float right, float bottom, int color) {
        fill(color);
        canvas.drawOval(left, top, right, bottom, paint);
    }

    /**
     * The same radius is used for both corner axes.
     */
    private void rect(Canvas canvas, float left, float top, float right, float bottom, float radius, int color) {
        fill(color);
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    /**
     * Angles are in degrees, clockwise from the positive x axis. Because the arc does not use the
     * centre, it stays an open curve, and sweeps of 360 draw full ellipses.
     */
    private void arc(Canvas canvas, float left, float top, float right, float bottom, float start, float sweep, int color, float width) {
        fill(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        canvas.drawArc(left, top, right, bottom, start, sweep, false, paint);
    }

    /**
     * Takes x,y pairs and closes the shape back to the first point. It needs an even number of
     * values, at least two; an odd count would read past the end of the array.
     */
    private void poly(Canvas canvas, int color, float... points) {
        path.reset();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) path.lineTo(points[i], points[i + 1]);
        path.close();
        fill(color);
        canvas.drawPath(path, paint);
    }

    /**
     * Builds the closed outline like poly(), fills it with the metal gradient (the shader
     * overrides the gold colour) and then traces the same path with a 1.1-unit light stroke.
     */
    private void metallic(Canvas canvas, float... points) {
        path.reset();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) path.lineTo(points[i], points[i + 1]);
        path.close();
        fill(gold);
        paint.setShader(metal);
        canvas.drawPath(path, paint);
        fill(light);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.1f);
        canvas.drawPath(path, paint);
    }

    /**
     * Produces 2·points vertices that alternate between the full radius and 0.38 of it, starting
     * straight up. With 5 points the vertices are 36° apart, giving a five-pointed star with inner
     * radius 0.38·r.
     */
    private void star(Canvas canvas, float cx, float cy, float radius, int color, int points) {
        path.reset();
        for (int i = 0; i < points * 2; i++) {
            double angle = -Math.PI / 2 + i * Math.PI / points;
            float currentRadius = i % 2 == 0 ? radius : radius * .38f;
            float x = cx + (float) Math.cos(angle) * currentRadius;
            float y = cy + (float) Math.sin(angle) * currentRadius;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        fill(color);
        canvas.drawPath(path, paint);
    }

    /**
     * A kite 1.44r wide and 2r tall, split into facets that meet just below the centre. For r = 10
     * the tips sit at cy ± 10, the sides at cx ± 7.2 and the meeting point at cy + 1.2. The dark
     * base shows only where the facets leave gaps.
     */
    private void gem(Canvas canvas, float cx, float cy, float radius) {
        poly(canvas, dark, cx, cy - radius, cx + radius * .72f, cy, cx, cy + radius, cx - radius * .72f, cy);
        poly(canvas, accent, cx, cy - radius, cx + radius * .72f, cy, cx, cy + radius * .12f);
        poly(canvas, light, cx, cy - radius, cx, cy + radius * .12f, cx - radius * .72f, cy);
        poly(canvas, alpha(accent, 220), cx - radius * .72f, cy, cx, cy + radius * .12f, cx, cy + radius);
    }

    /**
     * The path is defined so that a size of 30 means scale 1. Its bottom tip is at (0,24) and its
     * top notch at (0,-22), so the heart is roughly centred on (x, y). Save and restore undo the
     * translate and scale.
     */
    private void heart(Canvas canvas, float x, float y, float size, int color) {
        canvas.save();
        canvas.translate(x, y);
        float scale = size / 30f;
        canvas.scale(scale, scale);
        path.reset();
        path.moveTo(0, 24);
        path.cubicTo(-65, -15, -23, -50, 0, -22);
        path.cubicTo(23, -50, 65, -15, 0, 24);
        fill(color);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * Draws text centred horizontally on x with y as the baseline. The bold typeface, centre
     * alignment and size stay on the shared paint because fill() does not reset them.
     */
    private void text(Canvas canvas, String value, float x, float y, float size, int color) {
        fill(color);
        paint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        canvas.drawText(value, x, y, paint);
    }

    /**
     * Draws single-line text centred within width, cut with an ellipsis when too long, with its
     * baseline placed at the given y. The layout is built once per distinct text, width, size and
     * colour combination and reused afterwards.
     */
    private void label(Canvas canvas, String value, float left, float baseline, int width, float size, int color) {
        String key = value + "/" + width + "/" + size + "/" + color;
        StaticLayout layout = labels.get(key);
        if (layout == null) {
            // Each cached layout gets its own paint, because a StaticLayout keeps drawing with the
            // paint it was built with; reusing one paint would let later colour or size changes
            // affect earlier entries.
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            textPaint.setColor(color);
            textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            textPaint.setTextSize(size);
            // Direction is forced to RTL or LTR from the locale rather than guessed from the text,
            // so a name in another script does not flip the alignment of the whole line.
            layout = StaticLayout.Builder.obtain(value, 0, value.length(), textPaint, width)
                    .setTextDirection(arabic ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setIncludePad(false)
                    .setMaxLines(1)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
            labels.put(key, layout);
        }
        canvas.save();
        // getLineBaseline(0) is the distance from the layout's top to its first baseline;
        // subtracting it places that baseline exactly at the requested y.
        canvas.translate(left, baseline - layout.getLineBaseline(0));
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the display name followed by the action text, with the name shortened so the whole
     * phrase fits a 20-unit bold label about 220 units wide.
     */
    private String phrase(String action) {
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        textPaint.setTextSize(20);
        // The name gets whatever is left of a 219-unit budget after the action, measured at the
        // same bold 20-unit size the caller passes to label. If the action measures 120, the name is
        // cut with an ellipsis at 99. The floor of 15 keeps the width positive even when the
        // action fills the budget.
        String name = TextUtils.ellipsize(user, textPaint, Math.max(15, 219 - textPaint.measureText(action)), TextUtils.TruncateAt.END).toString();
        // U+2068 (first strong isolate) and U+2069 (pop directional isolate) let the name's
        // direction resolve on its own. A Latin name inside an Arabic phrase then cannot reorder
        // the action text around it.
        return "\u2068" + name + "\u2069" + action;
    }

    private String entering() {
        return phrase(arabic ? " دخل الغرفة" : " entered the room");
    }

    /**
     * Places stars on a spiral stepped by 2.39996 rad, the golden angle of about 137.5°, so they
     * scatter evenly, and the whole spiral turns at 0.17 rad/s. Distances cycle through seven
     * steps from 0.5 to about 0.93 of the radius; at radius 169 that is 84.5 to 157 units from
     * (200,185).
     */
    private void sparkle(Canvas canvas, float time, int count, float radius) {
        for (int i = 0; i < count; i++) {
            double angle = i * 2.39996 + time * .17;
            float distance = radius * (.5f + ((i % 7) / 14f));
            float x = 200 + (float) Math.cos(angle) * distance;
            float y = 185 + (float) Math.sin(angle) * distance;
            // Star radius cycles through 1.8, 2.8 and 3.8, and each star twinkles between alpha 90
            // and 220 with its own phase.
            star(canvas, x, y, 1.8f + i % 3, alpha(light, (int) (90 + Math.abs(Math.sin(time * 2 + i)) * 130)), 4);
        }
    }

    /**
     * Draws count rays and star tips spreading from (x, y) during a 1.5 s life. The spread eases
     * out to the radius, the alpha falls linearly from 230 to 0, and the whole burst sags by
     * age²·10. At age 0.75 with radius 50, progress is 0.5, so each tip is 43.75 units out with
     * alpha 115 and sags 5.6 units.
     */
    private void burst(Canvas canvas, float x, float y, float age, float radius, int count) {
        if (age < 0 || age > 1.5) return;
        float progress = age / 1.5f;
        for (int i = 0; i < count; i++) {
            double angle = i * Math.PI * 2 / count;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float distance = ease(progress) * radius;
            int color = alpha(i % 2 == 0 ? gold : accent, (int) (230 * (1 - progress)));
            float fall = age * age * 10;
            // Each ray runs only from 80% to 100% of the current distance, leaving a short streak
            // behind the star rather than a line from the centre.
            line(canvas, x + cos * distance * .8f, y + sin * distance * .8f + fall,
                    x + cos * distance, y + sin * distance + fall, color, 1.4f);
            star(canvas, x + cos * distance, y + sin * distance + fall, 2.5f, color, 4);
        }
    }

    /**
     * Draws a mirrored pair of eight-feather wings around the current origin. The left side comes
     * from scale(-1,1), and the shared ±4° flap follows sin(2t), so the two sides swing
     * symmetrically. Callers translate first, because the feathers start about 28 units out from
     * the origin.
     */
    private void wings(Canvas canvas, float time) {
        for (int side : new int[]{-1, 1}) {
            canvas.save();
            canvas.scale(side, 1);
            canvas.rotate((float) Math.sin(time * 2) * 4);
            // Feathers are drawn from i = 7 down to 0 so the longest, whose tip is at (100,-60),
            // ends up on top. The shortest has its tip at (72,24). The gold and light fills
            // alternate, and each feather gets a thin dark outline.
            for (int i = 7; i >= 0; i--) {
                path.reset();
                path.moveTo(28, 26);
                path.cubicTo(58, 11, 88 - i * 3, -30 + i * 10, 100 - i * 4, -60 + i * 12);
                path.quadTo(94 - i * 4, 52, 30, 43);
                fill(i % 2 == 0 ? gold : light);
                canvas.drawPath(path, paint);
                fill(dark);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(.65f);
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
    }

    /**
     * Seven petal dots of radius 0.45·r sit 0.6·r out, 360/7° apart, under a light centre of
     * radius 0.38·r.
     */
    private void flower(Canvas canvas, float x, float y, float radius, int color) {
        for (int i = 0; i < 7; i++) {
            double angle = i * Math.PI * 2 / 7;
            dot(canvas, x + (float) Math.cos(angle) * radius * .6f, y + (float) Math.sin(angle) * radius * .6f, radius * .45f, color);
        }
        dot(canvas, x, y, radius * .38f, light);
    }

    /**
     * Draws motif number mode around (x, y), scaled by scale. Each case works in local units of
     * roughly ±90, so callers pick the scale for the space they have. Save and restore undo the
     * translate and scale as well as any rotation a case adds. Numbers with no case, such as 47,
     * fall to the default orbiting arcs.
     */
    private void icon(Canvas canvas, int mode, float time, float x, float y, float scale) {
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scale, scale);
        // Shared ±1 oscillation used by many cases to bob or pulse a single part.
        float pulse = wave(time);
        switch (mode) {
            case 0 -> {
                line(canvas, 0, 16, 0, 69, 0xff49b68f, 5);
                poly(canvas, 0xff66d5a8, 0, 48, 30, 28, 23, 49);
                poly(canvas, 0xff377377, 0, 55, -25, 37, -20, 57);
                flower(canvas, 0, -12, 34, 0xfff0759b);
                heart(canvas, 0, -15, 13, 0xffca3c70);
            }
            case 1 -> {
                heart(canvas, 0, 0, 61 + pulse * 3, 0xfff47497);
                heart(canvas, -14, -16, 18, 0xffffbcc7);
                star(canvas, 40, -35, 7, light, 4);
            }
            case 2 -> {
                rect(canvas, -45, -24, 34, 38, 10, light);
                arc(canvas, 15, -20, 61, 27, 270, 270, gold, 8);
                oval(canvas, -48, -33, 37, -15, dark);
                oval(canvas, -62, 35, 55, 47, gold);
                // Three open arcs whose tops rise and fall with the pulse.
                for (int i = 0; i < 3; i++) arc(canvas, -24 + i * 18, -66 + pulse * 3, -8 + i * 18, -29, 100, 180, alpha(light, 180), 3);
            }
            case 3 -> {
                // The rotation lasts until the method's final restore, so every shape in this case
                // is tilted by it.
                canvas.rotate(-13);
                rect(canvas, -43, -59, 43, 64, 6, 0xff714132);
                for (int i = 0; i < 6; i++) rect(canvas, -34 + i % 2 * 36, -48 + i / 2 * 32, -5 + i % 2 * 36, -22 + i / 2 * 32, 3, 0xffb4794e);
                poly(canvas, accent, -45, 5, 45, 5, 45, 64, -45, 64);
                star(canvas, 0, 36, 17, light, 5);
            }
            case 4 -> {
                rect(canvas, -58, -5, 58, 54, 8, 0xffee94b3);
                rect(canvas, -61, -14, 61, 6, 7, light);
                for (int i = 0; i < 5; i++) {
                    float xi = -38 + i * 19;
                    line(canvas, xi, -38, xi, -14, gold, 5);
                    oval(canvas, xi - 4, -52 - pulse * 2, xi + 4, -36, 0xffffd36f);
                }
                rect(canvas, -65, 54, 65, 61, 3, gold);
            }
            case 5 -> {
                for (int i = 0; i < 3; i++) {
                    float xi = (i - 1) * 43;
                    float top = i == 1 ? -33 : -10;
                    line(canvas, xi, top + 30, 0, 77, light, 1.3f);
                    oval(canvas, xi - 25, top - 37, xi + 25, top + 29, i == 0 ? accent : i == 1 ? gold : 0xfff884b2);
                    poly(canvas, light, xi, top + 29, xi - 4, top + 37, xi + 4, top + 37);
                    arc(canvas, xi - 18, top - 26, xi + 9, top, 180, 70, 0x99ffffff, 3);
                }
            }
            case 6 -> {
                poly(canvas, light, -62, -8, 60, -8, 22, 70, -20, 70);
                poly(canvas, gold, -44, 4, 44, 4, 17, 65, -17, 65);
                for (int i = 0; i < 5; i++) flower(canvas, -46 + i * 23, -27 - i % 2 * 18, 22, i % 2 == 0 ? 0xffe989a7 : 0xffdc637d);
                heart(canvas, 0, 41, 15, accent);
            }
            case 7 -> {
                dot(canvas, -35, -45, 23, gold);
                dot(canvas, 35, -45, 23, gold);
                oval(canvas, -47, -21, 47, 66, gold);
                dot(canvas, 0, -22, 48, gold);
                oval(canvas, -24, -10, 24, 24, light);
                dot(canvas, -17, -34, 5, dark);
                dot(canvas, 17, -34, 5, dark);
                poly(canvas, dark, -7, -10, 7, -10, 0, -2);
                heart(canvas, 0, 40, 24, 0xfff0809d);
                dot(canvas, -43, 45, 18, light);
                dot(canvas, 43, 45, 18, light);
            }
            case 8 -> {
                poly(canvas, 0xffdc477a, -66, 0, -28, -22, 0, -9, 28, -22, 66, 0, 25, 30, -25, 30);
                path.reset();
                path.moveTo(-62, 0);
                path.quadTo(0, 16, 62, 0);
                fill(0xff802b53);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                canvas.drawPath(path, paint);
                heart(canvas, 44, -48 - pulse * 5, 16, 0xffffa5bc);
            }
            case 9 -> {
                for (int side : new int[]{-1, 1}) {
                    canvas.save();
                    // Both halves move outward together by up to 3 units as the pulse swings, each
                    // mirrored by the side sign and tilted 22° away from the centre.
                    canvas.translate(side * (20 + pulse * 3), 0);
                    canvas.rotate(side * 22);
                    rect(canvas, -23, -16, 20, 49, 12, light);
                    for (int i = 0; i < 4; i++) rect(canvas, -23 + i * 11, -52 - i % 2 * 6, -14 + i * 11, 9, 5, gold);
                    rect(canvas, 11, 1, 34, 30, 8, gold);
                    canvas.restore();
                }
                for (int i = 0; i < 3; i++) line(canvas, -21 + i * 21, -71, -25 + i * 25, -83, accent, 3);
            }
            case 10 -> {
                star(canvas, 0, 0, 71, gold, 5);
                star(canvas, -11, -15, 31, light, 5);
            }
            case 11 -> {
                path.reset();
                path.moveTo(37, -63);
                path.cubicTo(-85, -57, -73, 80, 42, 57);
                path.cubicTo(-23, 47, -39, -16, 37, -63);
                fill(gold);
                canvas.drawPath(path, paint);
                star(canvas, 42, -5, 21, light, 5);
            }
            case 12 -> {
                for (int i = 0; i < 12; i++) {
                    canvas.save();
                    // Twelve triangular rays sit 30° apart and the ring turns at 8°/s.
                    canvas.rotate(i * 30 + time * 8);
                    poly(canvas, gold, -6, -60, 0, -86, 6, -60);
                    canvas.restore();
                }
                dot(canvas, 0, 0, 48, gold);
                dot(canvas, -13, -13, 26, light);
            }
            case 13 -> {
                int[] colours = {0xfff68299, gold, 0xffb8e089, accent, 0xff9c8fe2};
                // Five concentric half-ellipses, each inset 11 units from the one before, drawn as
                // 12-unit strokes in the listed colours.
                for (int i = 0; i < 5; i++) arc(canvas, -74 + i * 11, -66 + i * 11, 74 - i * 11, 82 - i * 11, 180, 180, colours[i], 12);
                for (int side : new int[]{-1, 1}) {
                    dot(canvas, side * 62, 9, 20, light);
                    dot(canvas, side * 42, 14, 21, light);
                }
            }
            case 14 -> {
                for (int i = 0; i < 4; i++) {
                    canvas.save();
                    canvas.rotate(i * 90);
                    heart(canvas, 0, -32, 27, accent);
                    canvas.restore();
                }
                line(canvas, 0, 0, 19, 68, gold, 5);
            }
            case 15 -> {
                for (int side : new int[]{-1, 1}) {
                    canvas.save();
                    // Negative side mirrors the right half into the left; the horizontal scale
                    // swings between 0.57 and 0.97, so both halves open and close together.
                    canvas.scale(side * (.77f + .2f * pulse), 1);
                    oval(canvas, 3, -64, 76, 7, accent);
                    oval(canvas, 7, -2, 62, 55, gold);
                    oval(canvas, 24, -42, 57, -8, light);
                    gem(canvas, 33, 23, 12);
                    canvas.restore();
                }
                rect(canvas, -5, -40, 5, 52, 5, dark);
                line(canvas, -3, -36, -16, -61, gold, 2);
                line(canvas, 3, -36, 16, -61, gold, 2);
            }
            case 16 -> {
                for (int i = 0; i < 3; i++) {
                    canvas.save();
                    // Three poles in a row, the middle one raised 25 units; all bob 5 units with
                    // the pulse.
                    canvas.translate((i - 1) * 45, -25 * (i % 2) + pulse * 5);
                    line(canvas, 0, -45, 0, 30, gold, 6);
                    poly(canvas, accent, 0, -45, 27, -36, 27, -20, 0, -28);
                    oval(canvas, -24, 17, 5, 39, light);
                    canvas.restore();
                }
            }
            case 17 -> {
                canvas.rotate(24);
                rect(canvas, -9, 0, 9, 67, 8, gold);
                oval(canvas, -32, -66, 32, 9, light);
                for (int i = 0; i < 5; i++) line(canvas, -25, -49 + i * 11, 25, -49 + i * 11, dark, 2);
                rect(canvas, -12, 65, 12, 70, 2, dark);
            }
            case 18 -> {
                arc(canvas, -63, -66, 63, 63, 180, 180, gold, 13);
                rect(canvas, -72, -7, -38, 59, 13, accent);
                rect(canvas, 38, -7, 72, 59, 13, accent);
                rect(canvas, -65, 0, -52, 49, 6, light);
                rect(canvas, 52, 0, 65, 49, 6, light);
            }
            case 19 -> {
                canvas.rotate(30);
                oval(canvas, -39, -4, 39, 66, gold);
                oval(canvas, -30, -28, 30, 24, gold);
                rect(canvas, -8, -75, 8, 29, 3, dark);
                rect(canvas, -13, -89, 13, -60, 4, gold);
                dot(canvas, 0, 8, 14, dark);
                for (int i = 0; i < 3; i++) line(canvas, -4 + i * 4, -79, -4 + i * 4, 43, light, 1);
            }
            case 20 -> {
                metallic(canvas, -65, -25, -38, -56, 38, -56, 65, -25, 0, 70);
                poly(canvas, accent, -65, -25, 65, -25, 0, 70);
                poly(canvas, light, -38, -56, 0, -25, -65, -25);
                poly(canvas, gold, 0, -25, 38, -56, 65, -25);
                line(canvas, 0, -25, 0, 65, light, 2);
            }
            case 21 -> {
                ring(canvas, 0, 25, 41, gold, 13);
                ring(canvas, 0, 25, 33, light, 2);
                gem(canvas, 0, -30, 30);
                line(canvas, -19, -14, -28, 0, light, 4);
                line(canvas, 19, -14, 28, 0, light, 4);
            }
            case 22 -> {
                wings(canvas, time);
                metallic(canvas, -63, 24, -72, -42, -39, -15, -24, -55, 0, -23, 24, -55, 39, -15, 72, -42, 63, 24);
                rect(canvas, -60, 29, 60, 44, 5, gold);
                gem(canvas, 0, 5, 18);
                for (int i = 0; i < 7; i++) dot(canvas, -45 + i * 15, 36, 2, light);
            }
            case 23 -> {
                metallic(canvas, -42, -58, 42, -58, 34, 1, 13, 24, -13, 24, -34, 1);
                arc(canvas, -70, -50, -17, 13, 90, 190, gold, 8);
                arc(canvas, 17, -50, 70, 13, 260, 190, gold, 8);
                rect(canvas, -8, 20, 8, 52, 2, gold);
                rect(canvas, -43, 51, 43, 65, 4, light);
                star(canvas, 0, -25, 21, accent, 5);
            }
            case 24 -> {
                poly(canvas, accent, -43, -70, -5, -70, 18, 8, -16, 8);
                poly(canvas, gold, 5, -70, 43, -70, 16, 8, -18, 8);
                dot(canvas, 0, 25, 45, gold);
                ring(canvas, 0, 25, 35, light, 2);
                star(canvas, 0, 25, 23, light, 5);
            }
            case 25 -> {
                rect(canvas, -45, -25, 45, 65, 13, accent);
                rect(canvas, -26, -53, 26, -24, 5, gold);
                rect(canvas, -34, -63, 34, -52, 4, light);
                rect(canvas, -28, 0, 28, 40, 4, light);
                flower(canvas, 0, 20, 13, gold);
                line(canvas, 46, -43, 71, -48, accent, 2);
                star(canvas, 77, -50, 6, light, 4);
            }
            case 26 -> {
                arc(canvas, -30, -60, 30, 13, 180, 180, gold, 7);
                poly(canvas, gold, -55, -15, 55, -15, 67, 64, -67, 64);
                rect(canvas, -52, -8, 52, 53, 9, accent);
                rect(canvas, -10, 12, 10, 29, 2, light);
            }
            case 27 -> {
                rect(canvas, -19, -82, 19, 82, 8, gold);
                dot(canvas, 0, 0, 48, gold);
                dot(canvas, 0, 0, 39, dark);
                ring(canvas, 0, 0, 34, light, 1);
                line(canvas, 0, 0, 0, -23, light, 3);
                line(canvas, 0, 0, 21, 12, accent, 3);
                for (int i = 0; i < 12; i++) {
                    double angle = Math.PI * i / 6;
                    // Twelve dots spaced π/6 apart on a 30-unit circle inside the dark disc.
                    dot(canvas, (float) Math.cos(angle) * 30, (float) Math.sin(angle) * 30, 1.8f, light);
                }
            }
            case 28 -> {
                rect(canvas, -70, -35, 70, 50, 12, gold);
                rect(canvas, -39, -50, 9, -29, 4, light);
                dot(canvas, 3, 7, 34, dark);
                dot(canvas, 3, 7, 24, accent);
                dot(canvas, -3, -3, 9, light);
                rect(canvas, 43, -23, 60, -10, 3, light);
            }
            case 29 -> {
                path.reset();
                path.moveTo(-47, -30);
                path.cubicTo(-82, -30, -90, 66, -47, 40);
                path.lineTo(-26, 22);
                path.lineTo(26, 22);
                path.cubicTo(90, 90, 90, -36, 47, -30);
                path.close();
                fill(gold);
                canvas.drawPath(path, paint);
                line(canvas, -50, -10, -50, 18, dark, 8);
                line(canvas, -64, 4, -36, 4, dark, 8);
                dot(canvas, 40, -5, 6, accent);
                dot(canvas, 55, 10, 6, 0xfff384a2);
            }
            case 30 -> {
                rect(canvas, -39, -75, 39, 75, 10, gold);
                rect(canvas, -32, -62, 32, 59, 6, dark);
                heart(canvas, 0, -2 + pulse * 4, 29, accent);
                dot(canvas, 0, 67, 4, light);
            }
            case 31 -> {
                rect(canvas, -70, -50, 70, 42, 6, gold);
                rect(canvas, -60, -40, 60, 31, 2, dark);
                poly(canvas, light, -70, 42, 70, 42, 91, 62, -91, 62);
                star(canvas, 0, -3, 27, accent, 5);
            }
            case 32 -> {
                poly(canvas, gold, -83, 9, -58, -25, 32, -25, 61, 5, 85, 17, 80, 40, -83, 40);
                poly(canvas, 0xff253651, -49, -20, -8, -20, -8, 4, -65, 4);
                poly(canvas, 0xff456886, -1, -20, 27, -20, 52, 4, -1, 4);
                for (int side : new int[]{-1, 1}) {
                    dot(canvas, side * 53, 40, 19, dark);
                    ring(canvas, side * 53, 40, 11, light, 2);
                    line(canvas, side * 53 - pulse * 8, 32, side * 53 + pulse * 8, 48, gold, 2);
                }
                line(canvas, -96, 17, -127, 17, accent, 3);
            }
            case 33 -> {
                canvas.rotate(-17);
                metallic(canvas, -90, -4, -19, -16, 5, -68, 22, -68, 19, -12, 80, -3, 91, 7, 20, 17, 8, 60, -9, 60, -21, 17, -90, 10, -70, 1);
                poly(canvas, accent, 37, -4, 64, -2, 61, 7, 35, 7);
                // Three translucent streaks trail to the left, each 12 units lower and further
                // back.
                for (int i = 0; i < 3; i++) line(canvas, -100 - i * 12, 4 + i * 12, -140 - i * 12, 4 + i * 12, alpha(accent, 130), 2);
            }
            case 34 -> {
                poly(canvas, gold, -90, 14, 90, 14, 60, 48, -60, 48);
                rect(canvas, -50, -17, 53, 14, 4, light);
                poly(canvas, accent, -34, -18, -10, -45, 38, -45, 53, -18);
                line(canvas, 1, -45, 1, -70, gold, 3);
                poly(canvas, light, 1, -70, 34, -60, 1, -50);
                for (int i = 0; i < 3; i++) arc(canvas, -90 + i * 60, 40 + pulse * 4, -20 + i * 60, 69 + pulse * 4, 0, 160, accent, 3);
            }
            case 35 -> {
                canvas.rotate(15);
                poly(canvas, 0xfff3af67, -19, 40, 0, 80 + pulse * 9, 19, 40);
                poly(canvas, light, -10, 40, 0, 65 + pulse * 6, 10, 40);
                path.reset();
                path.moveTo(-24, 40);
                path.quadTo(-43, -37, 0, -80);
                path.quadTo(43, -37, 24, 40);
                path.close();
                fill(light);
                canvas.drawPath(path, paint);
                poly(canvas, gold, -22, 3, -48, 46, -19, 35);
                poly(canvas, gold, 22, 3, 48, 46, 19, 35);
                dot(canvas, 0, -22, 16, accent);
                ring(canvas, 0, -22, 16, dark, 3);
            }
            // A full accent ring first, then a light stroke over its lower half (0–180°) only, so
            // the two halves of the ring differ in colour.
            case 36 -> {
                dot(canvas, 0, 0, 49, gold);
                arc(canvas, -99, -25, 99, 33, 0, 360, accent, 10);
                arc(canvas, -99, -25, 99, 33, 0, 180, light, 3);
                arc(canvas, -35, -40, 38, 25, 10, 130, dark, 4);
            }
            case 37 -> {
                rect(canvas, -60, -6, 60, 65, 2, gold);
                for (int i = 0; i < 3; i++) {
                    float xi = (i - 1) * 50;
                    float top = -50 + i % 2 * -15;
                    rect(canvas, xi - 17, top, xi + 17, 65, 2, light);
                    poly(canvas, accent, xi - 24, top, xi, top - 32, xi + 24, top);
                    for (int j = 0; j < 3; j++) rect(canvas, xi - 5, -34 + j * 25, xi + 5, -20 + j * 25, 2, dark);
                }
                arc(canvas, -16, 32, 16, 77, 180, 180, dark, 15);
            }
            case 38 -> {
                wings(canvas, time);
                poly(canvas, gold, -15, 8, 0, -48, 17, 8, 0, 74);
                poly(canvas, 0xfff8975c, -8, 30, -32, 92, 0, 69, 32, 92, 8, 30);
                dot(canvas, 0, -30, 15, light);
                poly(canvas, gold, 10, -36, 33, -31, 11, -22);
                dot(canvas, 4, -33, 3, dark);
            }
            case 39 -> {
                wings(canvas, time);
                path.reset();
                path.moveTo(36, 60);
                path.cubicTo(-95, 75, -80, -35, -10, -38);
                path.cubicTo(40, -91, 80, -25, 31, -7);
                path.cubicTo(-25, 12, 5, 45, 36, 60);
                fill(accent);
                canvas.drawPath(path, paint);
                poly(canvas, gold, 5, -44, -6, -75, 24, -54, 42, -81, 45, -45);
                dot(canvas, 29, -34, 5, dark);
                poly(canvas, light, 50, -15, 80, -22, 67, -9, 95, 2, 58, 5);
            }
            case 40 -> {
                poly(canvas, light, -52, 65, -49, -1, -12, -53, 37, -51, 68, -6, 31, 7, 19, 65);
                poly(canvas, gold, 6, -49, 14, -90, 28, -48);
                poly(canvas, accent, -45, 56, -70, 5, -36, -54, -8, -65, -22, 7);
                dot(canvas, 30, -22, 5, dark);
                line(canvas, 48, -5, 62, -3, gold, 2);
            }
            case 41 -> {
                for (int i = 0; i < 9; i++) {
                    canvas.save();
                    // Nine ovals fan from -80° to +80° in 20° steps about the pivot (0,40),
                    // alternating gold and accent, each tipped with a gem.
                    canvas.rotate(-80 + i * 20, 0, 40);
                    oval(canvas, -15, -80, 15, 50, i % 2 == 0 ? gold : accent);
                    gem(canvas, 0, -50, 12);
                    canvas.restore();
                }
                oval(canvas, -18, -5, 18, 70, dark);
                dot(canvas, 0, -9, 19, accent);
                dot(canvas, 6, -12, 3, light);
            }
            case 42 -> {
                rect(canvas, -60, -6, 60, 60, 7, dark);
                rect(canvas, -57, -30, 57, 5, 10, gold);
                rect(canvas, -55, 8, 55, 53, 3, gold);
                line(canvas, -30, 9, -30, 50, light, 4);
                line(canvas, 30, 9, 30, 50, light, 4);
                rect(canvas, -10, -3, 10, 25, 3, light);
                for (int i = 0; i < 5; i++) gem(canvas, -45 + i * 22, -30 - i % 2 * 17, 14);
            }
            case 43 -> {
                for (int i = 0; i < 3; i++) {
                    float xi = (i - 1) * 55;
                    float baseY = i == 1 ? -30 : 2;
                    for (int j = 0; j < 10; j++) {
                        double angle = Math.PI * j / 5;
                        // Each cluster's ten rays pulse between 15 and 35 units with its own phase
                        // from i.
                        float radius = 25 + (float) Math.sin(time * 2 + i) * 10;
                        line(canvas, xi + (float) Math.cos(angle) * radius * .5f, baseY + (float) Math.sin(angle) * radius * .5f,
                                xi + (float) Math.cos(angle) * radius, baseY + (float) Math.sin(angle) * radius, i % 2 == 0 ? gold : accent, 2);
                        star(canvas, xi + (float) Math.cos(angle) * radius, baseY + (float) Math.sin(angle) * radius, 3, light, 4);
                    }
                    line(canvas, xi, baseY + 40, xi - 10, 78, alpha(gold, 140), 2);
                }
            }
            case 44 -> {
                ring(canvas, 0, 0, 70, gold, 9);
                ring(canvas, 0, 0, 60, accent, 2);
                for (int i = 0; i < 8; i++) {
                    // Eight gems ride the 70-unit ring 45° apart and orbit at 1 rad/s.
                    double angle = time + Math.PI * i / 4;
                    gem(canvas, (float) Math.cos(angle) * 70, (float) Math.sin(angle) * 70, 7);
                }
                // Three 220° arcs, each inset 9 units, spin at 50°/s with 90° phase offsets.
                for (int i = 0; i < 3; i++) arc(canvas, -45 + i * 9, -45 + i * 9, 45 - i * 9, 45 - i * 9, time * 50 + i * 90, 220, accent, 3);
            }
            case 45 -> {
                for (int i = 0; i < 5; i++) {
                    canvas.save();
                    // Five shapes fan out from the centre: each is shifted 25 units sideways,
                    // dropped more the further it is from the middle, and turned 13° per step.
                    canvas.translate((i - 2) * 25, Math.abs(i - 2) * 8 + 15);
                    canvas.rotate((i - 2) * 13);
                    metallic(canvas, -14, 40, -19, -25, 0, -65, 19, -25, 14, 40);
                    poly(canvas, accent, 0, -65, 19, -25, 14, 40, 0, 40);
                    canvas.restore();
                }
            }
            case 46 -> {
                // Eight streaks get thinner (6 down to 2.5) and fainter (alpha 180 down to 82)
                // from front to back.
                for (int i = 0; i < 8; i++) line(canvas, -5 + i * 8, -5 - i * 8, 60 + i * 6, -70 - i * 2, alpha(i % 2 == 0 ? accent : gold, 180 - i * 14), 6 - i * .5f);
                star(canvas, -15, 20, 42, light, 5);
                star(canvas, -15, 20, 22, gold, 5);
            }
            case 48 -> {
                ring(canvas, 0, -66, 12, gold, 4);
                metallic(canvas, -40, -43, 0, -61, 40, -43, 31, 48, -31, 48);
                poly(canvas, alpha(accent, 170), -29, -35, 29, -35, 22, 38, -22, 38);
                line(canvas, -36, -42, -27, 46, light, 3);
                line(canvas, 36, -42, 27, 46, light, 3);
                line(canvas, 0, -54, 0, 48, gold, 3);
                oval(canvas, -12, -8 - pulse * 2, 12, 29, light);
                rect(canvas, -37, 48, 37, 58, 5, gold);
                star(canvas, -57, 12, 5, light, 4);
            }
            case 49 -> {
                metallic(canvas, -7, 7, -75, -48, -45, 18, -9, 37, 7, 11, 57, -67, 38, 17);
                poly(canvas, light, -7, 7, -32, -59, 12, -12, 7, 11);
                poly(canvas, accent, -7, 7, 7, 11, -9, 37, -45, 18);
                metallic(canvas, 7, 11, 40, 28, 62, 7, 82, 12, 62, 20, 42, 44);
                line(canvas, -48, 64, 36, 64, alpha(accent, 160), 2);
            }
            case 50 -> {
                path.reset();
                path.moveTo(54, -61);
                path.cubicTo(-57, -55, -58, 59, 52, 45);
                path.cubicTo(-8, 29, -19, -26, 54, -61);
                fill(gold);
                canvas.drawPath(path, paint);
                line(canvas, 0, -33, 0, 40, light, 3);
                poly(canvas, accent, 4, -30, 39, 24, 4, 24);
                poly(canvas, light, -5, -18, -32, 22, -5, 22);
                metallic(canvas, -51, 37, 47, 37, 23, 61, -30, 61);
                for (int i = 0; i < 3; i++) arc(canvas, -68 + i * 44, 55 + pulse * 2, -21 + i * 44, 72 + pulse * 2, 0, 170, accent, 2);
            }
            case 51 -> {
                rect(canvas, -46, -69, 46, -57, 4, gold);
                rect(canvas, -46, 57, 46, 69, 4, gold);
                line(canvas, -36, -55, -36, 56, gold, 4);
                line(canvas, 36, -55, 36, 56, gold, 4);
                path.reset();
                path.moveTo(-29, -54);
                path.lineTo(29, -54);
                path.cubicTo(30, -13, 4, -10, 4, 0);
                path.cubicTo(4, 12, 30, 14, 29, 54);
                path.lineTo(-29, 54);
                path.cubicTo(-30, 14, -4, 12, -4, 0);
                path.cubicTo(-4, -10, -30, -13, -29, -54);
                fill(alpha(light, 140));
                canvas.drawPath(path, paint);
                poly(canvas, accent, -24, -42, 24, -42, 0, -8);
                poly(canvas, gold, -25, 49, 25, 49, 0, 27);
                line(canvas, 0, 0, 0, 28, light, 2);
            }
            case 52 -> {
                path.reset();
                path.moveTo(-52, -57);
                path.cubicTo(4, -85, 72, -75, 45, -21);
                path.lineTo(22, 62);
                path.lineTo(-40, 62);
                path.close();
                fill(gold);
                canvas.drawPath(path, paint);
                path.reset();
                path.moveTo(-34, -42);
                path.cubicTo(9, -67, 50, -62, 31, -17);
                path.lineTo(12, 48);
                path.lineTo(-24, 48);
                path.close();
                fill(dark);
                canvas.drawPath(path, paint);
                for (int i = 0; i < 5; i++) line(canvas, -23 + i * 12, -43 - i * 2, -20 + i * 7, 46, light, 1.8f);
                rect(canvas, -51, 60, 34, 72, 5, gold);
                star(canvas, 60, -43 - pulse * 3, 8, accent, 4);
            }
            case 53 -> {
                canvas.rotate(pulse * 4);
                ring(canvas, 0, 0, 64, gold, 9);
                ring(canvas, 0, 0, 53, light, 1.6f);
                for (int i = 0; i < 8; i++) {
                    canvas.save();
                    // Ticks every 45° on a 45–51 unit radius, all inside the rotation set by the
                    // pulse.
                    canvas.rotate(i * 45);
                    line(canvas, 0, -45, 0, -51, accent, 3);
                    canvas.restore();
                }
                metallic(canvas, 0, -72, 13, -12, 64, 0, 13, 12, 0, 72, -13, 12, -64, 0, -13, -12);
                poly(canvas, accent, 0, -52, 0, 0, -11, -11);
                gem(canvas, 0, 0, 16);
                ring(canvas, 0, -78, 7, gold, 3);
            }
            case 54 -> {
                for (int side : new int[]{-1, 1}) {
                    canvas.save();
                    canvas.scale(side, 1);
                    // Three layered leaf shapes per side, drawn from back (i = 2, accent) to front
                    // (i = 0, light).
                    for (int i = 2; i >= 0; i--) {
                        path.reset();
                        path.moveTo(0, 54);
                        path.cubicTo(7, -5, 39, -20 - i * 15, 65 + i * 5, -26 + i * 22);
                        path.cubicTo(72, 41, 42, 60, 0, 54);
                        fill(i == 0 ? light : i == 1 ? gold : accent);
                        canvas.drawPath(path, paint);
                    }
                    canvas.restore();
                }
                metallic(canvas, 0, 45, -23, 3, 0, -72, 23, 3);
                gem(canvas, 0, 4, 17);
                oval(canvas, -59, 62, 59, 68, alpha(accent, 130));
            }
            case 55 -> {
                for (int side : new int[]{-1, 1}) {
                    line(canvas, side * 17, -25, side * 48, -61, gold, 5);
                    line(canvas, side * 48, -61, side * 50, -83, gold, 4);
                    line(canvas, side * 34, -44, side * 25, -76, gold, 3);
                    line(canvas, side * 43, -57, side * 67, -67, light, 3);
                    poly(canvas, light, side * 19, -20, side * 49, -25, side * 35, -4);
                }
                metallic(canvas, -23, -32, 23, -32, 33, 5, 14, 58, 0, 73, -14, 58, -33, 5);
                poly(canvas, accent, 0, -29, 25, 3, 10, 51, 0, 64);
                dot(canvas, -15, 7, 4, dark);
                dot(canvas, 15, 7, 4, dark);
                poly(canvas, dark, -8, 46, 8, 46, 0, 56);
                gem(canvas, 0, -16, 9);
            }
            case 56 -> {
                for (int i = 0; i < 5; i++) {
                    arc(canvas, -75 + i * 10, -32 + i * 6, 75 - i * 10, 95 - i * 6, 180, 180, i % 2 == 0 ? gold : light, 6);
                }
                line(canvas, -77, 11, 77, 11, gold, 5);
                for (int side : new int[]{-1, 1}) {
                    float xi = side * 68;
                    rect(canvas, xi - 8, -36, xi + 8, 66, 4, accent);
                    flower(canvas, xi, -42, 17, light);
                    gem(canvas, xi, 33, 10);
                }
                for (int i = 0; i < 4; i++) dot(canvas, -48 + i * 32, 68 + pulse, 4, accent);
            }
            case 57 -> {
                metallic(canvas, -61, -53, 0, -74, 61, -53, 53, 16, 30, 53, 0, 77, -30, 53, -53, 16);
                poly(canvas, dark, -47, -42, 0, -59, 47, -42, 40, 11, 22, 42, 0, 60, -22, 42, -40, 11);
                poly(canvas, light, 11, -46, -26, 11, -2, 8, -12, 46, 29, -13, 6, -9);
                line(canvas, -56, -49, 0, -69, accent, 2);
            }
            case 58 -> {
                canvas.rotate(-26);
                wings(canvas, time);
                ring(canvas, 0, -35, 30, gold, 10);
                gem(canvas, 0, -35, 14);
                rect(canvas, -7, -6, 7, 70, 4, gold);
                rect(canvas, 3, 42, 29, 53, 2, light);
                rect(canvas, 3, 63, 24, 73, 2, light);
                star(canvas, -21, 78, 5, accent, 4);
            }
            case 59 -> {
                canvas.rotate(-22);
                poly(canvas, dark, 0, -59, 48, -29, 48, 29, 0, 59, -48, 29, -48, -29);
                poly(canvas, light, 0, -59, 0, 0, -48, -29);
                poly(canvas, gold, 0, -59, 48, -29, 0, 0);
                poly(canvas, accent, 0, 0, 48, -29, 48, 29, 0, 59);
                poly(canvas, alpha(light, 150), 0, 0, 0, 59, -48, 29, -48, -29);
                arc(canvas, -88, -18, 88, 31, 0, 360, gold, 5);
                star(canvas, 64, -56, 7, light, 4);
                dot(canvas, -81, 36, 7, accent);
            }
            case 60 -> {
                canvas.rotate(24);
                rect(canvas, -7, -2, 7, 78, 4, gold);
                ring(canvas, 0, -32, 30, light, 4);
                metallic(canvas, -35, -54, -20, -27, 0, -61, 20, -27, 35, -54, 25, 1, -25, 1);
                gem(canvas, 0, -17, 22);
                rect(canvas, -17, 5, 17, 14, 4, light);
                for (int i = 0; i < 4; i++) ring(canvas, 0, 28 + i * 12, 7, light, 1);
                star(canvas, 40, 24, 6, accent, 4);
            }
            case 61 -> {
                metallic(canvas, -74, 31, 75, 31, 45, 58, 7, 85, -11, 59, -51, 53);
                for (int i = 0; i < 3; i++) {
                    float xi = (i - 1) * 45;
                    float top = i == 1 ? -64 : -37;
                    rect(canvas, xi - 16, top + 20, xi + 16, 33, 2, gold);
                    poly(canvas, light, xi - 21, top + 20, xi, top - 15, xi + 21, top + 20);
                    rect(canvas, xi - 5, top + 32, xi + 5, top + 46, 3, dark);
                    line(canvas, xi, top - 15, xi, top - 32, gold, 2);
                    poly(canvas, accent, xi, top - 32, xi + 22, top - 25, xi, top - 18);
                }
                arc(canvas, -60, 44, 60, 89, 10, 155, accent, 3);
            }
            case 62 -> {
                for (int side : new int[]{-1, 1}) {
                    float xi = side * 57;
                    rect(canvas, xi - 9, -40, xi + 9, 65, 3, gold);
                    rect(canvas, xi - 15, 61, xi + 15, 73, 3, light);
                }
                arc(canvas, -67, -81, 67, 50, 180, 180, gold, 13);
                arc(canvas, -55, -68, 55, 38, 180, 180, accent, 3);
                // The nested group is drawn at 0.46 scale inside its own save, so the wings and
                // body shrink without affecting the arch and pillars drawn around them.
                canvas.save();
                canvas.translate(0, -2);
                canvas.scale(.46f, .46f);
                wings(canvas, time);
                metallic(canvas, -15, 8, 0, -50, 18, 8, 0, 79);
                dot(canvas, 0, -33, 14, light);
                poly(canvas, gold, 9, -38, 32, -32, 11, -24);
                canvas.restore();
                for (int i = 0; i < 4; i++) star(canvas, -33 + i * 22, 42 + pulse * 5, 3, light, 4);
            }
            default -> {
                canvas.save();
                canvas.rotate(-25);
                // Fallback: four 230° arcs spinning at 30°/s with nine stars on a 90 by 50
                // ellipse, all tilted -25° in a separate save.
                for (int i = 0; i < 4; i++) arc(canvas, -80 + i * 13, -40 + i * 5, 80 - i * 13, 40 - i * 5, time * 30 + i * 70, 230, i % 2 == 0 ? accent : gold, 5);
                dot(canvas, 0, 0, 17, light);
                for (int i = 0; i < 9; i++) {
                    double angle = i * 2.4 + time * .4;
                    star(canvas, (float) Math.cos(angle) * 90, (float) Math.sin(angle) * 50, 3, light, 4);
                }
                canvas.restore();
            }
        }
        canvas.restore();
    }

    /**
     * Draws a face chosen by motif, centred at (200,190). Eyes, then mouth, then per-face extras
     * are layered in that order, so the extras sit on top of the face.
     */
    private void emoji(Canvas canvas, float time) {
        int face = item.motif;
        // Bobs ±3 units at sin(5t), a period of about 1.26 s.
        float bob = (float) Math.sin(time * 5) * 3;
        canvas.save();
        canvas.translate(200, 190 + bob);
        // Faces 9 and 16 hold a fixed tilt of -8° and +8°; all others sway ±2°.
        canvas.rotate(face == 9 ? -8 : face == 16 ? 8 : (float) Math.sin(time * 2) * 2);
        // An amber disc of radius 103 shows as a 4-unit rim around the 99-unit face, which is
        // shifted up 3 units.
        dot(canvas, 0, 0, 103, 0xffd39030);
        dot(canvas, 0, -3, 99, face == 20 ? 0xffb89de9 : face == 21 ? 0xff9cdbaa : 0xffffce67);
        oval(canvas, -70, -70, 30, -28, 0x55fff6d2);
        // Blinks while sin(2.62t) > 0.97. That is 0.49 of every 2π radians, about 7.8% of each 2.4
        // s cycle, or roughly 0.19 s closed.
        float eye = Math.sin(time * 2.62) > .97 ? 2 : 12;
        // The eye style is picked in priority order, so a face listed in an earlier branch never
        // reaches the later ones. Face 10 gets heart eyes here even though it is not in the
        // closed-eye list.
        if (face == 2 || face == 10) {
            heart(canvas, -38, -17, 23, 0xfff0668d);
            heart(canvas, 38, -17, 23, 0xfff0668d);
        } else if (face == 4) {
            rect(canvas, -75, -30, -8, 8, 8, 0xff4f343c);
            rect(canvas, 8, -30, 75, 8, 8, 0xff4f343c);
            line(canvas, -10, -19, 10, -19, 0xff4f343c, 7);
            line(canvas, -55, -23, -30, -12, 0xffadb5ca, 4);
        } else if (face == 12) {
            star(canvas, -38, -18, 24, 0xffe79132, 5);
            star(canvas, 38, -18, 24, 0xffe79132, 5);
        } else if (face == 1 || face == 9 || face == 11 || face == 14) {
            arc(canvas, -60, -37, -16, -5, 190, 160, 0xff4f343c, 6);
            arc(canvas, 16, -37, 60, -5, 190, 160, 0xff4f343c, 6);
        } else {
            // The plain eyes are ovals whose height is twice the blink value: 24 units open, 4
            // while blinking.
            oval(canvas, -48, -30, -28, -30 + eye * 2, 0xff4f343c);
            // Face 3 swaps the right eye for a flat line.
            if (face == 3) line(canvas, 25, -16, 48, -16, 0xff4f343c, 6);
            else oval(canvas, 28, -30, 48, -30 + eye * 2, 0xff4f343c);
        }
        // The mouth is picked in priority order as well. Faces with no listed mouth get the
        // default lower half-ellipse smile.
        if (face == 5 || face == 18) {
            oval(canvas, -17, 27, 17, 62, 0xff4f343c);
            if (face == 18) {
                arc(canvas, -60, -47, -20, -27, 200, 130, 0xff4f343c, 4);
                arc(canvas, 20, -47, 60, -27, 210, 130, 0xff4f343c, 4);
            }
        } else if (face == 6 || face == 7 || face == 8 || face == 21) {
            // An arc from 200° to 340° runs over the top of its ellipse, giving a mouth that
            // curves down at both ends.
            arc(canvas, -32, 32, 32, 76, 200, 140, 0xff4f343c, 6);
        } else if (face == 10) {
            arc(canvas, -13, 16, 10, 40, 270, 180, 0xff4f343c, 4);
            // A small heart beside the face bobs 8 units with the wave.
            heart(canvas, 70, 42 - wave(time) * 8, 22, 0xfff477a2);
        } else if (face == 16) {
            line(canvas, -12, 44, 25, 44, 0xff4f343c, 5);
            dot(canvas, 35, 52, 16, gold);
            line(canvas, 35, 52, 7, 30, gold, 12);
        } else if (face == 9) {
            oval(canvas, -11, 28, 11, 50, 0xff4f343c);
        } else {
            // Faces 1 and 13 get a 19-unit smile stroke with a pink inner arc; the rest get a
            // 6-unit line.
            arc(canvas, -45, 4, 45, 73, 0, 180, 0xff4f343c, face == 1 || face == 13 ? 19 : 6);
            if (face == 1 || face == 13) arc(canvas, -30, 35, 30, 64, 0, 180, 0xfff78d99, 8);
        }
        if (face == 7) {
            // One shape under each eye, mirrored by the side sign.
            for (int side : new int[]{-1, 1}) poly(canvas, 0xff7dc7f3, side * 59, -3, side * 73, 30, side * 60, 42, side * 50, 24);
        }
        if (face == 8) {
            line(canvas, -61, -50, -20, -36, 0xff4f343c, 7);
            line(canvas, 20, -36, 61, -50, 0xff4f343c, 7);
        }
        if (face == 11) {
            oval(canvas, -75, 10, -30, 32, 0xaaee8b88);
            oval(canvas, 30, 10, 75, 32, 0xaaee8b88);
        }
        if (face == 17) {
            star(canvas, -75, -65, 13, light, 4);
            star(canvas, 80, -50, 18, light, 4);
        }
        // A full ellipse floating above the head, between y -133 and -90.
        if (face == 19) arc(canvas, -62, -133, 62, -90, 0, 360, 0xffe4ecff, 7);
        if (face == 20) {
            poly(canvas, 0xff8060ba, -70, -70, -90, -117, -38, -90);
            poly(canvas, 0xff8060ba, 70, -70, 90, -117, 38, -90);
        }
        if (face == 21) {
            rect(canvas, -58, 25, 58, 60, 10, 0xfff3f7ea);
            line(canvas, -48, 36, 48, 36, 0xffb5daca, 2);
            line(canvas, -48, 48, 48, 48, 0xffb5daca, 2);
        }
        if (face == 13) {
            poly(canvas, accent, -40, -80, 15, -151, 55, -80);
            // Eight stars spaced 30 units apart across the top, each bobbing ±35 units with its
            // own phase.
            for (int i = 0; i < 8; i++) star(canvas, -120 + i * 30, -110 + (float) Math.sin(time * 3 + i) * 35, 4, i % 2 == 0 ? gold : accent, 4);
        }
        if (face == 15) {
            rect(canvas, 50, 30, 100, 85, 12, gold);
            rect(canvas, 68, 5, 87, 55, 8, gold);
        }
        if (face == 14) {
            dot(canvas, -86 + wave(time) * 5, 48, 22, gold);
            dot(canvas, 86 - wave(time) * 5, 48, 22, gold);
        }
        if (face == 22) {
            arc(canvas, -112, -105, 112, 95, 180, 180, 0xff4f343c, 13);
            rect(canvas, -115, -10, -85, 45, 11, accent);
            rect(canvas, 85, -10, 115, 45, 11, accent);
        }
        if (face == 23) {
            canvas.save();
            canvas.translate(106, 25);
            // Swings ±15° around the point it was translated to, beside the face.
            canvas.rotate(wave(time) * 15);
            oval(canvas, -16, -10, 18, 40, gold);
            for (int i = 0; i < 4; i++) rect(canvas, -17 + i * 9, -40 - i % 2 * 6, -10 + i * 9, 12, 4, gold);
            canvas.restore();
        }
        if (face == 0) star(canvas, 85, -75, 11, light, 4);
        if (face == 9) {
            // Two letters of falling size rise and fall 8 units together with the wave.
            text(canvas, "Z", 80, -80 - wave(time) * 8, 23, light);
            text(canvas, "z", 110, -119 - wave(time) * 8, 15, light);
        }
        canvas.restore();
    }

    /**
     * The artwork fills the whole 400-unit square. Without it, SignatureFrameArt draws the frame
     * for this item's id at origin (0,0) with size 400.
     */
    private void frame(Canvas canvas, float time) {
        if (artwork != null) {
            fill(Color.WHITE);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(artwork, null, new RectF(0, 0, 400, 400), paint);
            return;
        }
        SignatureFrameArt.draw(canvas, item.id, 0, 0, 400);
    }

    /**
     * Builds a shield centred at (200,175), adds wings behind it from tier 5 up, and writes a
     * label and number inside. The ambient sparkle is drawn afterwards in unshifted canvas space.
     */
    private void badge(Canvas canvas, float time) {
        canvas.save();
        canvas.translate(200, 175);
        if (item.tier >= 5) wings(canvas, time);
        metallic(canvas, -70, -80, 70, -80, 60, 25, 0, 93, -60, 25);
        poly(canvas, dark, -58, -68, 58, -68, 49, 17, 0, 77, -49, 17);
        star(canvas, 0, -35, 28, gold, 5);
        // Ids starting with "badge-vip" get "VIP"; every other badge gets "LV".
        text(canvas, item.id.startsWith("badge-vip") ? "VIP" : "LV", 0, 18, 25, light);
        // The number is whatever follows the last '-' in the id, so "badge-vip-3" shows 3. An id
        // whose tail is not an integer makes parseInt throw.
        text(canvas, String.valueOf(Integer.parseInt(item.id.substring(item.id.lastIndexOf('-') + 1))), 0, 58, 30, accent);
        canvas.restore();
        // Called after the restore, so the sparkles centre on (200,185) with radius 151 rather
        // than on the shield.
        sparkle(canvas, time, 12, 151);
    }

    /**
     * Lays out the 400 by 210 card used by entrance, banner and bubble items. Bubbles draw a
     * cached skin plus the message and return early; the others draw a sliding card with an icon
     * ring, a phrase and the item name.
     */
    private void wide(Canvas canvas, float time) {
        boolean entrance = item.category.equals("entrance");
        boolean chatBubble = item.category.equals("bubble");
        // Entrances slide in from 430 units right over 0.65 s, hold, then slide 430 units left
        // between 4.1 s and 4.8 s. At t = 0.325, ease(0.5) = 0.875, so the card sits 53.75 units
        // right. Non-entrance items stay at offset 0.
        float entry = entrance ? (1 - ease(time / .65f)) * 430 - ease((time - 4.1f) / .7f) * 430 : 0;
        if (chatBubble) {
            // The skin is built once and reused until setArtwork() clears it.
            if (bubbleSkin == null) {
                // Level bubbles take their tier from minLevel; other bubbles pick a style from the motif.
                int tier = item.id.startsWith("bubble-level-") ? item.minLevel : 0;
                // The motif is clamped to 0–5 so it always indexes the six-entry themes array;
                // level bubbles always use index 0.
                int motif = item.id.startsWith("bubble-level-") ? 0
                        : Math.max(0, Math.min(5, item.motif));
                int[] themes = {3, 8, 2, 5, 6, 9};
                bubbleSkin = new SignatureBubbleDrawable(tier,
                        item.id.startsWith("bubble-level-") ? 0 : themes[motif],
                        1.25f, false, true);
                // The bounds inset 15 units at each side of the 400-unit width and span y 48 to
                // 162.
                bubbleSkin.setBounds(15, 48, 385, 162);
                // Artwork is handed over only at build time, which is why setArtwork() discards
                // the skin.
                if (artwork != null) bubbleSkin.ready(artwork);
            }
            bubbleSkin.draw(canvas);
            // The message is centred in a 294-unit line over the skin, shortened with an ellipsis
            // if needed.
            label(canvas, message, 53, 112, 294, 23, 0xfffff7ee);
            return;
        }
        // Every shape up to the matching restore moves with the entry offset, including the
        // ambient stars.
        canvas.save();
        canvas.translate(entry, 0);
        if (!chatBubble) {
            // Two bursts, starting 0.6 s and 1 s in, each visible for 1.5 s.
            burst(canvas, 65, 90, time - .6f, 65, 18);
            burst(canvas, 341, 80, time - 1, 44, 12);
        }
        // Near-opaque (alpha 0xf0) dark card with 22-unit corners.
        rect(canvas, chatBubble ? 22 : 30, 56, 382, 151, 22, 0xf01b2338);
        // fill() resets the paint, then the style is switched to stroke so the same rounded shape
        // gets a 1.7-unit gold border.
        fill(gold);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.7f);
        canvas.drawRoundRect(chatBubble ? 22 : 30, 56, 382, 151, 22, 22, paint);
        // Thin light and accent rules run along the inside of the top and bottom edges.
        line(canvas, chatBubble ? 38 : 130, 61, 355, 61, light, .8f);
        line(canvas, chatBubble ? 38 : 130, 146, 355, 146, accent, .8f);
        if (chatBubble) {
            poly(canvas, gold, 43, 149, 61, 149, 40, 168);
            label(canvas, message, 55, 110, 289, 23, light);
            icon(canvas, new int[]{10, 1, 36, 15, 14, 11}[item.motif], time, 355, 58, .18f);
        } else {
            // A double ring around the icon, whose centre is at (76,103).
            ring(canvas, 76, 103, 55, gold, 3);
            ring(canvas, 76, 103, 49, accent, 1);
            // Entrance motifs 32 to 35 also shake ±4 units sideways with the wave.
            float shake = entrance && item.motif >= 32 && item.motif <= 35 ? wave(time) * 4 : 0;
            icon(canvas, item.motif, time, 76 + shake, 100, .48f);
            // The phrase is fitted into 220 units at size 20, which matches the 219-unit budget
            // phrase() uses for trimming the name. Entrances use the entering text; other items
            // pick the VIP, level-up or gift action by motif 23, 24 or anything else.
            label(canvas, entrance ? entering() : phrase(item.motif == 23
                            ? (arabic ? " ارتقى إلى VIP" : " upgraded to VIP")
                            : item.motif == 24
                            ? (arabic ? " ارتقى إلى مستوى جديد" : " leveled up")
                            : (arabic ? " أرسل هدية كبيرة" : " sent a grand gift")),
                    145, 99, 220, 20, light);
            // The item name appears below the phrase in 12-unit accent text.
            label(canvas, item.displayName(locale), 145, 129, 220, 12, accent);
            double angle = time * 2;
            // A star circles just outside the icon ring at radius 57, turning at 2 rad/s.
            star(canvas, 76 + (float) Math.cos(angle) * 57, 103 + (float) Math.sin(angle) * 57, 5, light, 4);
        }
        // Sixteen stars drift right at 22 units/s and wrap within a 335-unit span starting at x
        // 35. Even and odd stars alternate between rows at y 40 and 165 and wobble ±7 with their
        // own phases. Star 0 starts at x 35 and wraps back after about 15.2 s.
        for (int i = 0; i < 16; i++) {
            float x = 35 + (i * 27 + time * 22) % 335;
            float y = i % 2 == 0 ? 40 : 165;
            star(canvas, x, y + wave(time + i) * 7, 1.4f + i % 3, alpha(light, 150), 4);
        }
        canvas.restore();
    }
}
