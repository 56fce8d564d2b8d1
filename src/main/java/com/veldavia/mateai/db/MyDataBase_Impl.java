/*
 * Implements the Room database for two tables, ChatRecordEntity and AiCommandEntity, at schema
 * version 9. createOpenHelper wires up a RoomOpenHelper whose delegate creates the tables on a
 * fresh install, checks the live schema against expected TableInfo after opening or migrating, and
 * forwards lifecycle events to registered callbacks. Upgrades from older versions go through the
 * eight hand-written Migration objects returned by getAutoMigrations, one for each step from 1 to
 * 9. DAOs are created lazily and cached once per database instance.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veldavia.mateai.db.dao.ChatRecordDao;
import com.veldavia.mateai.db.dao.ChatRecordDaoImpl;
import com.veldavia.mateai.db.dao.CommandDao;
import com.veldavia.mateai.db.dao.CommandDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDataBase_Impl extends MyDataBase {
  // This DAO cache is volatile, so a value written under the lock in chatRecordDao() is visible to
  // threads that read it without locking.
  public volatile ChatRecordDao chatRecordDao;

  public volatile CommandDao commandDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 9 is the target the migration chain must reach. The hash passed after the delegate
    // is the same string that createAllTables stores in room_master_table, so the two must change
    // together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // A fresh install gets the version 9 shape directly. Here reasonContent sits after type,
        // while upgraded tables have it last; validation tolerates this because expected columns
        // are kept in a map keyed by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `reasonContent` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL, `isReceive` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `funcId` INTEGER NOT NULL DEFAULT 0, `promptTool` TEXT DEFAULT null)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiCommandEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `detail` TEXT NOT NULL, `prompt` TEXT NOT NULL, `diyIcon` INTEGER NOT NULL DEFAULT 1, `isExample` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id 42, even if this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19826b908fc9f81914683d6b93aaad73')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ChatRecordEntity`");
        db.execSQL("DROP TABLE IF EXISTS `AiCommandEntity`");
        // After both tables are dropped, each registered callback gets onDestructiveMigration; a
        // null callback list is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker set up before any callback runs,
        // so a callback's onOpen can already use the database and its change tracking.
        MyDataBase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = MyDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // After migrations, DBUtil removes FTS sync triggers; neither table in this schema is
        // declared as an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each expected column gives its name, type affinity, NOT NULL flag, primary key position
        // (1 for id, 0 otherwise) and default text. The defaults '' , 0 and null must match the
        // DEFAULT clauses the migrations write, or an upgraded database fails this check.
        final HashMap<String, TableInfo.Column> _columnsChatRecordEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsChatRecordEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatRecordEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChatRecordEntity.put("reasonContent", new TableInfo.Column("reasonContent", "TEXT", true, 0, "''", 1));
        _columnsChatRecordEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsChatRecordEntity.put("isReceive", new TableInfo.Column("isReceive", "INTEGER", true, 0, null, 1));
        _columnsChatRecordEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsChatRecordEntity.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
        _columnsChatRecordEntity.put("funcId", new TableInfo.Column("funcId", "INTEGER", true, 0, "0", 1));
        _columnsChatRecordEntity.put("promptTool", new TableInfo.Column("promptTool", "TEXT", false, 0, "null", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRecordEntity = new TableInfo("ChatRecordEntity", _columnsChatRecordEntity, _foreignKeysChatRecordEntity, _indicesChatRecordEntity);
        final TableInfo _existingChatRecordEntity = TableInfo.read(db, "ChatRecordEntity");
        // On the first mismatch, a false result is returned carrying the expected and found
        // layouts, which RoomOpenHelper turns into a failed open; AiCommandEntity is then not
        // checked at all.
        if (!_infoChatRecordEntity.equals(_existingChatRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatRecordEntity(com.veldavia.mateai.db.entity.ChatRecordEntity).\n"
                  + " Expected:\n" + _infoChatRecordEntity + "\n"
                  + " Found:\n" + _existingChatRecordEntity);
        }
        // No imgData column is expected here, so an upgraded AiCommandEntity must have lost the
        // column created by the 3→4 step before it reaches version 9.
        final HashMap<String, TableInfo.Column> _columnsAiCommandEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAiCommandEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAiCommandEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAiCommandEntity.put("detail", new TableInfo.Column("detail", "TEXT", true, 0, null, 1));
        _columnsAiCommandEntity.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, 1));
        _columnsAiCommandEntity.put("diyIcon", new TableInfo.Column("diyIcon", "INTEGER", true, 0, "1", 1));
        _columnsAiCommandEntity.put("isExample", new TableInfo.Column("isExample", "INTEGER", true, 0, null, 1));
        _columnsAiCommandEntity.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
        _columnsAiCommandEntity.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiCommandEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiCommandEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiCommandEntity = new TableInfo("AiCommandEntity", _columnsAiCommandEntity, _foreignKeysAiCommandEntity, _indicesAiCommandEntity);
        final TableInfo _existingAiCommandEntity = TableInfo.read(db, "AiCommandEntity");
        if (!_infoAiCommandEntity.equals(_existingAiCommandEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AiCommandEntity(com.veldavia.mateai.db.entity.AiCommandEntity).\n"
                  + " Expected:\n" + _infoAiCommandEntity + "\n"
                  + " Found:\n" + _existingAiCommandEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "19826b908fc9f81914683d6b93aaad73", "5d9f43a6090868d6ad68f421b613a72e");
    // The helper comes from the factory in config, so the caller's chosen SQLite backend is used,
    // with the RoomOpenHelper as its open callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Change tracking covers exactly these two table names; there are no FTS shadow tables or
    // views to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatRecordEntity","AiCommandEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries are allowed, since the deletes
    // and the VACUUM can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatRecordEntity`");
      _db.execSQL("DELETE FROM `AiCommandEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally, so a failed DELETE rolls both tables back. The checkpoint
      // then flushes the write-ahead log, and VACUUM runs only when no outer transaction is open,
      // because SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Both DAOs map to empty lists, so no type converter classes are required.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatRecordDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CommandDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so Room needs no AutoMigrationSpec instances from the builder; each
    // migration that uses a spec creates its own.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The spec map is ignored. The list holds one Migration per version step, 1→2 through 8→9,
    // each built anew on every call.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new com.veldavia.mateai.db.AddFuncIdMigration());
    _autoMigrations.add(new com.veldavia.mateai.db.RemoveUserIdMigration());
    _autoMigrations.add(new com.veldavia.mateai.db.AddCommandTableMigration());
    _autoMigrations.add(new com.veldavia.mateai.db.AddPaintTablesMigration());
    _autoMigrations.add(new com.veldavia.mateai.db.NoOpMigration());
    _autoMigrations.add(new com.veldavia.mateai.db.DropPaintTablesMigration());
    _autoMigrations.add(new AddDiyIconMigration());
    _autoMigrations.add(new AddReasonContentMigration());
    return _autoMigrations;
  }

  @Override
  public ChatRecordDao chatRecordDao() {
    // This is double-checked locking. The fast path reads the volatile field without locking, and
    // the second null check inside synchronized stops two threads from each building a DAO.
    if (chatRecordDao != null) {
      return chatRecordDao;
    } else {
      synchronized(this) {
        if(chatRecordDao == null) {
          chatRecordDao = new ChatRecordDaoImpl(this);
        }
        return chatRecordDao;
      }
    }
  }

  @Override
  public CommandDao commandDao() {
    // Uses the same lazy single-instance creation as chatRecordDao(), guarded by the same lock on
    // this.
    if (commandDao != null) {
      return commandDao;
    } else {
      synchronized(this) {
        if(commandDao == null) {
          commandDao = new CommandDao_Impl(this);
        }
        return commandDao;
      }
    }
  }
}
