/*
 * Stores and reads ChatRecordEntity rows through Room, implementing ChatRecordDao. The constructor
 * builds the insert, delete and update adapters and two shared delete statements once, and every
 * method reuses them against the same database. Most suspend methods hand a Callable to
 * CoroutinesRoom, which runs it as a suspending call; the Callable opens its own transaction,
 * marks it successful only after its work finishes, and ends it in a finally block. Reads map
 * cursor rows back to entities by column name. ChatType and PromptTool travel as their constant
 * names through the four switch converters at the end.
 */
package com.veldavia.mateai.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ChatRecordEntity;

import com.veldavia.mateai.constant.ChatType;
import com.veldavia.mateai.constant.PromptTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;


public final class ChatRecordDaoImpl implements ChatRecordDao {
  /**
   * Database that every adapter and shared statement below is bound to; transactions are begun and
   * ended on it directly.
   */
  public final RoomDatabase __db;

  /**
   * Adapter behind insertRecord and insertRecords; it prepares its statement from createQuery and
   * fills it through bind for each entity.
   */
  public final EntityInsertionAdapter<ChatRecordEntity> __insertionAdapterOfChatRecord;

  /**
   * Adapter behind deleteRecord and deleteRecords; it matches rows by id alone, so the other
   * fields of the passed entity are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<ChatRecordEntity> __deletionAdapterOfChatRecord;

  /**
   * Adapter behind updateRecord and updateRecords, writing every column of the row whose id
   * matches.
   */
  public final EntityDeletionOrUpdateAdapter<ChatRecordEntity> __updateAdapterOfChatRecord;

  /**
   * Reusable compiled statement for deleteBySessionId; it must be acquired and released around
   * each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

  /**
   * Reusable compiled statement for deleteBeforeDate, used with the same acquire and release
   * pairing.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBeforeDate;

  /**
   * All SQL is fixed here, and the positional bind methods below must keep the same column order
   * as the column lists in these queries.
   */
  public ChatRecordDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRecord = new EntityInsertionAdapter<ChatRecordEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new record with id 0 is given a key by
        // SQLite, while a nonzero id that already exists replaces that row. Example: id 0 is
        // stored under a fresh key, and id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `ChatRecordEntity` (`id`,`type`,`reasonContent`,`content`,`isReceive`,`date`,`sessionId`,`funcId`,`promptTool`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRecordEntity entity) {
        // Positions 1 to 9 follow the column list in the query; moving a column in one place
        // without the other stores values in the wrong columns.
        statement.bindLong(1, entity.id);
        // type is bound without a null check, so every record must have a type; a null reaches the
        // switch in __ChatType_enumToString and fails there.
        statement.bindString(2, __ChatType_enumToString(entity.type));
        // reasonContent, content and promptTool may be null and then bind SQL NULL; the other
        // fields are always bound as values.
        if (entity.reasonContent == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.reasonContent);
        }
        if (entity.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.content);
        }
        // SQLite has no boolean type, so isReceive is stored as 1 or 0.
        final int _tmp = entity.isReceive ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.date);
        statement.bindLong(7, entity.sessionId);
        statement.bindLong(8, entity.funcId);
        if (entity.promptTool == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __PromptTool_enumToString(entity.promptTool));
        }
      }
    };
    this.__deletionAdapterOfChatRecord = new EntityDeletionOrUpdateAdapter<ChatRecordEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ChatRecordEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRecordEntity entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__updateAdapterOfChatRecord = new EntityDeletionOrUpdateAdapter<ChatRecordEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes; the
        // trailing WHERE id = ? picks the row, and an entity whose id matches no row updates
        // nothing.
        return "UPDATE OR ABORT `ChatRecordEntity` SET `id` = ?,`type` = ?,`reasonContent` = ?,`content` = ?,`isReceive` = ?,`date` = ?,`sessionId` = ?,`funcId` = ?,`promptTool` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRecordEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindString(2, __ChatType_enumToString(entity.type));
        if (entity.reasonContent == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.reasonContent);
        }
        if (entity.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.content);
        }
        final int _tmp = entity.isReceive ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.date);
        statement.bindLong(7, entity.sessionId);
        statement.bindLong(8, entity.funcId);
        if (entity.promptTool == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __PromptTool_enumToString(entity.promptTool));
        }
        // Position 10 is the WHERE id; position 1 sets id to the same value, so an update never
        // moves a row to another key.
        statement.bindLong(10, entity.id);
      }
    };
    this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every record of one session in a single statement.
        final String _query = "DELETE FROM ChatRecordEntity where ChatRecordEntity.sessionId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes records of one type whose date is strictly older than the bound value; with
        // 1000, a row dated 999 is deleted and one dated 1000 stays. Rows of other types are
        // untouched.
        final String _query = "DELETE FROM ChatRecordEntity where (ChatRecordEntity.date<?) and (ChatRecordEntity.type=?)";
        return _query;
      }
    };
  }

  @Override
  public Object insertRecord(final ChatRecordEntity obj, final Continuation<? super Long> continuation) {
    // The Callable runs through CoroutinesRoom so the caller suspends instead of blocking; the
    // explicit transaction inside it wraps the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the row id SQLite used, which is how a caller learns the key
          // when it passed id 0.
          final Long _result = __insertionAdapterOfChatRecord.insertAndReturnId(obj);
          // Marking success before endTransaction commits the work; if the insert throws, this is
          // skipped and endTransaction rolls the work back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRecords(final List<? extends ChatRecordEntity> list,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All inserts share one transaction, so an exception on any element leaves none of the
          // list stored; the result holds one row id per inserted element.
          final List<Long> _result = __insertionAdapterOfChatRecord.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRecord(final ChatRecordEntity obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs DELETE ... WHERE id = ? for this entity; an id not in the table deletes
          // nothing.
          __deletionAdapterOfChatRecord.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRecords(final List<? extends ChatRecordEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element inside the same transaction, so a
          // failure part way rolls back the earlier deletions.
          __deletionAdapterOfChatRecord.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRecord(final ChatRecordEntity obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every column is overwritten with the entity's values, including nulls, so a partly
          // filled entity clears the fields it leaves unset.
          __updateAdapterOfChatRecord.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateRecords(final List<? extends ChatRecordEntity> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As in deleteRecords, each element is updated in turn inside one transaction, so the
          // batch commits or rolls back as a whole.
          __updateAdapterOfChatRecord.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object generateSessionId(final Continuation<? super Integer> continuation) {
    // withTransaction runs the default body of generateSessionId from ChatRecordDao.DefaultImpls
    // against this DAO inside one Room transaction, so any DAO calls it makes share that
    // transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return ChatRecordDao.DefaultImpls.generateSessionId(ChatRecordDaoImpl.this, __cont);
    }, continuation);
  }

  @Override
  public Object deleteBySessionId(final int sessionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; it is bound before the transaction
        // begins and released in the outer finally, after the transaction has ended, so the next
        // caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySessionId.acquire();
        _stmt.bindLong(1, sessionId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, which is discarded; a
            // session with no records completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBySessionId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBeforeDate(final long date, final ChatType type, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, bind, execute and release sequence as deleteBySessionId, with two
        // parameters.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeDate.acquire();
        // date is compared as a raw long with the stored value, so it must use the same unit as
        // ChatRecordEntity.date.
        _stmt.bindLong(1, date);
        // type is matched by its constant name, the same string the insert adapter writes.
        _stmt.bindString(2, __ChatType_enumToString(type));
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBeforeDate.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reads one session's records in ascending id order; the query is acquired and bound outside the
   * Callable and released when the Callable finishes, so each call to this method builds its own
   * query.
   */
  @Override
  public Object getRecordsBySessionId(final int sessionId,
      final Continuation<? super List<ChatRecordEntity>> continuation) {
    final String _sql = "SELECT * FROM ChatRecordEntity where ChatRecordEntity.sessionId=? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // The cancellation signal lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatRecordEntity>>() {
      @Override
      @NonNull
      public List<ChatRecordEntity> call() throws Exception {
        // The read runs in a transaction so the cursor walks one consistent state of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once before the loop, so the order of columns
            // from SELECT * does not matter; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfReasonContent = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonContent");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceive");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFuncId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcId");
            final int _cursorIndexOfPromptTool = CursorUtil.getColumnIndexOrThrow(_cursor, "promptTool");
            // getCount only sizes the list; an empty result returns an empty list, not null.
            final List<ChatRecordEntity> _result = new ArrayList<ChatRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatRecordEntity _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final ChatType _tmpType;
              // type is read without a null check and converted by name; a stored string that is
              // no longer a ChatType constant throws IllegalArgumentException and fails the whole
              // read.
              _tmpType = __ChatType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpReasonContent;
              if (_cursor.isNull(_cursorIndexOfReasonContent)) {
                _tmpReasonContent = null;
              } else {
                _tmpReasonContent = _cursor.getString(_cursorIndexOfReasonContent);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final boolean _tmpIsReceive;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsReceive);
              // Any nonzero stored value counts as true, matching the 1 or 0 the adapters write.
              _tmpIsReceive = _tmp != 0;
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final int _tmpSessionId;
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
              final int _tmpFuncId;
              _tmpFuncId = _cursor.getInt(_cursorIndexOfFuncId);
              final PromptTool _tmpPromptTool;
              // promptTool is optional: a NULL column gives a null field, otherwise the name must
              // match a PromptTool constant.
              if (_cursor.isNull(_cursorIndexOfPromptTool)) {
                _tmpPromptTool = null;
              } else {
                _tmpPromptTool = __PromptTool_stringToEnum(_cursor.getString(_cursorIndexOfPromptTool));
              }
              // Argument order must match the ChatRecordEntity constructor.
              _item = new ChatRecordEntity(_tmpId,_tmpType,_tmpReasonContent,_tmpContent,_tmpIsReceive,_tmpDate,_tmpSessionId,_tmpFuncId,_tmpPromptTool);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns records whose type is any of the given types, ordered by id; the SQL is built per call
   * because the IN list needs one placeholder per type.
   */
  @Override
  public Object getRecordsByTypes(final List<? extends ChatType> types,
      final Continuation<? super List<ChatRecordEntity>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ChatRecordEntity where ChatRecordEntity.type IN (");
    final int _inputSize = types.size();
    // Example: for [CHAT, EXPLORE] this appends two placeholders, and the loop below binds "CHAT"
    // at 1 and "EXPLORE" at 2. An empty list appends no placeholders and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ChatType _item : types) {
      _statement.bindString(_argIndex, __ChatType_enumToString(_item));
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // From here the row mapping is the same as in getRecordsBySessionId; a change to the column
    // set must be made in all three row-mapping loops.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ChatRecordEntity>>() {
      @Override
      @NonNull
      public List<ChatRecordEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfReasonContent = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonContent");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceive");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFuncId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcId");
            final int _cursorIndexOfPromptTool = CursorUtil.getColumnIndexOrThrow(_cursor, "promptTool");
            final List<ChatRecordEntity> _result = new ArrayList<ChatRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatRecordEntity _item_1;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final ChatType _tmpType;
              _tmpType = __ChatType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpReasonContent;
              if (_cursor.isNull(_cursorIndexOfReasonContent)) {
                _tmpReasonContent = null;
              } else {
                _tmpReasonContent = _cursor.getString(_cursorIndexOfReasonContent);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final boolean _tmpIsReceive;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsReceive);
              _tmpIsReceive = _tmp != 0;
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final int _tmpSessionId;
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
              final int _tmpFuncId;
              _tmpFuncId = _cursor.getInt(_cursorIndexOfFuncId);
              final PromptTool _tmpPromptTool;
              if (_cursor.isNull(_cursorIndexOfPromptTool)) {
                _tmpPromptTool = null;
              } else {
                _tmpPromptTool = __PromptTool_stringToEnum(_cursor.getString(_cursorIndexOfPromptTool));
              }
              _item_1 = new ChatRecordEntity(_tmpId,_tmpType,_tmpReasonContent,_tmpContent,_tmpIsReceive,_tmpDate,_tmpSessionId,_tmpFuncId,_tmpPromptTool);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Lists each session id present in the table once; with no ORDER BY, the order is whatever
   * SQLite returns.
   */
  @Override
  public Object getDistinctSessionIds(final Continuation<? super List<Integer>> continuation) {
    final String _sql = "SELECT DISTINCT sessionId FROM ChatRecordEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      @NonNull
      public List<Integer> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Integer _item;
              // Column 0 is the only column selected; a NULL sessionId becomes a null element
              // rather than 0.
              if (_cursor.isNull(0)) {
                _item = null;
              } else {
                _item = _cursor.getInt(0);
              }
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow of records of the given types instead of a one-time result; the query text and
   * bindings are fixed when this method is called, so later changes to the types list do not
   * affect the Flow.
   */
  @Override
  public Flow<List<ChatRecordEntity>> observeRecordsByTypes(final List<? extends ChatType> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ChatRecordEntity where ChatRecordEntity.type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY id ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ChatType _item : types) {
      _statement.bindString(_argIndex, __ChatType_enumToString(_item));
      _argIndex++;
    }
    // createFlow reruns the Callable each time Room reports a change to the ChatRecordEntity
    // table, emitting a fresh list; no cancellation signal is passed here.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ChatRecordEntity"}, new Callable<List<ChatRecordEntity>>() {
      @Override
      @NonNull
      public List<ChatRecordEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfReasonContent = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonContent");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfIsReceive = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceive");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFuncId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcId");
            final int _cursorIndexOfPromptTool = CursorUtil.getColumnIndexOrThrow(_cursor, "promptTool");
            final List<ChatRecordEntity> _result = new ArrayList<ChatRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatRecordEntity _item_1;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final ChatType _tmpType;
              _tmpType = __ChatType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpReasonContent;
              if (_cursor.isNull(_cursorIndexOfReasonContent)) {
                _tmpReasonContent = null;
              } else {
                _tmpReasonContent = _cursor.getString(_cursorIndexOfReasonContent);
              }
              final String _tmpContent;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
              }
              final boolean _tmpIsReceive;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsReceive);
              _tmpIsReceive = _tmp != 0;
              final long _tmpDate;
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
              final int _tmpSessionId;
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
              final int _tmpFuncId;
              _tmpFuncId = _cursor.getInt(_cursorIndexOfFuncId);
              final PromptTool _tmpPromptTool;
              if (_cursor.isNull(_cursorIndexOfPromptTool)) {
                _tmpPromptTool = null;
              } else {
                _tmpPromptTool = __PromptTool_stringToEnum(_cursor.getString(_cursorIndexOfPromptTool));
              }
              _item_1 = new ChatRecordEntity(_tmpId,_tmpType,_tmpReasonContent,_tmpContent,_tmpIsReceive,_tmpDate,_tmpSessionId,_tmpFuncId,_tmpPromptTool);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run; the query must stay alive because the
            // Callable runs again on the next table change.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is released in finalize, when the garbage collector reclaims this Callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Stores a ChatType as its exact constant name; renaming a constant changes what is written and
   * breaks reading rows stored under the old name.
   */
  public final String __ChatType_enumToString(@NonNull final ChatType _value) {
    switch (_value) {
      case DEFAULT: return "DEFAULT";
      case CHAT: return "CHAT";
      case EXPLORE: return "EXPLORE";
      case AI_COMMAND: return "AI_COMMAND";
      case AI_TOOL: return "AI_TOOL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Exact, case-sensitive inverse of __ChatType_enumToString: "CHAT" gives CHAT, while "chat" or
   * an unknown name throws IllegalArgumentException.
   */
  public final ChatType __ChatType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "DEFAULT": return ChatType.DEFAULT;
      case "CHAT": return ChatType.CHAT;
      case "EXPLORE": return ChatType.EXPLORE;
      case "AI_COMMAND": return ChatType.AI_COMMAND;
      case "AI_TOOL": return ChatType.AI_TOOL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Same naming scheme for PromptTool; callers use it only when promptTool is non-null.
   */
  public final String __PromptTool_enumToString(@NonNull final PromptTool _value) {
    switch (_value) {
      case Translator: return "Translator";
      case Interview: return "Interview";
      case Study: return "Study";
      case WritingAssistant: return "WritingAssistant";
      case SocialMedia: return "SocialMedia";
      case Music: return "Music";
      case ItExpert: return "ItExpert";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse for PromptTool, with the same case-sensitive match and the same exception for an
   * unknown name.
   */
  public final PromptTool __PromptTool_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Translator": return PromptTool.Translator;
      case "Interview": return PromptTool.Interview;
      case "Study": return PromptTool.Study;
      case "WritingAssistant": return PromptTool.WritingAssistant;
      case "SocialMedia": return PromptTool.SocialMedia;
      case "Music": return PromptTool.Music;
      case "ItExpert": return PromptTool.ItExpert;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * An empty list means this DAO relies on no TypeConverter classes; both enums are converted by
   * the switch methods above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
