package com.talneno.ultimate.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmap helpers; each returns a new bitmap, so the caller may recycle its input. */
public final class BitmapUtil {
    private BitmapUtil() { }

    /** The centre square of the bitmap, scaled to size × size. */
    public static Bitmap getSquareThumbnail(Bitmap source, int size) {
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        Bitmap scaled = Bitmap.createScaledBitmap(square, size, size, true);
        if (square != source && square != scaled) square.recycle();
        return scaled == source ? source.copy(source.getConfig(), false) : scaled;
    }

    /** The bitmap with its corners rounded by radius pixels. */
    public static Bitmap addRoundCorners(Bitmap source, int radius) {
        Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return rounded;
    }
}
