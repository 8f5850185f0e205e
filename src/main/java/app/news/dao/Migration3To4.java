package app.news.dao;

import androidx.annotation.NonNull;

import migration.DatabaseMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqliteframework.FrameworkDatabase;

public final class Migration3To4 extends DatabaseMigration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) database;
        // SQLite adds one column per ALTER, hence three statements. Existing news_media rows get
        // '' in each.
        frameworkDatabase.execSql("ALTER TABLE `news_media` ADD COLUMN `area1` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news_media` ADD COLUMN `area2` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news_media` ADD COLUMN `area3` TEXT NOT NULL DEFAULT ''");
    }
}
