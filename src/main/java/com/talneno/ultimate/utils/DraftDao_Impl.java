/*
 * Implements DraftDao on top of a RoomDatabase, mapping Draft objects to rows of the drafts table
 * and back. The constructor prepares three entity adapters (insert, delete by key, full-row
 * update) and a reusable delete-by-id statement, all on the same database. Each write method wraps
 * its adapter or statement in its own transaction. The two findAll overloads run a SELECT, look up
 * each column by name and build a new Draft per row, highest id first. Values are bound by
 * position, so the order in every bind method must match the placeholders in its SQL string.
 */
package com.talneno.ultimate.utils;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftDao_Impl implements DraftDao {
  // Database shared by every adapter and query; all transactions and cursors come from it.
  private final RoomDatabase __db;

  // Compiles its INSERT once and reuses it for each Draft passed to insert.
  private final EntityInsertionAdapter<Draft> __insertionAdapterOfDraft;

  // Deletes by primary key only; delete(Draft) ignores every other field.
  private final EntityDeletionOrUpdateAdapter<Draft> __deletionAdapterOfDraft;

  // Rewrites all nine columns of the row whose id matches the Draft's id.
  private final EntityDeletionOrUpdateAdapter<Draft> __updateAdapterOfDraft;

  // Shared statement for delete(int); it must be acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraft = new EntityInsertionAdapter<Draft>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a Draft whose id was never set lets the
        // database choose the key instead of storing 0; any other id is stored as given. OR ABORT
        // makes a conflicting row throw, which fails the whole insert call.
        return "INSERT OR ABORT INTO `drafts` (`id`,`video`,`screenshot`,`preview`,`description`,`has_comments`,`location`,`song_id`,`privacy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Draft value) {
        // Placeholders 1 to 9 follow the column list above; null string fields are bound as SQL
        // NULL rather than as text.
        stmt.bindLong(1, value.id);
        if (value.video == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.video);
        }
        if (value.screenshot == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.screenshot);
        }
        if (value.preview == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.preview);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; findAll reads any nonzero value back as true.
        _tmp = value.hasComments ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.location == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.location);
        }
        if (value.songId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.songId);
        }
        // privacy is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(9, value.privacy);
      }
    };
    this.__deletionAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is compared, so a Draft whose id is not in the table deletes nothing.
        return "DELETE FROM `drafts` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Draft value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDraft = new EntityDeletionOrUpdateAdapter<Draft>(__db) {
      @Override
      protected String createQuery() {
        // The same id field is bound to placeholder 1 and placeholder 10, so the row keeps its key
        // and is found by it; a Draft whose id is not stored updates no row.
        return "UPDATE OR ABORT `drafts` SET `id` = ?,`video` = ?,`screenshot` = ?,`preview` = ?,`description` = ?,`has_comments` = ?,`location` = ?,`song_id` = ?,`privacy` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Draft value) {
        stmt.bindLong(1, value.id);
        if (value.video == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.video);
        }
        if (value.screenshot == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.screenshot);
        }
        if (value.preview == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.preview);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        final int _tmp;
        _tmp = value.hasComments ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.location == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.location);
        }
        if (value.songId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.songId);
        }
        stmt.bindLong(9, value.privacy);
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed by a bare int, so callers need no Draft
        // instance.
        final String _query = "DELETE FROM drafts WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Draft... drafts) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All drafts in the varargs go into one transaction. If any insert aborts, the exception
      // skips setTransactionSuccessful and endTransaction rolls back the rows already written. An
      // empty array commits an empty transaction.
      __insertionAdapterOfDraft.insert(drafts);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed on every path; it commits
      // only if setTransactionSuccessful ran first.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Draft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row matching draft.id; a missing row is not an error.
      __deletionAdapterOfDraft.handle(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Draft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same transaction pattern as delete; a conflict raised by OR ABORT rolls the
      // update back and propagates to the caller.
      __updateAdapterOfDraft.handle(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The acquired statement is shared and reused, so the id must be bound again before each
    // executeUpdateDelete.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Removes at most the row with this id; zero affected rows is not treated as a failure.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Draft> findAll(final int count) {
    // Returns drafts by descending id, capped at count rows. A count of 0 yields an empty list,
    // and a negative count lifts the cap, because SQLite treats a negative LIMIT as unlimited.
    final String _sql = "SELECT * FROM drafts ORDER BY id DESC LIMIT ?";
    // Reserves one bind argument. The query object may come from a pool, which is why release is
    // called in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal; the cursor is closed in finally
    // whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than by SELECT * order, so a missing column throws here
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfHasComments = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      // Presized from the cursor's row count, which never exceeds count.
      final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Draft _item;
        _item = new Draft();
        // Each row yields a fresh Draft; nullable text columns come back as null, not as empty
        // strings.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _item.video = null;
        } else {
          _item.video = _cursor.getString(_cursorIndexOfVideo);
        }
        if (_cursor.isNull(_cursorIndexOfScreenshot)) {
          _item.screenshot = null;
        } else {
          _item.screenshot = _cursor.getString(_cursorIndexOfScreenshot);
        }
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _item.preview = null;
        } else {
          _item.preview = _cursor.getString(_cursorIndexOfPreview);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmp;
        // Any nonzero stored value reads as true, mirroring the 1 or 0 the adapters write.
        _tmp = _cursor.getInt(_cursorIndexOfHasComments);
        _item.hasComments = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfSongId)) {
          _item.songId = null;
        } else {
          _item.songId = _cursor.getString(_cursorIndexOfSongId);
        }
        _item.privacy = _cursor.getInt(_cursorIndexOfPrivacy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if reading a
      // row threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Draft> findAll(final int id, final int count) {
    // Keyset paging returns only rows whose id is strictly below the given id, highest first. With
    // ids 10 down to 1, findAll(7, 3) returns 6, 5, 4; passing 4, the last id of that page, then
    // yields 3, 2, 1.
    final String _sql = "SELECT * FROM drafts WHERE id < ? ORDER BY id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in placeholder order: id first, count second.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "screenshot");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfHasComments = CursorUtil.getColumnIndexOrThrow(_cursor, "has_comments");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "song_id");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final List<Draft> _result = new ArrayList<Draft>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Draft _item;
        _item = new Draft();
        // Row mapping matches the single-argument findAll exactly, so a column change must be made
        // in both.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _item.video = null;
        } else {
          _item.video = _cursor.getString(_cursorIndexOfVideo);
        }
        if (_cursor.isNull(_cursorIndexOfScreenshot)) {
          _item.screenshot = null;
        } else {
          _item.screenshot = _cursor.getString(_cursorIndexOfScreenshot);
        }
        if (_cursor.isNull(_cursorIndexOfPreview)) {
          _item.preview = null;
        } else {
          _item.preview = _cursor.getString(_cursorIndexOfPreview);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasComments);
        _item.hasComments = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfSongId)) {
          _item.songId = null;
        } else {
          _item.songId = _cursor.getString(_cursorIndexOfSongId);
        }
        _item.privacy = _cursor.getInt(_cursorIndexOfPrivacy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed, since every field maps to a plain string, integer
  // or boolean column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
