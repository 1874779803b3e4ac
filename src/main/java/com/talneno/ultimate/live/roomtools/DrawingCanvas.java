/*
 * Draws strokes on a centered white 4:3 board and turns touches into board coordinates from 0 to
 * 1000, which it hands to an Input callback. content supplies committed segments and pending
 * segments. onDraw keeps committed segments in an offscreen bitmap and appends only the new ones
 * while the same array instance grows; pending ones are redrawn directly every frame. The board
 * rectangle is computed in onDraw, so touches are ignored until the first draw, and until
 * writable(true) and input(...) have been called.
 */
package com.talneno.ultimate.live.roomtools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fixed 4:3 drawing surface; point coordinates are normalized to 0..1000. */
public final class DrawingCanvas extends View {
    /**
     * point is called with start true for the first point of a stroke; end closes the stroke on
     * release, cancel, or when writing is disabled mid-stroke.
     */
    public interface Input {
        void point(int normalizedX, int normalizedY, boolean start);
        void end();
    }

    private static final int COORDINATE_MAX = 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF board = new RectF();
    /**
     * Compared by identity with cachedSegments to decide between a full redraw of the bitmap and
     * appending to it.
     */
    private JSONArray segments = new JSONArray();
    private final List<JSONObject> pending = new ArrayList<>();
    private Input input;
    private boolean enabled;
    private boolean touching;
    /**
     * Bitmap of the board plus the committed segments; cachedCount is how many of cachedSegments
     * are already drawn into it.
     */
    private Bitmap cache;
    private JSONArray cachedSegments;
    private int cachedCount;

    public DrawingCanvas(Context context) {
        super(context);
        setContentDescription("لوحة الرسم");
    }

    public void input(Input input) { this.input = input; }

    /**
     * Disabling during a stroke calls end right away, so the receiver never keeps an open stroke.
     */
    public void writable(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && touching) {
            touching = false;
            if (input != null) input.end();
        }
    }

    /**
     * The segments array is kept by reference while pending is copied; appending to the same array
     * and calling again draws only the new entries, and passing a new array redraws all of them.
     */
    public void content(JSONArray segments, List<JSONObject> pending) {
        this.segments = segments == null ? new JSONArray() : segments;
        this.pending.clear();
        if (pending != null) this.pending.addAll(pending);
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth(), height = getHeight();
        // paper is the widest 4:3 width that fits. Example: a 1000×600 view gives min(1000, 800) =
        // 800 wide by 600 high, so the board spans x 100..900 and y 0..600.
        float paper = Math.min(width, height * 4f / 3f), paperHeight = paper * 3f / 4f;
        board.set((width - paper) / 2f, (height - paperHeight) / 2f, (width + paper) / 2f, (height + paperHeight) / 2f);

        // A size change reallocates the bitmap and clears cachedSegments, which forces the full
        // redraw below.
        if (cache == null || cache.getWidth() != getWidth() || cache.getHeight() != getHeight()) {
            if (cache != null) cache.recycle();
            cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            cachedSegments = null;
        }
        Canvas buffer = new Canvas(cache);
        // Redraw from scratch when the segment list was replaced or shrank; otherwise only append new ones.
        if (cachedSegments != segments || segments.length() < cachedCount) {
            cache.eraseColor(Color.TRANSPARENT);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            buffer.drawRoundRect(board, 12f, 12f, paint);
            cachedCount = 0;
            cachedSegments = segments;
        }
        // Clipping to the board keeps round caps and wide strokes from painting outside the paper.
        int bufferSave = buffer.save();
        buffer.clipRect(board);
        for (int index = cachedCount; index < segments.length(); index++) {
            drawSegment(buffer, segments.optJSONObject(index));
        }
        buffer.restoreToCount(bufferSave);
        cachedCount = segments.length();

        paint.setStyle(Paint.Style.FILL);
        // drawSegment leaves the paint with a stroke color that may carry alpha; this restores
        // full opacity before the bitmap is blitted.
        paint.setAlpha(255);
        canvas.drawBitmap(cache, 0f, 0f, paint);
        int canvasSave = canvas.save();
        canvas.clipRect(board);
        // Pending segments are drawn straight onto the screen canvas and never enter the cache, so
        // replacing them costs nothing extra.
        for (JSONObject segment : pending) drawSegment(canvas, segment);
        canvas.restoreToCount(canvasSave);
    }

    private void drawSegment(Canvas canvas, JSONObject segment) {
        if (segment == null) return;
        JSONArray points = segment.optJSONArray("points");
        if (points == null || points.length() == 0) return;
        // An unparsable color skips the whole segment rather than drawing it in a leftover color.
        try { paint.setColor(Color.parseColor(segment.optString("color", "#7150a3"))); }
        catch (Exception invalid) { return; }
        // Width is in board units. Example: width 6 on an 800 px board gives 6 × 800 / 1000 = 4.8
        // px, with a floor of 1 px.
        paint.setStrokeWidth(Math.max(1f, segment.optInt("width", 6) * board.width() / COORDINATE_MAX));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        float pointX = 0f, pointY = 0f;
        for (int index = 0; index < points.length(); index++) {
            JSONArray point = points.optJSONArray(index);
            if (point == null) continue;
            pointX = board.left + point.optInt(0) * board.width() / COORDINATE_MAX;
            pointY = board.top + point.optInt(1) * board.height() / COORDINATE_MAX;
            if (index == 0) path.moveTo(pointX, pointY);
            else path.lineTo(pointX, pointY);
        }
        // A single point would draw nothing as a path, so it becomes a filled dot whose diameter
        // is the stroke width.
        if (points.length() == 1) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pointX, pointY, paint.getStrokeWidth() / 2f, paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || input == null || board.width() == 0f) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A press outside the board is not consumed, so the parent can handle it.
            if (!board.contains(event.getX(), event.getY())) return false;
            touching = true;
            // Stops parents from intercepting the gesture as a scroll while a stroke is in
            // progress.
            getParent().requestDisallowInterceptTouchEvent(true);
            point(event, true);
            return true;
        }
        // Moves and releases are ignored unless a press started a stroke inside the board.
        if (!touching) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            point(event, false); return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Record the release point before ending the stroke.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) point(event, false);
            touching = false;
            input.end();
            getParent().requestDisallowInterceptTouchEvent(false);
            // Reported as a click when the stroke ends, to satisfy the accessibility contract for
            // views that handle touch.
            performClick();
            return true;
        }
        return true;
    }

    private void point(MotionEvent event, boolean start) {
        // Maps into board space and clamps, so dragging off the board pins to the edge. Example:
        // board left 100, width 800, x 500 gives (400 / 800) × 1000 = 500; x 950 clamps to 1000.
        int x = Math.max(0, Math.min(COORDINATE_MAX, Math.round((event.getX() - board.left) / board.width() * COORDINATE_MAX)));
        int y = Math.max(0, Math.min(COORDINATE_MAX, Math.round((event.getY() - board.top) / board.height() * COORDINATE_MAX)));
        input.point(x, y, start);
    }

    @Override public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Frees the bitmap on detach; clearing cachedSegments means the next draw rebuilds the cache
     * from all segments.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (cache != null) {
            cache.recycle();
            cache = null;
        }
        cachedSegments = null;
    }
}
