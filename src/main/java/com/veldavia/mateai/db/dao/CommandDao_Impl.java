/*
 * Implements CommandDao on Room for AiCommandEntity rows. The constructor builds three statement
 * adapters: insert, delete by id and update by id. Each suspend write method runs one of them in
 * its own transaction through CoroutinesRoom.execute, so a failure undoes the whole call. Two
 * methods run CommandDao's default bodies inside RoomDatabaseKt.withTransaction so that their
 * steps commit together. getAllCommands maps rows back to entities, turning the stored diyIcon and
 * isExample integers into their types, and emits again whenever the table changes. The entity's
 * description field is stored in the column named detail.
 */
package com.veldavia.mateai.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.AiCommandEntity;

import com.veldavia.mateai.constant.DiyIcon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for AiCommandEntity. DiyIcon is stored as its index.
 */
public final class CommandDao_Impl implements CommandDao {
  /**
   * The database that every adapter and query runs against, and the target of the begin and end
   * transaction calls below.
   */
  public final RoomDatabase __db;

  /**
   * Created once per DAO and reused for every single and list insert.
   */
  public final EntityInsertionAdapter<AiCommandEntity> __insertionAdapterOfAiCommandEntity;

  public final EntityDeletionOrUpdateAdapter<AiCommandEntity> __deletionAdapterOfAiCommandEntity;

  /**
   * Binds all eight columns plus the id a second time for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<AiCommandEntity> __updateAdapterOfAiCommandEntity;

  public CommandDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiCommandEntity = new EntityInsertionAdapter<AiCommandEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so SQLite assigns the key for an entity that has
        // not been saved yet. OR REPLACE makes an entity whose id already exists overwrite that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `AiCommandEntity` (`id`,`title`,`detail`,`prompt`,`diyIcon`,`isExample`,`sessionId`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiCommandEntity entity) {
        // Indices follow the placeholder order in the query: 1 is id, 2 is title, and 3 receives
        // the description field, stored in the detail column.
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.title);
        statement.bindString(3, entity.description);
        statement.bindString(4, entity.prompt);
        statement.bindLong(5, entity.diyIcon.getIndex());
        // isExample is written as 1 or 0; the reader treats any nonzero value as true.
        final int _tmp = entity.isExample ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.sessionId);
        statement.bindString(8, entity.timeStamp);
      }
    };
    this.__deletionAdapterOfAiCommandEntity = new EntityDeletionOrUpdateAdapter<AiCommandEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on id alone. The passed entity's other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `AiCommandEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiCommandEntity entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfAiCommandEntity = new EntityDeletionOrUpdateAdapter<AiCommandEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT turns a constraint violation into an exception, which then rolls back the
        // enclosing transaction.
        return "UPDATE OR ABORT `AiCommandEntity` SET `id` = ?,`title` = ?,`detail` = ?,`prompt` = ?,`diyIcon` = ?,`isExample` = ?,`sessionId` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiCommandEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.title);
        statement.bindString(3, entity.description);
        statement.bindString(4, entity.prompt);
        statement.bindLong(5, entity.diyIcon.getIndex());
        final int _tmp = entity.isExample ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.sessionId);
        statement.bindString(8, entity.timeStamp);
        // Parameter 9 is the WHERE id. Because it equals parameter 1, the id column keeps its
        // current value, and an entity with an unknown id changes no row.
        statement.bindLong(9, entity.id);
      }
    };
  }

  @Override
  public Object insertRecord(final AiCommandEntity obj, final Continuation<? super Long> continuation) {
    // true asks Room to run the callable inside a transaction on its transaction dispatcher; the
    // continuation resumes with the new row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally; on an
        // exception, endTransaction in the finally block rolls the work back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAiCommandEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRecords(final List<? extends AiCommandEntity> list,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the list's order. Because all rows share one transaction, a single
          // failing row undoes the whole list.
          final List<Long> _result = __insertionAdapterOfAiCommandEntity.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRecord(final AiCommandEntity obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which this method discards.
          __deletionAdapterOfAiCommandEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRecords(final List<? extends AiCommandEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each element by its id, all within the same transaction.
          __deletionAdapterOfAiCommandEntity.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRecord(final AiCommandEntity obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates the row with the entity's id; if no such row exists nothing changes and Unit
          // is still returned.
          __updateAdapterOfAiCommandEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRecords(final List<? extends AiCommandEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A conflict on any element aborts and rolls back the updates for the whole list.
          __updateAdapterOfAiCommandEntity.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCommandAndRecord(final AiCommandEntity aiCommandEntity,
      final Continuation<? super Unit> continuation) {
    // Suspends while the interface's default body runs inside one transaction. Passing this DAO
    // lets that body call the other methods here, and their writes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CommandDao.DefaultImpls.deleteCommandAndRecord(CommandDao_Impl.this, aiCommandEntity, __cont);
    }, continuation);
  }

  @Override
  public Object insertExampleCommands(final Continuation<? super List<Long>> continuation) {
    // The default body's inserts share one transaction; the result is the list of ids they
    // produced.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CommandDao.DefaultImpls.insertExampleCommands(CommandDao_Impl.this, __cont);
    }, continuation);
  }

  @Override
  public Flow<List<AiCommandEntity>> getAllCommands() {
    // Highest id first.
    final String _sql = "SELECT * FROM AiCommandEntity ORDER BY id DESC";
    // Takes no bound arguments. This query object is reused on every re-query of the Flow and
    // returned to Room's pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read runs outside a transaction. The table name array tells Room which
    // changes trigger a re-query, so any write to AiCommandEntity through this database makes the
    // Flow emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AiCommandEntity"}, new Callable<List<AiCommandEntity>>() {
      @Override
      @NonNull
      public List<AiCommandEntity> call() throws Exception {
        // false leaves the cursor uncopied, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
          final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
          final int _cursorIndexOfDiyIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "diyIcon");
          final int _cursorIndexOfIsExample = CursorUtil.getColumnIndexOrThrow(_cursor, "isExample");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          // Capacity is preset to the row count; an empty table yields an empty list, not null.
          final List<AiCommandEntity> _result = new ArrayList<AiCommandEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AiCommandEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPrompt;
            _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt);
            final DiyIcon _tmpDiyIcon;
            // Reverses the index written by the insert and update adapters.
            _tmpDiyIcon = DiyIcon.Companion.fromIndex(_cursor.getInt(_cursorIndexOfDiyIcon));
            final boolean _tmpIsExample;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExample);
            _tmpIsExample = _tmp != 0;
            final int _tmpSessionId;
            _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            final String _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            // The arguments follow AiCommandEntity's constructor order; the value read from column
            // detail fills the description slot.
            _item = new AiCommandEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpPrompt,_tmpDiyIcon,_tmpIsExample,_tmpSessionId,_tmpTimeStamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in the finally block, so an exception from a getter or from fromIndex does not
          // leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object is released only when the callable is collected, so it stays usable for
        // every re-query until then.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the two non-primitive conversions, DiyIcon and boolean, are done inline in
    // this class.
    return Collections.emptyList();
  }
}
