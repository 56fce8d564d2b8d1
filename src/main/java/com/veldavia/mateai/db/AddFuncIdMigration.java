/*
 * Moves schema 1 to 2 by adding funcId to ChatRecordEntity. SQLite needs the non-null default for
 * a NOT NULL column, and it gives existing rows 0.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 1→2: 给 ChatRecordEntity 添加 funcId 字段
 */
public final class AddFuncIdMigration extends Migration {
  public AddFuncIdMigration() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `ChatRecordEntity` ADD COLUMN `funcId` INTEGER NOT NULL DEFAULT 0");
  }
}
