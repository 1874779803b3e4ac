// Stand-in for SVGAPlayer's SVGAParser, which is not served here: it decodes no images or shapes.
// It reads only the movie's frame rate and frame count (from a zlib-compressed movie, or a zip
// holding movie.binary or movie.spec) and reports them through ParseCompletion on the main looper;
// anything else is reported as onError().
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Reads movies off the caller's thread, one at a time. */
public class SVGAParser {
    /** Result of one parse, delivered on the main thread. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);
        void onError();
    }

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "svga-parser");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored in this stub; the library keeps it for reading assets and for its
     * cache.
     */
    public SVGAParser(Context context) {}

    /** Downloads the movie and parses it. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        // Each call downloads and parses again, whereas the library can serve a URL it fetched
        // before from its cache.
        worker.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = url.openStream()) {
                entity = read(in);
            } catch (IOException | RuntimeException ignored) {
            }
            deliver(entity, callback);
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false);
    }

    /** Parses the stream; cacheKey is not used, as nothing is cached. */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        worker.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = read(inputStream);
            } catch (IOException | RuntimeException ignored) {
            } finally {
                if (closeInputStream) try { inputStream.close(); } catch (IOException ignored) { }
            }
            deliver(entity, callback);
        });
    }

    private void deliver(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) return;
        main.post(() -> { if (entity != null) callback.onComplete(entity); else callback.onError(); });
    }

    private static SVGAVideoEntity read(InputStream in) throws IOException {
        byte[] data = bytes(in);
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) return movie(bytes(zip));
                    if (entry.getName().equals("movie.spec")) return spec(new String(bytes(zip), StandardCharsets.UTF_8));
                }
            }
            return null;
        }
        byte[] inflated = inflate(data);
        return inflated == null ? null : movie(inflated);
    }

    /** The movie's "movie" object of a JSON spec: fps and frames. */
    private static SVGAVideoEntity spec(String json) {
        try {
            JSONObject movie = new JSONObject(json).getJSONObject("movie");
            // Only fps and frames come from the spec: a missing or zero fps becomes 20, and
            // missing frames become 0. The library also builds the sprites and images the spec
            // lists.
            return new SVGAVideoEntity(Math.max(1, movie.optInt("fps", 20)), movie.optInt("frames"));
        } catch (JSONException invalid) {
            return null;
        }
    }

    /** Field 2 of the binary movie holds its parameters: fps is field 3, frames field 4. */
    private static SVGAVideoEntity movie(byte[] data) {
        int[] at = {0};
        SVGAVideoEntity found = null;
        while (at[0] < data.length) {
            long key = varint(data, at);
            if (key >>> 3 == 2 && (key & 7) == 2) {
                int length = (int) varint(data, at), end = at[0] + length;
                if (length < 0 || end > data.length) return null;
                int fps = 0, frames = 0;
                while (at[0] < end) {
                    long inner = varint(data, at);
                    long field = inner >>> 3;
                    if ((field == 3 || field == 4) && (inner & 7) == 0) {
                        int value = (int) varint(data, at);
                        if (field == 3) fps = value; else frames = value;
                    } else skip(data, at, (int) (inner & 7));
                }
                // When several parameter blocks appear, the last one wins. Images, sprites and
                // audio in the other fields are skipped here rather than decoded as in the
                // library.
                found = new SVGAVideoEntity(fps > 0 ? fps : 20, frames);
            } else skip(data, at, (int) (key & 7));
        }
        return found;
    }

    private static long varint(byte[] data, int[] at) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = data[at[0]++];
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) return value;
        }
        throw new IllegalArgumentException("bad varint");
    }

    private static void skip(byte[] data, int[] at, int type) {
        if (type == 0) varint(data, at);
        else if (type == 1) at[0] += 8;
        else if (type == 2) { int length = (int) varint(data, at); at[0] += length; }
        else if (type == 5) at[0] += 4;
        else throw new IllegalArgumentException("bad field");
        if (at[0] < 0 || at[0] > data.length) throw new IllegalArgumentException("truncated");
    }

    private static byte[] inflate(byte[] data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return null;
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException notZlib) {
            return null;
        } finally {
            inflater.end();
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
