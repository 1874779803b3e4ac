/*
 * Loads gift artwork bitmaps from the application assets on one background thread and hands them
 * to PackDrawable targets on the main thread. Decoded bitmaps go into a shared LRU cache keyed by
 * asset and size. Concurrent requests for the same key share one decode through the pending map. A
 * key that fails to decode is recorded in unavailable and is not tried again while the process
 * lives.
 */
package com.talneno.ultimate.social.pack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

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

final class GiftArtwork {
    /**
     * The budget is measured in bytes through sizeOf, so it is 8 MiB; one 512 by 512 ARGB_8888
     * bitmap takes 1,048,576 bytes, about an eighth of it.
     */
    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>(8 * 1024 * 1024) {
                @Override protected int sizeOf(String key, Bitmap value) {
                    return value.getAllocationByteCount();
                }
            };
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, List<WeakReference<PackDrawable>>> pending = new HashMap<>();
    private static final Set<String> unavailable = new HashSet<>();

    static void load(Context context, PackDrawable target, String asset, boolean thumbnail) {
        // The suffix keeps thumbnail and full-size decodes apart in the cache.
        String key = asset + (thumbnail ? "@256" : "@512");
        if (!asset.matches("roomly-pack/art/gift-[a-z0-9-]+\\.webp")) return;
        Bitmap cached = cache.get(key);
        // A cache hit is delivered at once, on the calling thread.
        if (cached != null) { target.setArtwork(cached); return; }
        synchronized (pending) {
            if (unavailable.contains(key)) return;
            List<WeakReference<PackDrawable>> waiters = pending.get(key);
            // The first request for a key creates the waiter list and goes on to start the decode;
            // later requests only join the list and return.
            if (waiters == null) {
                waiters = new ArrayList<>();
                pending.put(key, waiters);
            } else {
                waiters.add(new WeakReference<>(target));
                return;
            }
            waiters.add(new WeakReference<>(target));
        }
        Context app = context.getApplicationContext();
        worker.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = app.getAssets().open(asset)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 halves each dimension for thumbnails, a quarter of the
                // pixels.
                options.inSampleSize = thumbnail ? 2 : 1;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (Exception ignored) {}
            // Any open or decode failure leaves the bitmap null, and the key is then marked
            // unavailable below.
            final Bitmap loaded = bitmap;
            if (bitmap != null) cache.put(key, bitmap);
            main.post(() -> {
                List<WeakReference<PackDrawable>> waiters;
                synchronized (pending) {
                    // The list is removed under the lock, so requests after this point start a new
                    // load or hit the cache. Waiters whose drawable has been collected are
                    // skipped.
                    waiters = pending.remove(key);
                    if (loaded == null) unavailable.add(key);
                }
                if (waiters == null || loaded == null) return;
                for (WeakReference<PackDrawable> reference : waiters) {
                    PackDrawable drawable = reference.get();
                    if (drawable != null) drawable.setArtwork(loaded);
                }
            });
        });
    }

    private GiftArtwork() {}
}
