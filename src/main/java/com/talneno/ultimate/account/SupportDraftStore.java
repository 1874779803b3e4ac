/*
 * Saves one support form draft per account and form mode as JSON in an `AtomicFile` under
 * no-backup storage. Every read, save and clear locks on the class object, so separate instances
 * in different screens take turns. Each draft carries a revision: `save` and `clear` accept only
 * the revision last read, so a screen holding stale data is refused. Attachments are copied into
 * the same folder under names built from the owner and a random UUID, and `imageFile` accepts only
 * names of that form.
 */
package com.talneno.ultimate.account;

import android.content.Context;
import android.util.AtomicFile;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Persists support form drafts in private no-backup storage, scoped to the
 * exact account and form.
 */
public final class SupportDraftStore {
    private final File folder;
    private final AtomicFile file;
    private final String owner;
    private final String mode;

    /**
     * `requestId` starts as a random 36-character UUID, which the checks in `read` require.
     * `revision` counts successful saves, starting at 0.
     */
    public static final class Draft {
        public String owner, mode, requestId = UUID.randomUUID().toString(),
                message = "", contact = "", name = "", image = "";
        public String submittedText = "";
        public int topic;
        public long revision;
        public boolean pending;
    }

    public SupportDraftStore(Context c, String owner, String mode) throws IOException {
        // Only the three listed modes are allowed, and each one maps to its own file and its own
        // default topic.
        if (!SupportProtocol.id(owner) || !(mode.equals("general") || mode.equals("agency")
                || mode.equals("deletion"))) throw new IOException("Invalid draft scope");
        this.owner = owner;
        this.mode = mode;
        folder = new File(c.getNoBackupFilesDir(), "roomly-support");
        if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("Draft directory unavailable");
        file = new AtomicFile(new File(folder, owner + "-" + mode + ".json"));
    }

    public Draft read() throws IOException {
        synchronized (SupportDraftStore.class) {
            // Checks both the base file and its `.bak` sibling, so a file kept by `AtomicFile`
            // under either name is still read instead of being replaced by a fresh draft.
            if (!file.getBaseFile().exists() && !new java.io.File(file.getBaseFile().getPath() + ".bak").exists()) return fresh();
            try {
                byte[] data = file.readFully();
                // Caps the file at 65,536 bytes before any parsing.
                if (data.length > 64 * 1024) throw new IOException("Oversized draft");
                Draft d = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), Draft.class);
                // Reject corrupted or tampered on-disk state.
                if (d == null || !owner.equals(d.owner) || !mode.equals(d.mode)
                        || d.requestId == null || !d.requestId.matches("[a-fA-F0-9-]{36}")
                        || d.message == null || d.message.length() > 4000
                        || d.contact == null || d.contact.length() > 200
                        || d.name == null || d.name.length() > 80 || d.image == null
                        || d.submittedText == null || d.topic < 0 || d.topic >= SupportProtocol.TOPICS.length
                        || d.revision < 0
                        || (d.pending && (d.submittedText.length() < 10
                        || d.submittedText.length() > 4000)))
                    throw new IOException("Invalid draft");
                // Called only to validate the stored image name; the returned file is ignored, but
                // a bad name throws and fails the read.
                if (!d.image.isEmpty()) imageFile(d);
                return d;
            } catch (RuntimeException e) { throw new IOException("Unreadable draft", e); }
        }
    }

    private Draft fresh() {
        Draft d = new Draft();
        d.owner = owner; d.mode = mode;
        // The starting topic depends on the mode, and the revision stays 0 because nothing has
        // been written yet.
        d.topic = mode.equals("deletion") ? 6 : (mode.equals("agency") ? 1 : 0);
        return d;
    }

    public void save(Draft d) throws IOException {
        synchronized (SupportDraftStore.class) {
            Draft current = read();
            // Optimistic concurrency: two screens both read revision 3, and the first save writes
            // revision 4. The second then fails because its 3 no longer equals the stored 4.
            if (!owner.equals(d.owner) || !mode.equals(d.mode) || current.revision != d.revision)
                throw new IOException("Draft changed in another screen");
            long previous = d.revision;
            d.revision++;
            FileOutputStream out = null;
            try { byte[] data = new Gson().toJson(d).getBytes(StandardCharsets.UTF_8);
                out = file.startWrite(); out.write(data); file.finishWrite(out);
            }
            catch (Exception e) { d.revision = previous; if (out != null) file.failWrite(out);
                throw new IOException("Could not save draft", e); }
        }
    }

    /**
     * Returns null when the draft has no image. The canonical parent check rejects any name that
     * resolves outside the draft folder.
     */
    public File imageFile(Draft d) throws IOException {
        if (d.image.isEmpty()) return null;
        File f = new File(folder, d.image);
        // Draft images are copied into this private store only. Reject any path
        // or leaked display name outside that strict generated form.
        if (!d.image.matches(owner + "-[a-fA-F0-9-]{36}\\.(jpg|jpeg|png|webp)")
                || !f.getCanonicalFile().getParentFile().equals(folder.getCanonicalFile()))
            throw new IOException("Invalid image path");
        return f;
    }

    /** Stream a picked image into private no-backup storage, then remove the source. */
    public File keepImage(File source) throws IOException {
        String n = source.getName();
        int dot = n.lastIndexOf('.');
        if (dot < 0) throw new IOException("Unsupported attachment");
        String ext = n.substring(dot).toLowerCase(Locale.ROOT);
        // Accepts only the four extensions, checked case-insensitively, and sizes from 1 byte up
        // to 6,291,456 bytes (6 MiB).
        if (!ext.matches("\\.(jpg|jpeg|png|webp)") || source.length() <= 0
                || source.length() > 6291456L) throw new IOException("Unsupported attachment");
        File out = new File(folder, owner + "-" + UUID.randomUUID() + ext);
        boolean complete = false;
        try (InputStream in = new FileInputStream(source);
             FileOutputStream dest = new FileOutputStream(out)) {
            byte[] buffer = new byte[16 * 1024]; int read, total = 0;
            while ((read = in.read(buffer)) != -1) {
                // Counts bytes as they are copied, so a source that grows after the `length()`
                // check still cannot exceed the limit.
                total += read; if (total > 6291456) throw new IOException("Image too large");
                dest.write(buffer, 0, read);
            }
            // Flushes to disk before marking the copy complete, so a returned file is fully
            // written.
            dest.getFD().sync();
            complete = true;
        } finally {
            // The source is deleted whether or not the copy succeeded. A partial copy is removed
            // so no half-written file is left in the folder.
            if (source.exists()) source.delete();
            if (!complete) out.delete();
        }
        return out;
    }

    public void clear(Draft submitted) throws IOException {
        synchronized (SupportDraftStore.class) {
            Draft current = read();
            // A revision-0 draft was never saved, and `read` builds it with a fresh random
            // `requestId`. The id can therefore only be compared once the draft has been written.
            if (current.revision != submitted.revision || (current.revision != 0
                    && !current.requestId.equals(submitted.requestId)))
                throw new IOException("Draft changed");
            file.delete();
            // Checks both names again after deleting, so a leftover backup cannot bring the draft
            // back on the next read.
            if (file.getBaseFile().exists() || new java.io.File(file.getBaseFile().getPath() + ".bak").exists())
                throw new IOException("Draft not cleared");
            // The image is removed only after the draft file is gone, so a stored draft never
            // refers to a deleted image.
            File image = imageFile(submitted);
            if (image != null) image.delete();
        }
    }
}
