/*
 * Maps schema 5 to 6 without changing anything, so the migration chain from version 1 to 9 has no
 * gap.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 5→6: 无操作迁移
 */
public final class NoOpMigration extends Migration {
  public NoOpMigration() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Intentionally empty
  }
}
