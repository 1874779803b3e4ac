/*
 * Loads named signature textures off the main thread and hands them to callers through three
 * pieces of shared static state: an LRU of decoded bitmaps sized in bytes, a map of callers
 * waiting on a key whose decode is in flight, and a set of keys that failed. load answers from the
 * cache at once when it can. Otherwise it queues the caller, and only the first request for a key
 * schedules a decode on a single worker thread, whose result is delivered on the main thread.
 * border works apart from loading and slices a texture into a frame drawn around a rectangle.
 */
package com.talneno.ultimate.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads signature frame and bubble textures from the bundled assets and keeps them in a memory cache. */
public final class SignatureTextures {
    public interface Target { void ready(Bitmap texture); }

    /**
     * Capacity is 12 MiB, counted by each bitmap's allocation size rather than by entry count, so
     * large textures push out more entries.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(12 * 1024 * 1024) {
        @Override protected int sizeOf(String key, Bitmap value) { return value.getAllocationByteCount(); }
    };
    /**
     * One worker thread, so decodes run one at a time in submission order.
     */
    private static final ExecutorService WORK = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Guarded by synchronizing on WAITING itself, and the same lock also covers MISSING. Weak
     * references let a waiting view be collected before its texture arrives.
     */
    private static final Map<String, List<WeakReference<Target>>> WAITING = new HashMap<>();
    /**
     * Keys whose asset failed to open or decode are never retried while the process lives, and
     * later loads for them return without any callback.
     */
    private static final Set<String> MISSING = new HashSet<>();

    private SignatureTextures() {}

    public static void load(Context context, String key, Target target) {
        // A key that doesn't match the allowed patterns is dropped silently with no callback; for
        // example frame-store-2 passes while frame-store-5 does not.
        if (context == null || key == null || !key.matches("(frame-(vip-\\d{2}|level-\\d+|special-[1-4]|store-[1-4])|bubble-\\d{2})")) return;
        Bitmap cached = CACHE.get(key);
        // On a cache hit the callback runs synchronously on the caller's thread, unlike the posted
        // path below.
        if (cached != null) { target.ready(cached); return; }
        boolean first;
        synchronized (WAITING) {
            if (MISSING.contains(key)) return;
            List<WeakReference<Target>> list = WAITING.get(key);
            first = list == null;
            if (first) WAITING.put(key, list = new ArrayList<>());
            list.add(new WeakReference<>(target));
        }
        // Only the first request for a key starts decoding; later ones wait for its result
        if (!first) return;
        // The worker captures only the application context, so the queued task doesn't hold the
        // calling Activity.
        Context app = context.getApplicationContext();
        WORK.execute(() -> {
            Bitmap decoded = null;
            try (InputStream input = app.getAssets().open("roomly-pack/signatures/" + key + ".webp")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                decoded = BitmapFactory.decodeStream(input, null, options);
            } catch (IOException ignored) {}
            // The cache is filled before the main-thread post, so a load arriving in between is
            // answered from the cache instead of joining the list.
            if (decoded != null) CACHE.put(key, decoded);
            final Bitmap result = decoded;
            MAIN.post(() -> {
                List<WeakReference<Target>> waiting;
                synchronized (WAITING) {
                    // Taking the list and recording a failure happen under the same lock that load
                    // registers under, so a request either joins this list or sees the final
                    // result.
                    waiting = WAITING.remove(key);
                    if (result == null) MISSING.add(key);
                }
                if (waiting == null || result == null) return;
                for (WeakReference<Target> reference : waiting) {
                    Target live = reference.get();
                    if (live != null) live.ready(result);
                }
            });
        });
    }

    /** Draws a 5×3 NinePatch with seamless corners and edges, leaving the center untouched. */
    public static void border(Canvas canvas, Bitmap texture, float width, float height, float density, Paint paint) {
        float side = Math.min(width * .24f, 25f * density);
        float top = Math.min(width * .24f, 30f * density);
        float band = Math.min(height * .34f, 18f * density);
        int[] sx = {0, Math.round(texture.getWidth() * .15f), Math.round(texture.getWidth() * .43f), Math.round(texture.getWidth() * .57f), Math.round(texture.getWidth() * .85f), texture.getWidth()};
        int[] sy = {0, Math.round(texture.getHeight() * .33f), Math.round(texture.getHeight() * .67f), texture.getHeight()};
        // Example: width 200, height 60 and density 2 give side 48, top 48 and band 20.4, so dx is
        // 0, 48, 76, 124, 152, 200 and dy is 0, 20.4, 39.6, 60; the corners and the centre piece
        // keep fixed sizes while columns 1 and 3 stretch.
        float[] dx = {0, side, (width - top) / 2f, (width + top) / 2f, width - side, width};
        float[] dy = {0, band, height - band, height};
        // The caller's paint is left with fill style, no shader, white color and bitmap filtering
        // on.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(android.graphics.Color.WHITE);
        paint.setFilterBitmap(true);
        for (int row = 0; row < 3; row++) for (int column = 0; column < 5; column++) {
            if (row == 1 && column > 0 && column < 4) continue; // the interior is left undrawn
            canvas.drawBitmap(texture, new Rect(sx[column], sy[row], sx[column + 1], sy[row + 1]), new RectF(dx[column], dy[row], dx[column + 1], dy[row + 1]), paint);
        }
    }
}
