/*
 * Forwards bounds, padding, drawing, alpha and colour filter to a SignatureBubbleDrawable built
 * from the level, VIP level and density. It always reports itself as translucent.
 */
package com.talneno.ultimate.social;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Chat frame drawable that delegates all drawing to a signature bubble skin. */
public final class RoomChatFrame extends Drawable {
    private final SignatureBubbleDrawable skin;

    /**
     * Uses VIP level 0.
     */
    public RoomChatFrame(int level, float density) { this(level, 0, density); }

    public RoomChatFrame(int level, int vipLevel, float density) {
        this.skin = new SignatureBubbleDrawable(level, vipLevel, density, true, false); }
    @Override protected void onBoundsChange(Rect bounds) { skin.setBounds(bounds); }
    @Override public boolean getPadding(Rect padding) { return skin.getPadding(padding); }
    @Override public void draw(Canvas canvas) { skin.draw(canvas); }
    /**
     * Invalidates itself so that the host view redraws with the new alpha.
     */
    @Override public void setAlpha(int alpha) { skin.setAlpha(alpha); invalidateSelf(); }
    @Override public void setColorFilter(ColorFilter colorFilter) { skin.setColorFilter(colorFilter); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
