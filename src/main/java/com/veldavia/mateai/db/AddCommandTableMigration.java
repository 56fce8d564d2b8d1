/*
 * Moves a database from schema 3 to 4 by creating the AiCommandEntity table and rebuilding
 * ChatRecordEntity through a copy table. It then runs the attached spec's post-migration hook on
 * the same connection.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 3→4: 添加 AiCommandEntity 表，并将 ChatRecordEntity 恢复为无 userId 版本
 */
public final class AddCommandTableMigration extends Migration {
  public final AutoMigrationSpec migrationSpec = new MyDataBase.RenameUserIdColumnMigration();

  public AddCommandTableMigration() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `AiCommandEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `detail` TEXT NOT NULL, `prompt` TEXT NOT NULL, `imgData` BLOB, `isExample` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL)");
    // 重建 ChatRecordEntity（去掉 userId）
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ChatRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, `isReceive` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `funcId` INTEGER NOT NULL DEFAULT 0)");
    // Only the seven listed columns are copied, so any other column of the old table, such as the
    // userId kept by the 2→3 step, is dropped. The old table must already have funcId, which the
    // 1→2 step adds.
    db.execSQL("INSERT INTO `_new_ChatRecordEntity` (`id`,`type`,`content`,`isReceive`,`date`,`sessionId`,`funcId`) SELECT `id`,`type`,`content`,`isReceive`,`date`,`sessionId`,`funcId` FROM `ChatRecordEntity`");
    db.execSQL("DROP TABLE `ChatRecordEntity`");
    // The rename has to follow the drop, because the name ChatRecordEntity is taken until the old
    // table is gone. Row ids carry over unchanged.
    db.execSQL("ALTER TABLE `_new_ChatRecordEntity` RENAME TO `ChatRecordEntity`");
    migrationSpec.onPostMigrate(db);
  }
}
