package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 7→8: 添加 diyIcon 字段到 AiCommandEntity 表。
 */
public final class AddDiyIconMigration extends Migration {
  public final AutoMigrationSpec migrationSpec = new MyDataBase.DiyIconSpec();

  public AddDiyIconMigration() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // 1. Add diyIcon column to existing table
    db.execSQL("ALTER TABLE `AiCommandEntity` ADD COLUMN `diyIcon` INTEGER NOT NULL DEFAULT 1");

    // 2. Recreate the table and copy the existing rows (diyIcon takes its default)
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_AiCommandEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `detail` TEXT NOT NULL, `prompt` TEXT NOT NULL, `diyIcon` INTEGER NOT NULL DEFAULT 1, `isExample` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL)");
    // diyIcon and imgData are left out of the copy. Every row gets diyIcon 1 from the default, the
    // column added in step 1 goes with the old table, and imgData is not carried over.
    db.execSQL("INSERT INTO `_new_AiCommandEntity` (`id`,`title`,`detail`,`prompt`,`isExample`,`sessionId`,`timeStamp`) SELECT `id`,`title`,`detail`,`prompt`,`isExample`,`sessionId`,`timeStamp` FROM `AiCommandEntity`");
    db.execSQL("DROP TABLE `AiCommandEntity`");
    db.execSQL("ALTER TABLE `_new_AiCommandEntity` RENAME TO `AiCommandEntity`");

    // 3. Run the spec's post-migration step
    migrationSpec.onPostMigrate(db);
  }
}
