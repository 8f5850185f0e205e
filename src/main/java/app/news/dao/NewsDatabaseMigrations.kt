/*
 * Room schema migrations for the news database, one class per version step, with a single instance
 * of each held as a property. Each step runs plain SQL on the SupportSQLiteDatabase passed to
 * migrate. Step 2→3 rebuilds the news table with a create, copy, drop and rename sequence. Step
 * 10→11 adds a column and recreates the foryou_news and local_news index tables. Steps 6→7 and
 * 12→13 only add columns with defaults.
 */
package app.news.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema migrations of the news database.
 */
object NewsDatabaseMigrations {

    val MIGRATION_2_3 = Migration2To3()

    val MIGRATION_6_7 = Migration6To7()

    val MIGRATION_10_11 = Migration10To11()

    val MIGRATION_12_13 = Migration12To13()

    /**
     * Rebuilds the news table with column defaults, keeping the existing rows.
     */
    class Migration2To3 : Migration(2, 3) {
        // SQLite's ALTER TABLE cannot add defaults to existing columns, so the table is rebuilt in
        // order: create newsTemp, copy rows, drop news, rename.
        override fun migrate(database: SupportSQLiteDatabase) {
            // publish_time and media_id are NOT NULL with no default, so any old row with a null
            // in either makes the copy below fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS newsTemp " + "(" +
                    "`news_id` INTEGER NOT NULL, " +
                    "`title` TEXT NOT NULL DEFAULT '', " +
                    "`org_img_url` TEXT NOT NULL DEFAULT '', " +
                    "`img_url` TEXT NOT NULL DEFAULT '', " +
                    "`content` TEXT NOT NULL DEFAULT '', " +
                    "`link_url` TEXT NOT NULL DEFAULT '', " +
                    "`author` TEXT NOT NULL DEFAULT '', " +
                    "`type` TEXT NOT NULL DEFAULT 'image', " +
                    "`news_type` TEXT NOT NULL DEFAULT 'local', " +
                    "`like_count` INTEGER NOT NULL DEFAULT 0, " +
                    "`publish_time` INTEGER NOT NULL, " +
                    "`video_id` TEXT NOT NULL DEFAULT '', " +
                    "`media_id` INTEGER NOT NULL, " +
                    "`media_name` TEXT NOT NULL DEFAULT '', " +
                    "`media_icon_url` TEXT NOT NULL DEFAULT ''," +
                    " `followed` INTEGER NOT NULL DEFAULT 0, " +
                    "`comment_count` INTEGER NOT NULL DEFAULT 0, " +
                    "`is_read` INTEGER NOT NULL DEFAULT 0, " +
                    "`media_home_url` TEXT NOT NULL DEFAULT ''," +
                    " `content_total_length` INTEGER NOT NULL DEFAULT 0, " +
                    "`full_content` TEXT DEFAULT '', " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ")")

            //copy the data of the news table into the temp table
            database.execSQL("INSERT INTO newsTemp(news_id, title, org_img_url, img_url, content, link_url, author, "
                    + "type, news_type, like_count, publish_time, video_id, media_id, media_name, "
                    + "media_icon_url, followed, comment_count, is_read, media_home_url)"
                    + "                            select  news_id, title, org_img_url, img_url, content, link_url, author, "
                    + "type, news_type, like_count, publish_time, video_id, media_id, media_name, "
                    + "media_icon_url, followed, comment_count, is_read, media_home_url from news")

            //delete news table and rename temp table to news
            database.execSQL("DROP TABLE news")
            // The rename must come after the DROP, because the name news has to be free. Rows
            // copied without id get new AUTOINCREMENT ids, and content_total_length and
            // full_content take their defaults.
            database.execSQL("ALTER TABLE newsTemp"
                    + " RENAME TO news")
        }
    }

    /**
     * Adding a NOT NULL column needs the DEFAULT, which gives every existing row an empty
     * voice_id.
     */
    class Migration6To7 : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE news ADD COLUMN `voice_id` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Both index tables are dropped and recreated empty, so their rows are lost. The feed queries
     * that join them return nothing until the tables are filled again.
     */
    class Migration10To11 : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE news ADD COLUMN `hot_word_flag`  INTEGER NOT NULL DEFAULT 0")

            database.execSQL("DROP TABLE foryou_news")
            database.execSQL("CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")

            database.execSQL("DROP TABLE local_news")
            database.execSQL("CREATE TABLE IF NOT EXISTS local_news (`news_id` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    /**
     * Existing rows get create_time 0, update_time 0, category_id 0 and empty tags.
     */
    class Migration12To13 : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE news ADD COLUMN `create_time`  INTEGER NOT NULL DEFAULT 0")

            database.execSQL("ALTER TABLE news ADD COLUMN `update_time`  INTEGER NOT NULL DEFAULT 0")

            database.execSQL("ALTER TABLE news ADD COLUMN `tags` TEXT NOT NULL DEFAULT ''")

            database.execSQL("ALTER TABLE news ADD COLUMN `category_id` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
