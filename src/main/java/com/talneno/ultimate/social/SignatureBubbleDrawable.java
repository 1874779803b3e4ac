/*
 * Paints a signature bubble background whose shape, colors, padding and corner ornaments follow a
 * VIP rank, an activity tier derived from a level, and the room and own flags. The static apply
 * method builds the drawable, requests a texture for VIP ranks, installs it as a view's
 * background, copies its padding and sets a matching text color. Drawing is recorded once into a
 * Picture in dp units and replayed on each draw. The cache is dropped when the bounds change or
 * when ready delivers a bitmap, which switches rendering from vector ornaments to the textured
 * border. One Paint is shared by all the drawing helpers.
 */
package com.talneno.ultimate.social;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class SignatureBubbleDrawable extends Drawable implements SignatureTextures.Target {
    /**
     * Activity tier from 0 to 6, which indexes the seven-entry palette in create.
     */
    private final int activity;
    /**
     * VIP rank clamped to 0..10; positive values index METAL and ACCENT at vip - 1, so 0 means no
     * VIP styling.
     */
    private final int vip;
    private final float density;
    private final boolean room;
    private final boolean own;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached recording for the current bounds; null makes the next draw call create.
     */
    private Picture artwork;
    /**
     * Texture delivered through ready; it is only requested when vip > 0, so the METAL lookup in
     * the textured branch of create stays in range.
     */
    private Bitmap material;
    /**
     * Alpha is applied at draw time through a layer rather than baked into the recording, so
     * changing it needs no re-record.
     */
    private int opacity = 255;

    public SignatureBubbleDrawable(
        int levelValue, int vipValue, float density, boolean room, boolean own) {
        this.activity = activityTier(levelValue);
        this.vip = Math.max(0, Math.min(10, vipValue));
        this.density = density;
        this.room = room;
        this.own = own;
    }

    /**
     * Values 1 to 5 pass through as already-tiered input; other values map by thresholds, e.g. 40
     * gives 3 and 150 gives 6, while 6 to 9, zero and negatives all give 0.
     */
    public static int activityTier(int levelValue) {
        if (levelValue >= 1 && levelValue <= 5) return levelValue;
        if (levelValue >= 100) return 6;
        if (levelValue >= 75) return 5;
        if (levelValue >= 50) return 4;
        if (levelValue >= 30) return 3;
        if (levelValue >= 20) return 2;
        if (levelValue >= 10) return 1;
        return 0;
    }

    /**
     * Light text goes with every tinted or dark fill, and dark text only with the near-white plain
     * bubble chosen in create.
     */
    public int textColor() {
        return vip > 0 || activity > 0 || room || own ? 0xFFFFF7EE : 0xFF352E35;
    }
    public int secondaryColor() {
        return vip > 0 || activity > 0 || room || own ? 0xFFE0D4CB : 0xFF685A62;
    }

    /**
     * Padding is applied explicitly and overwrites any padding the view had. Whenever ready is
     * called later, it clears the cached picture and invalidates, so the bubble repaints with its
     * texture.
     */
    public static SignatureBubbleDrawable apply(
        View view, int levelValue, int vipValue, boolean room, boolean own) {
        SignatureBubbleDrawable drawable =
            new SignatureBubbleDrawable(
                levelValue,
                vipValue,
                view.getResources().getDisplayMetrics().density,
                room,
                own);
        drawable.loadMaterial(view.getContext());
        // Clearing the tint keeps a theme background tint from recoloring the drawable's own
        // colors.
        view.setBackgroundTintList(null);
        view.setBackground(drawable);
        Rect padding = new Rect();
        drawable.getPadding(padding);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextColor(drawable.textColor());
            // First-strong direction with start alignment places right-to-left signatures on their
            // natural side.
            text.setTextDirection(android.view.View.TEXT_DIRECTION_FIRST_STRONG);
            text.setTextAlignment(android.view.View.TEXT_ALIGNMENT_TEXT_START);
        }
        return drawable;
    }

    @Override public boolean getPadding(Rect padding) {
        // Values are in dp and scaled by density. At density 2.0 a VIP bubble gets 58 px left and
        // right and 40 px top and bottom, an activity bubble 36 and 22, and a plain one 26 and 22.
        int horizontal = Math.round(((vip > 0 ? 29 : activity > 0 ? 18 : 13) * density));
        int vertical = Math.round(((vip > 0 ? 20 : 11) * density));
        padding.set(horizontal, vertical, horizontal, vertical);
        return true;
    }

    /**
     * The Picture is recorded at a fixed size, so any size change must re-record it.
     */
    @Override protected void onBoundsChange(Rect bounds) { artwork = null; }

    private void color(int color, boolean stroke, float width) {
        // Because the shader is cleared here, callers that want a gradient must call setShader
        // after this, not before.
        paint.setShader(null);
        paint.setColor(color);
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }
    private void line(Canvas g, float x1, float y1, float x2, float y2, int color, float width) {
        color(color, true, width); g.drawLine(x1, y1, x2, y2, paint); }
    /**
     * points holds x,y pairs; the path visits them in order, closes back to the first pair and is
     * filled solid.
     */
    private void polygon(Canvas g, int color, float... points) {
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) path.lineTo(points[i], points[i + 1]);
        path.close();
        color(color, false, 0f);
        g.drawPath(path, paint);
    }
    /**
     * A filled diamond of half-height r and half-width 0.65r, with a pale triangle over its
     * upper-left quarter as a highlight.
     */
    private void gem(Canvas g, float x, float y, float r, int color) {
        polygon(g, color, x, y - r, x + r * 0.65f, y, x, y + r, x - r * 0.65f, y);
        polygon(g, 0xFFFFF4D9, x, y - r, x, y, x - r * 0.65f, y);
    }
    /**
     * An eight-vertex star with four tips at distance r on the axes; the inner vertices stay fixed
     * at 1.5 units diagonally, whatever r is.
     */
    private void ray(Canvas g, float x, float y, float r, int color) {
        polygon(g, color,
            x, y - r, x + 1.5f, y - 1.5f, x + r, y, x + 1.5f, y + 1.5f,
            x, y + r, x - 1.5f, y + 1.5f, x - r, y, x - 1.5f, y - 1.5f);
    }
    // Some tiers get an octagonal frame; the rest a rounded bubble with one sharper tail corner.
    private Path outline(float width, float height) {
        Path path = new Path();
        // Octagons are used for VIP 3, 4 and 6, and for activity tiers 2 and 4 without VIP.
        boolean octagon = (vip == 3 || vip == 4 || vip == 6) ||
            (vip == 0 && (activity == 2 || activity == 4));
        // For octagons cut is the chamfer length; otherwise it is the corner radius, e.g. VIP 2
        // gets 23, VIP 9 and 10 get 10, and plain or activity bubbles get 15.
        float cut = octagon ?
            vip == 3 ? 11f : vip == 4 ? 15f : 7f :
            vip == 2 ? 23f :
            vip == 5 ? 18f :
            vip == 8 ? 6f :
            vip >= 9 ? 10f : 15f;
        if (octagon) {
            // Each vertex is inset by 1.5 so the outer half of the stroke is not clipped at the
            // bounds.
            path.moveTo(cut, 1.5f);
            path.lineTo(width - cut, 1.5f);
            path.lineTo(width - 1.5f, cut);
            path.lineTo(width - 1.5f, height - cut);
            path.lineTo(width - cut, height - 1.5f);
            path.lineTo(cut, height - 1.5f);
            path.lineTo(1.5f, height - cut);
            path.lineTo(1.5f, cut);
            path.close();
            return path;
        }
        RectF rect = new RectF(1.5f, 1.5f, width - 1.5f, height - 1.5f);
        // Radii go top-left, top-right, bottom-right, bottom-left: own bubbles get the sharp 5
        // radius at bottom-right, all others at bottom-left.
        float tail = own ? 5f : cut;
        path.addRoundRect(
            rect, new float[] {cut, cut, cut, cut, tail, tail, own ? cut : 5f, own ? cut : 5f},
            Path.Direction.CW);
        return path;
    }
    private Picture create(float width, float height) {
        Picture picture = new Picture();
        // Recording is at pixel size and at least 1 by 1; the scale below lets every later
        // coordinate be in dp.
        Canvas g = picture.beginRecording(Math.max(1, (int) width), Math.max(1, (int) height));
        g.scale(density, density);
        width = width / density;
        height = height / density;
        // Textured branch: a dark gradient panel inset 9 and 11 dp, with the border drawn by
        // SignatureTextures from the bitmap; vector ornaments are skipped.
        if (material != null) {
            int metal = SignatureFrameArt.METAL[vip - 1];
            // color runs before setShader because color clears the shader.
            color(dark(metal), false, 0f);
            paint.setShader(new android.graphics.LinearGradient(0, 0, width, height,
                dark(metal), 0xFF171923, android.graphics.Shader.TileMode.CLAMP));
            g.drawRoundRect(9, 11, width - 9, height - 11, 9, 9, paint);
            SignatureTextures.border(g, material, width, height, 1f, paint);
            picture.endRecording(); return picture;
        }
        int base = vip > 0
            ? SignatureFrameArt.METAL[vip - 1]
            : new int[] {0xFFB78E88,0xFF64BAC8,0xFFAF92D0,0xFF8BBB9E,
                0xFF8FB6D5,0xFFD7B76D,0xFFD99CAC}[activity];
        // Decorated bubbles fade from a darkened base to near-black; room, own and plain bubbles
        // stay flat, since fillEnd equals fill.
        int fill = vip > 0 || activity > 0 ? dark(base) :
            room ? 0xEB292738 : own ? 0xFFA45360 : 0xFFFFFDFC;
        int fillEnd = vip > 0 || activity > 0 ? 0xFF191821 : fill;
        Path path = outline(width, height);
        color(fill, false, 0f);
        paint.setShader(new android.graphics.LinearGradient(
            0, 0, width, height, fill, fillEnd, android.graphics.Shader.TileMode.CLAMP));
        g.drawPath(path, paint);
        // The outline stroke uses the base color and thickens from VIP 7 upward.
        color(vip > 0 || activity > 0 ? base :
            room ? 0x555F5264 : own ? 0xFFB97179 : 0xFFE7DDD7,
            true, vip >= 7 ? 1.45f : 1f);
        g.drawPath(path, paint);
        // Activity ornaments are drawn only without VIP; tiers 5 and 6 share the default branch.
        if (vip == 0) {
            if (activity > 0) {
                switch (activity) {
                    case 1:
                        line(g, 7f, 14f, 7f, height - 14f, base, 2f);
                        ray(g, width - 9f, 9f, 3f, base);
                        break;
                    case 2:
                        gem(g, 8f, height / 2f, 4f, base);
                        gem(g, width - 8f, height / 2f, 4f, base);
                        line(g, 19f, 5f, width - 19f, 5f, base, 1f);
                        break;
                    case 3:
                        for (int side = 0; side < 2; side += 1) {
                            float x = side == 0 ? 7f : width - 7f;
                            line(g, x, 13f, x, height - 13f, base, 0.8f);
                            for (int dot = -1; dot <= 1; dot += 1) {
                                color(base, false, 0f);
                                g.drawOval(x - 3f, height / 2f + dot * 7 - 3f,
                                    x + 3f, height / 2f + dot * 7 + 1f, paint);
                            }
                        }
                        break;
                    case 4:
                        polygon(g, base, 4,24, 9,7, 17,4, 12,14, 19,12, 8,27);
                        // Repeats the previous corner shape with each point mirrored through the
                        // center as width - x, height - y.
                        polygon(g, base, width - 4,height - 24, width - 9,height - 7,
                            width - 17,height - 4, width - 12,height - 14,
                            width - 19,height - 12, width - 8,height - 27);
                        break;
                    default:
                        for (int side = 0; side < 2; side += 1) {
                            float x = side == 0 ? 8f : width - 8f;
                            line(g, x, 14f, x, height - 14f, base, 1f);
                            ray(g, x, 10f, 4f, base);
                            gem(g, x, height / 2f, 4f, base);
                        }
                        polygon(g, base, width / 2f - 8,3, width / 2f - 5,7,
                            width / 2f + 5,7, width / 2f + 8,3,
                            width / 2f,5);
                }
            }
            // endRecording must come before the picture is drawn. Returning here also keeps the
            // VIP switch, with its ACCENT[vip - 1] lookup, from running when vip is 0.
            picture.endRecording(); return picture;
        }
        int accent = SignatureFrameArt.ACCENT[vip - 1];
        switch (vip) {
            case 1:
                for (int side = 0; side < 2; side += 1) {
                    float x = side == 0 ? 6f : width - 6f;
                    polygon(g, base, x, 9f, x + 3, 14f, x + 3, height - 14f,
                        x, height - 9f, x - 3, height - 14f, x - 3, 14f);
                    gem(g, x, height / 2f, 4f, accent);
                }
                break;
            case 2:
                color(base, true, 1f);
                // The left arc spans 95 to 265 degrees and the right one -85 to 85, so the two
                // curves face each other.
                g.drawArc(5, 5, 36, height - 5, 95, 170, false, paint);
                g.drawArc(width - 36, 5, width - 5, height - 5, -85, 170, false, paint);
                ray(g, 12f, 9f, 4f, accent);
                ray(g, width - 12f, height - 9f, 4f, accent);
                break;
            case 3:
                for (int side = 0; side < 2; side += 1) {
                    // On the second pass the canvas moves to the far corner and turns 180 degrees,
                    // mapping each point (x, y) to (width - x, height - y); restoreToCount undoes
                    // both steps.
                    int save = g.save();
                    if (side == 1) { g.translate(width, height); g.rotate(180f); }
                    line(g, 7f,22f,7f,13f, base,2f);
                    line(g, 7f,13f,14f,6f, base,2f);
                    line(g, 14f,6f,33f,6f, base,2f);
                    line(g, 13f,21f,13f,15f, accent,0.7f);
                    line(g, 13f,15f,19f,10f, accent,0.7f);
                    line(g, 19f,10f,36f,10f, accent,0.7f);
                    g.restoreToCount(save);
                }
                break;
            case 4:
                for (int side = 0; side < 2; side += 1) {
                    float x = side == 0 ? 9f : width - 9f;
                    gem(g, x, height / 2f, 9f, base);
                    gem(g, x, height / 2f - 11f, 4f, accent);
                    gem(g, x, height / 2f + 11f, 4f, accent);
                }
                line(g, 23f,5f,width - 23f,5f, accent,0.7f);
                break;
            case 5:
                for (int side = 0; side < 2; side += 1) {
                    int save = g.save();
                    // The origin moves to the vertical middle of each side, and the rotation
                    // mirrors the right side, so the ovals at dot * 9 (-9, 0, 9) stack
                    // symmetrically.
                    g.translate(side == 0 ? 9f : width - 9f, height / 2f);
                    if (side == 1) g.rotate(180f);
                    line(g,0,-height / 2f + 12f,0,height / 2f - 12f, base,1f);
                    for (int dot = -1; dot <= 1; dot += 1) {
                        color(base, false, 0f);
                        g.drawOval(-6,dot * 9 - 4,0,dot * 9 + 2, paint);
                        g.drawOval(0,dot * 9,6,dot * 9 + 6, paint);
                    }
                    g.restoreToCount(save);
                }
                gem(g, width / 2f, 4f, 3f, accent);
                break;
            case 6:
                for (int side = 0; side < 2; side += 1) {
                    int save = g.save();
                    if (side == 1) { g.translate(width, height); g.rotate(180f); }
                    polygon(g, base,6,25,7,9,22,4,15,12,24,10,11,20);
                    line(g,12,6,32,6, accent,0.8f);
                    g.restoreToCount(save);
                }
                break;
            case 7:
                for (int side = 0; side < 2; side += 1) {
                    int save = g.save();
                    if (side == 1) { g.translate(width, height); g.rotate(180f); }
                    for (int wing = 0; wing < 4; wing += 1) {
                        int wingColor = wing % 2 == 0 ? base : accent;
                        // Wings start at x 8, 13, 18 and 23 and alternate base and accent colors.
                        float x = 8f + wing * 5f;
                        polygon(g,wingColor,6,22,x,4,x + 6,5,12,23);
                    }
                    g.restoreToCount(save);
                }
                gem(g, width / 2f,5,4, accent);
                break;
            case 8:
                for (int side = 0; side < 2; side += 1) {
                    float x = side == 0 ? 8f : width - 8f;
                    polygon(g, base,x - 4,3,x + 4,3,x + 4,height - 7,x,height - 3,x - 4,height - 7);
                    gem(g,x,height / 2f,7,0xFFEE7697);
                }
                line(g, 19f,6f, width - 19f,6f, base,0.75f);
                line(g, 19f,height - 6f, width - 19f,height - 6f, base,0.75f);
                break;
            case 9:
                for (int side = 0; side < 2; side += 1) {
                    float x = side == 0 ? 11f : width - 11f;
                    line(g, x,11f, x,height - 11f, base,0.8f);
                    ray(g,x,9f,6f, accent);
                    ray(g,x,height - 9f,4f, accent);
                    gem(g,x,height / 2f,4f, base);
                }
                for (int beam = 0; beam < 4; beam += 1) {
                    // Offsets (beam - 1.5) * 12 are -18, -6, 6 and 18, which centers four small
                    // rays across the top.
                    ray(g, width / 2f + (beam - 1.5f) * 12f,5f,1.6f, accent);
                }
                break;
            // Reached only for VIP 10.
            default:
                for (int side = 0; side < 2; side += 1) {
                    int save = g.save();
                    if (side == 1) { g.translate(width, height); g.rotate(180f); }
                    polygon(g, base,4,28,5,11,14,3,33,4,23,8,
                        16,7,17,14,10,16,10,27);
                    gem(g,13,11,2,0xFFF29168);
                    line(g,7,29,7,height - 13,base,2f);
                    g.restoreToCount(save);
                }
                polygon(g, base, width / 2f - 13,3, width / 2f - 10,10,
                    width / 2f + 10,10, width / 2f + 13,3,
                    width / 2f + 5,5, width / 2f,1, width / 2f - 5,5);
                line(g, 27f,height - 5f, width - 27f,height - 5f, base,0.9f);
        }
        picture.endRecording(); return picture;
    }
    /**
     * Maps each channel into a narrow dark range with integer division, e.g. (100, 186, 200)
     * becomes (38, 41, 57); pure white gives (60, 49, 65).
     */
    private static int dark(int color) {
        return Color.rgb(24 + Color.red(color) / 7,
            21 + Color.green(color) / 9, 29 + Color.blue(color) / 7);
    }
    @Override public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing shows at zero size or zero alpha, so no picture is recorded.
        if (bounds.isEmpty() || opacity == 0) return;
        if (artwork == null) artwork = create(bounds.width(), bounds.height());
        int save = canvas.save();
        // The picture was recorded from origin 0,0, so it is shifted to the bounds.
        canvas.translate(bounds.left, bounds.top);
        // The layer fades the composed picture as a whole, so overlapping fill, stroke and
        // ornaments do not show through one another; restoreToCount below also pops this layer.
        if (opacity < 255) canvas.saveLayerAlpha(0,0, bounds.width(), bounds.height(), opacity);
        canvas.drawPicture(artwork);
        canvas.restoreToCount(save);
    }
    /**
     * Clamped to 0..255; at 0, draw skips painting entirely.
     */
    @Override public void setAlpha(int alpha) { opacity = Math.max(0, Math.min(255, alpha)); invalidateSelf(); }
    /**
     * Color filters are ignored; colors come only from the fixed palettes.
     */
    @Override public void setColorFilter(ColorFilter colorFilter) {}
    /**
     * Translucent, because the area outside the outline stays transparent and the room fill has
     * partial alpha.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }


    public void loadMaterial(android.content.Context context) {
        if (vip > 0) {
            // Locale.ROOT keeps ASCII digits in the name, e.g. VIP 3 requests "bubble-03"; the
            // drawable itself receives the result through ready.
            SignatureTextures.load(context, String.format(java.util.Locale.ROOT, "bubble-%02d", vip), this);
        }
    }
    /**
     * A new texture drops the cached vector picture, so the next draw records the textured
     * version.
     */
    @Override public void ready(Bitmap bitmap) { material = bitmap; artwork = null; invalidateSelf(); }

}
