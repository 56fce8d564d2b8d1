/*
 * Moves schema 6 to 7 by dropping both paint tables and then running the attached spec's
 * post-migration hook.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 6→7: 删除 AiPaintSizeEntity 和 AiPaintStyleEntity 表
 */
public final class DropPaintTablesMigration extends Migration {
  public final AutoMigrationSpec migrationSpec = new MyDataBase.DeletePaintTablesMigration();

  public DropPaintTablesMigration() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // These DROP statements have no IF EXISTS, so each fails if its table is missing; this step
    // relies on 4→5 having created both.
    db.execSQL("DROP TABLE `AiPaintSizeEntity`");
    db.execSQL("DROP TABLE `AiPaintStyleEntity`");
    migrationSpec.onPostMigrate(db);
  }
}
