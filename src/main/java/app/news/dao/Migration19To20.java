package app.news.dao;

import androidx.annotation.NonNull;

import migration.DatabaseMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqliteframework.FrameworkDatabase;

public final class Migration19To20 extends DatabaseMigration {
    public Migration19To20() {
        super(19, 20);
    }

    @Override // migration.DatabaseMigration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) database;
        // Existing news rows get push_group 0 and last_read_time 0.
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `push_group` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `commentator_list` TEXT NOT NULL DEFAULT ''");
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `last_read_time` INTEGER NOT NULL DEFAULT 0");
        // `group` is an SQL keyword. It stays quoted here, and any raw SQL on foryou_news must
        // quote it too.
        frameworkDatabase.execSql("ALTER TABLE `foryou_news` ADD COLUMN `group` INTEGER NOT NULL DEFAULT 0");
    }
}
