package app.news.dao;

import androidx.annotation.NonNull;

import migration.DatabaseMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqliteframework.FrameworkDatabase;

public final class Migration1To2 extends DatabaseMigration {
    public Migration1To2() {
        super(1, 2);
    }

    /**
     * Existing news_media rows get show_flag 1, not 0 as most flags added later do.
     */
    @Override // migration.DatabaseMigration
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        ((FrameworkDatabase) database).execSql("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }
}
