/*
 * Copies a picked content URI into a new temp file in the cache directory, choosing the extension
 * from its MIME type (gif, jpeg, webp, otherwise png). The stream is copied in 16 KB chunks, and
 * an unopenable, empty or oversized stream throws IOException after deleting the partial file; the
 * caller owns the returned file.
 */
package com.talneno.ultimate.social;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PickedMedia {
    public static File copy(Context context, Uri uri) throws IOException {
        String mime = context.getContentResolver().getType(uri);
        File out = File.createTempFile("roomly-social-", "image/gif".equals(mime) ? ".gif" : "image/jpeg".equals(mime) ? ".jpg" : "image/webp".equals(mime) ? ".webp" : ".png", context.getCacheDir());
        boolean ok = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri); FileOutputStream to = new FileOutputStream(out)) {
            if (in == null) throw new IOException(); byte[] buffer = new byte[16384]; int read; long size = 0;
            // The 6 MiB limit (6,291,456 bytes) is checked before each chunk is written, so a
            // too-large file never exceeds it on disk.
            while ((read = in.read(buffer)) != -1) { size += read; if (size > 6 * 1024 * 1024) throw new IOException("IMAGE_TOO_LARGE"); to.write(buffer, 0, read); }
            if (size == 0) throw new IOException();
            // ok is set only after a complete copy, so the finally block deletes the file on every
            // exception path.
            ok = true; return out;
        } finally { if (!ok) out.delete(); }
    }
    private PickedMedia() {}
}
