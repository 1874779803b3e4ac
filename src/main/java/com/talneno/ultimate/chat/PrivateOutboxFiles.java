/*
 * Manages the attachment files of a pending-message outbox. preserve copies a voice or image file
 * into the outbox under a fresh temporary name and syncs it to storage. removeOwned deletes a file
 * only when it lies inside the outbox directory.
 */
package com.talneno.ultimate.chat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class PrivateOutboxFiles {
    private PrivateOutboxFiles() {}

    /**
     * Copies a voice/image source into the outbox directory. The source file is left untouched;
     * the copy is deleted again if anything fails.
     */
    static File preserve(File outboxDir, File source, boolean voice) throws IOException {
        // A missing or zero-length source is rejected before anything is created.
        if (!source.isFile() || source.length() <= 0) throw new IOException("Missing attachment");
        if (!outboxDir.isDirectory() && !outboxDir.mkdirs()) throw new IOException("Outbox unavailable");
        File target = File.createTempFile("pending-", voice ? ".m4a" : ".png", outboxDir);
        try (FileInputStream input = new FileInputStream(source);
             FileOutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[16 * 1024];
            for (int read; (read = input.read(buffer)) != -1; ) output.write(buffer, 0, read);
            // sync forces the bytes to storage before the copy is returned, so the returned file
            // has been fully written.
            output.getFD().sync();
        } catch (Throwable error) {
            // The partial copy is deleted, and the original error is rethrown unchanged.
            target.delete();
            throw error;
        }
        if (target.length() <= 0) {
            target.delete();
            throw new IOException("Empty attachment");
        }
        return target;
    }

    static void removeOwned(File outboxDir, File file) {
        try {
            if (!file.isFile()) return;
            // The trailing separator stops "/x/outbox" from matching "/x/outbox2/a"; canonical
            // paths also resolve ".." and links before the check.
            String parent = outboxDir.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(parent)) file.delete();
        } catch (IOException ignored) {
        }
    }
}
