/*
 * Moves schema 8 to 9 by appending reasonContent to ChatRecordEntity. Old rows get an empty
 * string, matching the "''" default that validation expects.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 8→9: 为 ChatRecordEntity 添加 reasonContent 字段
 */
public final class AddReasonContentMigration extends Migration {
  public AddReasonContentMigration() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `ChatRecordEntity` ADD COLUMN `reasonContent` TEXT NOT NULL DEFAULT ''");
  }
}
