/*
 * Downloads small MP4 clips over HTTPS into a size-capped folder under the app cache directory and
 * hands the resulting file to a callback. file maps a URL to a fixed path, and cached returns that
 * file when it looks usable. fetch either answers from the cache or starts an OkHttp download that
 * writes a temporary part file, checks its size, header and optional checksum, renames it into
 * place and then calls trim to evict the least recently touched clips. The rename and trim run
 * under a class-wide lock, so concurrent downloads cannot replace or evict each other's files
 * halfway through that step.
 */
package com.talneno.ultimate.live.roomtools;

import android.content.Context;

import com.talneno.ultimate.utils.RoomNetworkState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class RoomEntryVideoCache {

    /**
     * Per-clip cap of 4,194,304 bytes, applied to the declared length, to the bytes streamed and
     * to files read back by cached.
     */
    static final long MAX_FILE_BYTES = 4 * 1024 * 1024;
    /**
     * Total budget for the folder, 25,165,824 bytes; trim deletes older clips until the sum fits.
     */
    private static final long MAX_CACHE_BYTES = 24 * 1024 * 1024;
    /**
     * Short timeouts keep a slow clip from holding up room entry; with redirects turned off, a 3xx
     * reply is not successful and fetch rejects it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .callTimeout(4, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    interface Result { void ready(File file); }

    static File file(Context context, String url) {
        try {
            // The file name is the SHA-256 of the URL's UTF-8 bytes, so one URL always maps to the
            // same 64-hex-digit name.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            // Masking with 255 turns a negative byte such as -1 into 255, which prints as ff
            // rather than a sign-extended value.
            for (byte value : digest) key.append(String.format(Locale.ROOT, "%02x", value & 255));
            return new File(new File(context.getCacheDir(), "room-entry-video"), key + ".mp4");
        } catch (Exception error) {
            throw new IllegalStateException(error);
        }
    }

    static File cached(Context context, String url) {
        File file = file(context, url);
        // Files under 32 bytes or over the per-clip cap count as absent, so fetch downloads them
        // again.
        if (!file.isFile() || file.length() < 32 || file.length() > MAX_FILE_BYTES) return null;
        // Touching the modification time marks the clip as recently used, which trim relies on
        // when it sorts oldest first.
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    /**
     * Returns null when the callback has already run synchronously on the calling thread, either
     * with a cache hit or with null for a rejected URL. Otherwise it returns the enqueued call,
     * and the callback later runs on an OkHttp worker thread.
     */
    static Call fetch(Context context, String url, Result callback) {
        Context app = context.getApplicationContext();
        File cached = cached(app, url);
        if (cached != null) {
            callback.ready(cached);
            return null;
        }
        // Only HTTPS URLs without user info are fetched, and nothing is fetched while
        // RoomNetworkState asks for prefetching to be deferred.
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || !parsed.isHttps() || !parsed.username().isEmpty() || !parsed.password().isEmpty()
                || RoomNetworkState.deferPrefetch(app)) {
            callback.ready(null);
            return null;
        }
        Call call = CLIENT.newCall(new Request.Builder().url(parsed).build());
        call.enqueue(new Callback() {
            @Override public void onFailure(Call ignored, IOException error) { callback.ready(null); }
            @Override public void onResponse(Call ignored, Response response) {
                File output = null;
                File temp = null;
                try (Response closed = response;
                        ResponseBody body = response.body()) {
                    // contentLength is -1 when the server sends no length, so this check only
                    // rejects bodies that declare an oversize length; the read loop enforces the
                    // cap for everything else.
                    if (!response.isSuccessful() || body == null || body.contentLength() > MAX_FILE_BYTES) {
                        throw new IOException("Invalid entry asset");
                    }
                    File target = file(app, url);
                    File directory = target.getParentFile();
                    if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("No cache directory");
                    // The part file is created in the cache folder itself, so the later rename
                    // stays within one directory.
                    temp = File.createTempFile("entry-", ".part", directory);
                    long total = 0;
                    try (InputStream input = body.byteStream();
                            OutputStream stream = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[16 * 1024];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            // This is checked for each chunk of up to 16 KiB, so a cancel or a
                            // switch to deferred prefetch stops the download early.
                            if (call.isCanceled() || RoomNetworkState.deferPrefetch(app)) {
                                throw new IOException("Deferred");
                            }
                            total += read;
                            // For example, a body with no declared length throws once the running
                            // total passes 4,194,304 bytes, before that chunk is written.
                            if (total > MAX_FILE_BYTES) throw new IOException("Entry asset too large");
                            stream.write(buffer, 0, read);
                        }
                    }
                    // Fewer than 32 bytes cannot hold the header read below, and a cancel that
                    // arrives after the last read still discards the file.
                    if (total < 32 || call.isCanceled()) throw new IOException("Incomplete entry asset");
                    // MP4 files carry the "ftyp" box type at offset 4.
                    try (RandomAccessFile header = new RandomAccessFile(temp, "r")) {
                        header.seek(4);
                        if (header.readInt() != 0x66747970) throw new IOException("Not an MP4");
                    }
                    // When the last path segment is a 64-character lowercase hex name ending in
                    // .mp4, it is taken as the expected SHA-256 of the content; other names skip
                    // this check.
                    String checksumName = parsed.pathSegments().get(parsed.pathSegments().size() - 1);
                    if (checksumName.matches("[a-f0-9]{64}\\.mp4")) {
                        try {
                            MessageDigest sha = MessageDigest.getInstance("SHA-256");
                            try (InputStream input = new FileInputStream(temp)) {
                                byte[] buffer = new byte[16 * 1024];
                                int read;
                                while ((read = input.read(buffer)) != -1) sha.update(buffer, 0, read);
                            }
                            StringBuilder hex = new StringBuilder();
                            for (byte value : sha.digest()) {
                                hex.append(String.format(Locale.ROOT, "%02x", value & 255));
                            }
                            if (!checksumName.equals(hex + ".mp4")) {
                                throw new IOException("Entry checksum mismatch");
                            }
                        } catch (NoSuchAlgorithmException error) {
                            throw new IOException(error);
                        }
                    }
                    synchronized (RoomEntryVideoCache.class) {
                        // If another download has already placed the target, that file is kept and
                        // this part file is removed in finally.
                        if (target.isFile() || temp.renameTo(target)) {
                            output = target;
                            trim(directory, target);
                        }
                    }
                } catch (IOException error) {
                    // I/O failures are reported as a null file.
                } finally {
                    // Removes the part file after every failure; after a successful rename it no
                    // longer exists at this path.
                    if (temp != null && temp.exists()) temp.delete();
                    callback.ready(output);
                }
            }
        });
        return call;
    }

    /**
     * Evicts .mp4 files, oldest modification time first, until the folder total is at most the
     * cache budget, and never deletes keep. Example: clips of 3, 5 and 18 MiB, oldest first, total
     * 26 MiB; deleting the 3 MiB clip leaves 23 MiB, so the loop stops.
     */
    private static void trim(File directory, File keep) {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) total += file.length();
        for (File file : files) {
            if (total <= MAX_CACHE_BYTES) break;
            if (file.equals(keep)) continue;
            // The size is read before the delete, because a deleted file reports length 0.
            long size = file.length();
            if (file.delete()) total -= size;
        }
    }

    private RoomEntryVideoCache() {}
}
