/*
 * Keeps one JSON draft per actor, target and action in a file under the app's no-backup directory,
 * written through AtomicFile. read() returns a new in-memory draft when nothing is stored, and
 * otherwise rejects a stored draft whose scope or fields fail validation. save() is an optimistic
 * update: the caller must pass the revision it last read, and on success that same object carries
 * the next revision. clear() deletes only when revision and requestId still agree. Every operation
 * locks the class object, so all instances share one lock.
 */
package com.talneno.ultimate.safety;

import android.content.Context;
import android.util.AtomicFile;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Durable, user/target/action-scoped safety draft and retry-request owner. */
public final class SafetyDraftStore {
  /**
   * Public fields so Gson can fill them; requestId starts as a random UUID, which fits the
   * 36-character pattern in badFields.
   */
  public static final class Draft {
    public String requestId = UUID.randomUUID().toString();
    public String description = "";
    public boolean pending;
    /**
     * Zero for a draft never saved; each successful save raises it by one.
     */
    public long revision;
    public String actor;
    public String target;
    public String action;
  }

  private final AtomicFile file;
  private final String actor;
  private final String target;
  private final String action;

  public SafetyDraftStore(Context context, String actor, String targetId, String action) throws IOException {
    // Actor and target must each be 24 hex characters and differ ignoring case; matches() needs
    // the whole action to be one of the three words.
    if (!SafetyReceipt.id(actor) || !SafetyReceipt.id(targetId) || actor.equalsIgnoreCase(targetId)
        || action == null || !action.matches("report|block|unblock")) throw new IOException("Invalid scope");
    this.actor = actor; target = targetId; this.action = action;
    File dir = new File(context.getNoBackupFilesDir(), "roomly-safety");
    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Draft directory unavailable");
    // The name is built only from validated parts, so it holds no path separators.
    file = new AtomicFile(new File(dir, actor + "-" + targetId + "-" + action + ".json"));
  }

  public Draft read() throws IOException {
    synchronized (SafetyDraftStore.class) {
      // AtomicFile may leave a .bak file after an interrupted write, so the draft counts as absent
      // only when both files are gone.
      if (!file.getBaseFile().exists() && !new File(file.getBaseFile() + ".bak").exists()) return fresh();
      try {
        byte[] bytes = file.readFully();
        // The size limit is checked after the whole file has been read.
        if (bytes.length > 16 * 1024) throw new IOException("Oversized draft");
        // Gson parse errors are RuntimeExceptions and come out as "Unreadable draft".
        Draft d = new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Draft.class);
        // A stored draft must name this store's own scope, so a file holding another scope's draft
        // is refused.
        if (d == null || !actor.equals(d.actor) || !target.equals(d.target) || !action.equals(d.action)
            || badFields(d) || d.revision < 0)
          throw new IOException("Invalid draft");
        return d;
      } catch (RuntimeException e) { throw new IOException("Unreadable draft", e); }
    }
  }

  /** Synchronously writes the draft; returns only after the file has been replaced. */
  public void save(Draft d) throws IOException {
    synchronized (SafetyDraftStore.class) {
      // read() takes the same monitor again, which is allowed. With no file it returns revision 0,
      // so a first save needs d.revision == 0. Example: stored 3, caller passes 3, the file gets 4
      // and the caller's object now holds 4.
      Draft stored = read();
      if (!actor.equals(d.actor) || !target.equals(d.target) || !action.equals(d.action)
          || stored.revision != d.revision) throw new IOException("Draft changed");
      // What read() would refuse is never written.
      if (badFields(d)) throw new IOException("Invalid draft");
      // Raised before serializing so the file stores the new revision.
      long previousRevision = d.revision++;
      FileOutputStream out = null;
      // On any failure failWrite keeps the previous file and the revision is rolled back, so the
      // same object can be saved again.
      try { out = file.startWrite(); out.write(new Gson().toJson(d).getBytes(StandardCharsets.UTF_8)); file.finishWrite(out); }
      catch (Exception e) { d.revision = previousRevision; if (out != null) file.failWrite(out); throw new IOException("Draft not saved", e); }
    }
  }

  /** Removes the stored draft only if it still matches the given one. */
  public void clear(Draft confirmed) throws IOException {
    synchronized (SafetyDraftStore.class) {
      Draft stored = read();
      // Revision 0 means nothing was saved, so the random requestId of a fresh draft is not
      // compared.
      if (stored.revision != confirmed.revision || (stored.revision > 0 && !stored.requestId.equals(confirmed.requestId)))
        throw new IOException("Draft changed"); file.delete();
      // Both the base file and the backup must be gone for the clear to count.
      if (file.getBaseFile().exists() || new File(file.getBaseFile() + ".bak").exists())
        throw new IOException("Draft not removed");
    }
  }
  private boolean badFields(Draft d) {
    // The requestId must be 36 hex digits or hyphens, and the description at most 2000 characters.
    // A pending report also needs at least 10 characters after trimming.
    return d.requestId == null || !d.requestId.matches("[a-fA-F0-9-]{36}")
        || d.description == null || d.description.length() > 2000
        || (d.pending && action.equals("report") && d.description.trim().length() < 10);
  }
  private Draft fresh() { Draft d = new Draft(); d.actor = actor; d.target = target; d.action = action; return d; }
}
