package com.talneno.ultimate.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress of a recording made of segments, over a fixed maximum length: it fills while resumed, stops
 * when paused, and a divider marks where each segment ended.
 */
public class SegmentedProgressBar extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), divider = new Paint();
    private final List<Long> dividers = new ArrayList<>();
    private long maxMs = 15_000, recordedMs, resumedAt = -1;

    public SegmentedProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xFFE4572E);
        divider.setColor(0xFFFFFFFF);
    }

    public void setMaxMs(long maxMs) { this.maxMs = maxMs; }

    public void resume() {
        if (resumedAt < 0) resumedAt = SystemClock.elapsedRealtime();
        invalidate();
    }

    public void pause() {
        if (resumedAt >= 0) recordedMs += SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = -1;
        invalidate();
    }

    public void addDivider() {
        dividers.add(recorded());
        invalidate();
    }

    private long recorded() { return Math.min(maxMs, recordedMs + (resumedAt < 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt)); }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        canvas.drawRect(0, 0, width * recorded() / maxMs, getHeight(), fill);
        for (long at : dividers) canvas.drawRect(width * at / maxMs - 2, 0, width * at / maxMs, getHeight(), divider);
        if (resumedAt >= 0) postInvalidateOnAnimation();
    }
}
