/*
 * Defines the Room database that holds chat records and AI commands, and hands out one shared
 * instance that is built on first use. getDatabase uses double-checked locking over a volatile
 * field so that concurrent callers get the same object. The database is built with a callback
 * that, on each open, launches background seeding of example commands until AppState marks the
 * seeding as done. The nested specs tell the auto-migrations which columns and tables to drop
 * between versions.
 */
package com.veldavia.mateai.db

import com.veldavia.mateai.MateAiApp
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.veldavia.mateai.db.dao.ChatRecordDao
import com.veldavia.mateai.db.dao.CommandDao
import com.veldavia.mateai.utils.AppState
import entity.AiCommandEntity
import entity.ChatRecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Version 9 must equal the last AutoMigration target; listing every step from 1 lets any older
 * schema reach 9 without a manual migration.
 */
@Database(entities = [ChatRecordEntity::class, AiCommandEntity::class], version = 9, exportSchema = true, autoMigrations = [
    AutoMigration(from = 1, to = 2, ),       // 版本1到版本2
    AutoMigration(from = 2, to = 3, spec = MyDataBase.RenameTipColumnsMigration::class),
    AutoMigration(from = 3, to = 4, spec = MyDataBase.RenameUserIdColumnMigration::class),
    AutoMigration(from = 4, to = 5, ),
    AutoMigration(from = 5, to = 6, ),
    AutoMigration(from = 6, to = 7, spec = MyDataBase.DeletePaintTablesMigration::class),
    AutoMigration(from = 7, to = 8, spec = MyDataBase.DiyIconSpec::class),
    AutoMigration(from = 8, to = 9, ),
    ])
abstract class MyDataBase : RoomDatabase() {

    @DeleteColumn.Entries(
        DeleteColumn(tableName = "ChatRecordEntity", columnName = "isTip"),
        DeleteColumn(tableName = "ChatRecordEntity", columnName = "tipType")
    )
    /**
     * Used in the 2 to 3 step, where it drops isTip and tipType from ChatRecordEntity.
     */
    class RenameTipColumnsMigration : AutoMigrationSpec

    /**
     * Used in the 3 to 4 step, where it removes userId from ChatRecordEntity.
     */
    @DeleteColumn.Entries(DeleteColumn(tableName = "ChatRecordEntity", columnName = "userId"))
    class RenameUserIdColumnMigration : AutoMigrationSpec

    /**
     * Used in the 6 to 7 step, where it drops both paint tables.
     */
    @DeleteTable.Entries(DeleteTable(tableName = "AiPaintSizeEntity"), DeleteTable(tableName = "AiPaintStyleEntity"))
    class DeletePaintTablesMigration : AutoMigrationSpec

    /**
     * Used for the 7 to 8 step, but it declares no deletions, so that step gets no hints from it.
     */
    class DiyIconSpec : AutoMigrationSpec

    abstract fun chatRecordDao(): ChatRecordDao
    abstract fun commandDao(): CommandDao

    companion object {
        @Volatile
        private var INSTANCE: MyDataBase? = null

        /**
         * Each call builds a new instance over oversea.db. getDatabase calls it only under the
         * lock, and only while INSTANCE is null.
         */
        fun buildDatabase(): MyDataBase {
            return Room.databaseBuilder(
                MateAiApp.instance,
                MyDataBase::class.java, "oversea.db"
            )
                .addCallback(roomDatabaseCallback)
                .build()
        }

        private val roomDatabaseCallback = object : RoomDatabase.Callback() {

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                // One-time command setup in the background, skipped once it has been done
                if (!AppState.isCommandsInitialized()) {
                    // Runs in a coroutine so the callback returns without waiting. The flag is set
                    // only after insertExampleCommands finishes, so a failure before that leaves seeding to
                    // be tried again.
                    GlobalScope.launch(Dispatchers.IO) {
                        getDatabase().commandDao().insertExampleCommands()
                        AppState.setCommandsInitialized(true)
                    }
                }
            }
        }


        fun getDatabase(): MyDataBase {
            // The field is read once into a local, so the fast path takes no lock.
            var base = INSTANCE
            if (base == null) {
                synchronized(this) {
                    // The field is read again under the lock because another thread may have built
                    // the database while this one waited.
                    base = INSTANCE
                    if (base == null) {
                        base = buildDatabase()
                        INSTANCE = base
                    }
                }
            }
            // base is non-null on both paths here, but it is not smart-cast after the assignment
            // inside synchronized.
            return base!!
        }

    }

}
