/*
 * Moves schema 2 to 3 by rebuilding ChatRecordEntity through a copy table, then running the
 * attached spec's post-migration hook.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 2→3: 重建 ChatRecordEntity 表并复制原有数据
 */
public final class RemoveUserIdMigration extends Migration {
  public final AutoMigrationSpec migrationSpec = new MyDataBase.RenameTipColumnsMigration();

  public RemoveUserIdMigration() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The new table still has a NOT NULL userId column, so every old row must carry a userId for
    // the copy to succeed. The 3→4 step is the one that leaves the column out.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ChatRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `type` TEXT NOT NULL, `content` TEXT NOT NULL, `isReceive` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `funcId` INTEGER NOT NULL DEFAULT 0)");
    db.execSQL("INSERT INTO `_new_ChatRecordEntity` (`id`,`userId`,`type`,`content`,`isReceive`,`date`,`sessionId`,`funcId`) SELECT `id`,`userId`,`type`,`content`,`isReceive`,`date`,`sessionId`,`funcId` FROM `ChatRecordEntity`");
    // The drop has to come before the rename, because the target name is taken until the old table
    // is gone.
    db.execSQL("DROP TABLE `ChatRecordEntity`");
    db.execSQL("ALTER TABLE `_new_ChatRecordEntity` RENAME TO `ChatRecordEntity`");
    migrationSpec.onPostMigrate(db);
  }
}
