package app.news.dao;

import androidx.annotation.NonNull;

import migration.DatabaseMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqliteframework.FrameworkDatabase;

public final class Migration4To5 extends DatabaseMigration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override // migration.DatabaseMigration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        FrameworkDatabase frameworkDatabase = (FrameworkDatabase) database;
        // news gets is_shown while newest_news gets is_show. Queries must use each table's own
        // spelling.
        frameworkDatabase.execSql("ALTER TABLE `news` ADD COLUMN `is_shown` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSql("ALTER TABLE `newest_news` ADD COLUMN `is_hot` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSql("ALTER TABLE `newest_news` ADD COLUMN `is_show` INTEGER NOT NULL DEFAULT 0");
        // foryou_news starts with news_id as its only column. A later step adds `group`.
        frameworkDatabase.execSql("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
    }
}
