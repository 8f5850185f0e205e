package app.news.dao;

import androidx.annotation.NonNull;

import migration.DatabaseMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqliteframework.FrameworkDatabase;

public final class Migration18To19 extends DatabaseMigration {
    public Migration18To19() {
        super(18, 19);
    }

    @Override // migration.DatabaseMigration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) database;
        // ADD COLUMN takes one column per statement, and each NOT NULL column needs a default.
        // Existing news rows get '' for the text columns and 0 for is_web_view.
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `category_tags` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `cover_list` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `custom_info` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `hot_tags` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `is_web_view` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `article_tags` TEXT NOT NULL DEFAULT ''");
    }
}
