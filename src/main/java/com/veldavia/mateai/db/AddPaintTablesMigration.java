/*
 * Moves schema 4 to 5 by adding a nullable promptTool column to ChatRecordEntity, so existing rows
 * hold null. It also creates the two paint tables, which the 6→7 step later drops.
 */
package com.veldavia.mateai.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration 4→5: 添加 ChatRecordEntity.promptTool 列，创建 AiPaintSizeEntity 和 AiPaintStyleEntity 表
 */
public final class AddPaintTablesMigration extends Migration {
  public AddPaintTablesMigration() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The explicit DEFAULT null matters because the schema check in MyDataBase_Impl expects the
    // default text "null" for this column.
    db.execSQL("ALTER TABLE `ChatRecordEntity` ADD COLUMN `promptTool` TEXT DEFAULT null");
    db.execSQL("CREATE TABLE IF NOT EXISTS `AiPaintSizeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isExample` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `AiPaintStyleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `styleExample` TEXT, `styleName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL)");
  }
}
