/*
 * Implements NewsDb on Room. It supplies the open helper that creates, checks and migrates fifteen
 * news tables at schema version 20. It also supplies the invalidation tracker over those same
 * tables and one lazily built DAO per accessor. createOpenHelper wires a RoomOpenHelper delegate
 * whose createAllTables, dropAllTables and onValidateSchema name the same table set that
 * createInvalidationTracker and clearAllTables list, so a table change has to be made in all five.
 * The DAO getters share the lock on this instance, and each caches its object in a volatile field
 * after the first call.
 */
package com.telrenia.android.localnews.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.news.dao.Migration16To17;
import app.news.dao.Migration17To18;
import app.news.dao.Migration18To19;
import app.news.dao.Migration19To20;
import app.news.dao.Migration1To2;
import app.news.dao.Migration3To4;
import app.news.dao.Migration4To5;
import app.news.dao.Migration5To6;
import app.news.dao.Migration11To12;
import app.news.dao.Migration13To14;
import app.news.dao.Migration14To15;
import app.news.dao.Migration15To16;
import app.news.dao.NewsMigration7To8;
import app.news.dao.NewsMigration8To9;
import app.news.dao.NewsMigration9To10;
import app.news.dao.CommentDao;
import app.news.dao.CommentRecordDaoImpl;
import app.news.dao.DetailNewsReqDao;
import app.news.dao.DetailNewsReqDaoImpl;
import app.news.dao.FollowNewsDao;
import app.news.dao.FollowNewsDaoImpl;
import app.news.dao.ForyouNewsDao;
import app.news.dao.ForyouNewsDao2;
import app.news.dao.HeadlinesNewsDao;
import app.news.dao.HeadlinesNewsDao2;
import app.news.dao.LocalNewsDao;
import app.news.dao.LocalNewsDao2;
import app.news.dao.MediaNewsDao;
import app.news.dao.MediaNewsDao2;
import app.news.dao.NewestNewsDao;
import app.news.dao.NewsDao;
import app.news.dao.NewsDaoImpl;
import app.news.dao.NewsMediaDao;
import app.news.dao.NewsMediaDao2;
import app.news.dao.SelbeRelDao;
import app.news.dao.SelbeRelDao2;
import app.news.dao.PreferenceNewsDao;
import app.news.dao.PreferenceNewsDaoImpl;
import app.news.dao.SearchNewsDao;
import app.news.dao.SearchNewsDao2;
import app.news.dao.TopNewsDao;
import app.news.dao.TopNewsDao2;
import app.news.dao.TopicNewsDao;
import app.news.dao.TopicNewsDaoImpl;

/**
 * The unchecked suppression covers the raw HashMap and HashSet values built in onValidateSchema,
 * getRequiredTypeConverters and getRequiredAutoMigrationSpecs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDb_Impl extends NewsDb {
    // The schema version Room compares with the one stored in the file is the 20 handed to the
    // delegate in createOpenHelper; this constant is separate from it and holds 0.
    public static final int VERSION = 0;
    // Every DAO field is volatile so the unlocked null check in its getter never sees a half-built
    // instance. Note that the field names do not follow their types: for example,
    // preferenceNewsDao holds the SelbeRelDao2 that selbeRelDao() returns.
    public volatile SelbeRelDao2 preferenceNewsDao;
    // Backs detailNewsReqDao(), not the comment DAO; it stays null until that getter first runs.
    public volatile DetailNewsReqDaoImpl commentRecordDao;
    public volatile TopNewsDao2 topNewsDao;
    // Backs commentDao() and holds the CommentRecordDaoImpl built on that getter's first call.
    public volatile CommentRecordDaoImpl articleDao;
    public volatile NewsDaoImpl newsDao;
    public volatile LocalNewsDao2 localNewsDao2;
    public volatile NewsMediaDao2 newsMediaDao;
    public volatile FollowNewsDaoImpl followNewsDao;
    // Backs preferenceNewsDao(); that getter reads this field with the 2 suffix, not the one above
    // that carries the plain name.
    public volatile PreferenceNewsDaoImpl preferenceNewsDao2;
    // Backs mediaNewsDao(), which stores its MediaNewsDao2 here.
    public volatile MediaNewsDao2 newestNewsDao;
    public volatile SearchNewsDao2 searchNewsDao;
    // Backs foryouNewsDao(); mediaNewsDao() uses the newestNewsDao field instead.
    public volatile ForyouNewsDao2 mediaNewsDao;
    // Backs headlinesNewsDao() with a HeadlinesNewsDao2.
    public volatile HeadlinesNewsDao2 selbeRelDao;
    public volatile TopicNewsDaoImpl topicNewsDao;

    // Returns one shared PreferenceNewsDaoImpl built on first use with this database. The unlocked
    // read serves every call after the first, and only a call that sees null takes the lock. For
    // example, if two threads both see null, the first to get the lock builds the DAO and the
    // second finds the field set on the recheck, so both return the same object.
    @Override
    public final PreferenceNewsDao preferenceNewsDao() {
        PreferenceNewsDaoImpl preferenceNewsDaoImpl;
        if (preferenceNewsDao2 != null) {
            return preferenceNewsDao2;
        }
        // The lock is this database object, shared by every DAO getter here, so the first-time
        // build of one DAO briefly blocks the first-time builds of the others.
        synchronized (this) {
            // Rechecked under the lock because another thread may have filled the field between
            // the unlocked read and entering the block; without the recheck a second instance
            // could replace the first.
            if (preferenceNewsDao2 == null) {
                preferenceNewsDao2 = new PreferenceNewsDaoImpl(this);
            }
            // The result is copied into a local while the lock is held, so the method returns the
            // instance this thread saw set, with a single volatile read.
            preferenceNewsDaoImpl = preferenceNewsDao2;
        }
        return preferenceNewsDaoImpl;
    }

    // Uses the same lazy, lock-on-this steps as preferenceNewsDao() and caches a SearchNewsDao2 in
    // searchNewsDao.
    @Override
    public final SearchNewsDao searchNewsDao() {
        SearchNewsDao2 searchNewsDao2;
        if (searchNewsDao != null) {
            return searchNewsDao;
        }
        synchronized (this) {
            if (searchNewsDao == null) {
                searchNewsDao = new SearchNewsDao2(this);
            }
            searchNewsDao2 = searchNewsDao;
        }
        return searchNewsDao2;
    }

    // Caches a TopNewsDao2 in topNewsDao after the first call; later calls skip the lock.
    @Override
    public final TopNewsDao topNewsDao() {
        TopNewsDao2 topNewsDao2;
        if (topNewsDao != null) {
            return topNewsDao;
        }
        synchronized (this) {
            if (topNewsDao == null) {
                topNewsDao = new TopNewsDao2(this);
            }
            topNewsDao2 = topNewsDao;
        }
        return topNewsDao2;
    }

    // Caches a TopicNewsDaoImpl in topicNewsDao with the same checked-locking steps.
    @Override
    public final TopicNewsDao topicNewsDao() {
        TopicNewsDaoImpl topicNewsDaoImpl;
        if (topicNewsDao != null) {
            return topicNewsDao;
        }
        synchronized (this) {
            if (topicNewsDao == null) {
                topicNewsDao = new TopicNewsDaoImpl(this);
            }
            topicNewsDaoImpl = topicNewsDao;
        }
        return topicNewsDaoImpl;
    }

    // Builds the tracker Room uses to tell observers which tables changed. It knows the fifteen
    // content tables by name, and Room rejects an observer that names a table missing from this
    // list.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty because the schema has no FTS tables whose shadow tables would need mapping to a
        // content table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        // Empty because no views are declared, so no view name has to be expanded into its
        // underlying tables.
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These names must stay in step with the fifteen tables in createAllTables, dropAllTables,
        // onValidateSchema and clearAllTables; room_master_table is left out because it holds
        // Room's bookkeeping, not content.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "news", "local_news", "preference_news", "follow_news", "news_media", "media_news", "search_news", "newest_news", "foryou_news", "headlines_news", "topic_news", "offline_news", "top_news", "comment_record", "detail_news_req_record");
    }

    // Creates the SQLite helper from the configuration Room passes in. A RoomOpenHelper wraps the
    // delegate below, so the file is created, migrated or checked against the expected schema when
    // it is first opened, and the configuration's factory builds the real helper around it.
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration loadRepliesCoroutine) {
        // Version 20 is written into new files and is the target for migrations. The first hash
        // string matches the value createAllTables stores in room_master_table. The second is a
        // legacy hash that Room also accepts as a match. When neither matches the stored hash on
        // open, Room refuses to open the file.
        RoomOpenHelper
                roomOpenHelper = new RoomOpenHelper(loadRepliesCoroutine, new RoomOpenHelper.Delegate(20) {

            // Runs for a new database file and after dropAllTables when the schema is rebuilt;
            // every statement uses IF NOT EXISTS, so tables that already exist keep their rows.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The cast requires a framework-backed database; a SupportSQLiteDatabase from
                // another factory would throw ClassCastException here before any table is made.
                FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) db;
                // The main article table has 48 columns, with id as an autoincrementing primary
                // key, so news_id itself is not unique here. Only full_content may hold NULL.
                // news_id, publish_time and media_id have no default and must be supplied on
                // insert.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `commentator_list` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Like offline_news and top_news, this table has its own autoincrement id, so one
                // news_id can appear in several rows and ids rise in insertion order.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by news_id, so a second insert for the same article conflicts rather than
                // adding a row; category_id has no default and must be given.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`news_id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // Keyed by media_id. insert_time falls back to SQLite's CURRENT_TIMESTAMP text,
                // and show_flag and status start at 1 when not supplied.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `news_media` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `category_top_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `icon_url` TEXT NOT NULL DEFAULT '', `home_url` TEXT NOT NULL DEFAULT '', `about` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `order_num` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `recommend_order_num` INTEGER NOT NULL, `show_flag` INTEGER NOT NULL DEFAULT 1, `follow` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT 'en', `insert_time` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `area1` TEXT NOT NULL DEFAULT '', `area2` TEXT NOT NULL DEFAULT '', `area3` TEXT NOT NULL DEFAULT '', `category_recommend` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 1, `sequence` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`news_id`))");
                // The pair of search_key and link_url may occur only once: a second row with the
                // same key and link conflicts even when its news_id differs.
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))");
                // Rows carry a group number, default 0, and an autoincrement id, so one article
                // can sit in several rows or groups; group is an SQL keyword and needs its
                // backticks.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // headlines_news and topic_news hold only news_id, which is their key, so each
                // holds one row per article.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by the pair recommend_id and reply_id, not by news_id: rows (7, 0) and (7,
                // 3) can both exist, but a second (7, 3) conflicts. The column named like is an
                // SQL keyword and needs its backticks.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
                // Holds news_id, detail_news_id and type with an autoincrement id, so the same
                // pair of ids may be stored more than once.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The single row written next holds the identity hash that RoomOpenHelper compares
                // on each later open.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row at the fixed id, so running this step again
                // after a rebuild overwrites the hash instead of failing.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8dd53d0a72679b9f8c1a4cfb4a16bf1b')");
            }

            // Drops the fifteen content tables; RoomOpenHelper calls it before createAllTables
            // when it rebuilds the schema instead of migrating. room_master_table is kept, and
            // createAllTables rewrites its row.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `local_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `preference_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `follow_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `news_media`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `media_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `search_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `newest_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `foryou_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `headlines_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `topic_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `offline_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `top_news`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `comment_record`");
                ((FrameworkSQLiteDatabase) _db).execSQL("DROP TABLE IF EXISTS `detail_news_req_record`");
                NewsDb_Impl appDatabase = NewsDb_Impl.this;
                int i = NewsDb_Impl.VERSION;
                List<? extends RoomDatabase.Callback> list = appDatabase.mCallbacks;
                // mCallbacks is null when no callback was added on the builder, and the walk is
                // then skipped.
                if (list != null) {
                    int len = list.size();
                    // The callbacks have nothing to run here; each entry is only null-checked.
                    for (int index = 0; index < len; index++) {
                        Objects.requireNonNull(NewsDb_Impl.this.mCallbacks.get(index));
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables on a new file; it walks the
            // registered callbacks the same way dropAllTables does.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                NewsDb_Impl appDatabase = NewsDb_Impl.this;
                int i = NewsDb_Impl.VERSION;
                List<? extends RoomDatabase.Callback> list = appDatabase.mCallbacks;
                if (list != null) {
                    int len = list.size();
                    for (int index = 0; index < len; index++) {
                        Objects.requireNonNull(NewsDb_Impl.this.mCallbacks.get(index));
                    }
                }
            }

            // Runs on each open once creation, migration or validation has succeeded, so the
            // tables it sees match the expected schema.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                NewsDb_Impl appDatabase = NewsDb_Impl.this;
                int i = NewsDb_Impl.VERSION;
                // The open database is stored and the invalidation tracker is attached to it
                // before any callback runs, so callbacks, and any DAO they call, find mDatabase
                // set and the tracker ready.
                appDatabase.mDatabase = _db;
                NewsDb_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> list = NewsDb_Impl.this.mCallbacks;
                if (list != null) {
                    int len = list.size();
                    for (int i2 = 0; i2 < len; i2++) {
                        // Unlike the other two hooks, this one calls each callback's onOpen, in
                        // registration order.
                        NewsDb_Impl.this.mCallbacks.get(i2).onOpen(_db);
                    }
                }
            }

            // Checks an existing file against the fifteen expected tables, one at a time, in
            // createAllTables order. Each expected TableInfo is built from literals and compared
            // with TableInfo.read of the live table. The first table that differs ends the check
            // with a failed result, so later tables are not examined.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 48 equals the number of news columns put below.
                final HashMap<String, TableInfo.Column>
                        hashMap = new HashMap<>(48);
                // The Column arguments are the name, the type, a NOT NULL flag, the position in
                // the primary key (0 when outside it) and the default as SQL text. news_id here is
                // NOT NULL, outside the key and without default, matching the CREATE statement.
                hashMap.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
                hashMap.put("org_img_url", new TableInfo.Column("org_img_url", "TEXT", true, 0, "''", 1));
                hashMap.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, "''", 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
                hashMap.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                hashMap.put("author", new TableInfo.Column("author", "TEXT", true, 0, "''", 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'local'", 1));
                hashMap.put("news_type", new TableInfo.Column("news_type", "TEXT", true, 0, "'image'", 1));
                hashMap.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1));
                hashMap.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, "''", 1));
                hashMap.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                hashMap.put("media_name", new TableInfo.Column("media_name", "TEXT", true, 0, "''", 1));
                hashMap.put("media_icon_url", new TableInfo.Column("media_icon_url", "TEXT", true, 0, "''", 1));
                hashMap.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, "0", 1));
                hashMap.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
                hashMap.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1));
                hashMap.put("media_home_url", new TableInfo.Column("media_home_url", "TEXT", true, 0, "''", 1));
                hashMap.put("content_total_length", new TableInfo.Column("content_total_length", "INTEGER", true, 0, "0", 1));
                // The only nullable column in news; it mirrors full_content in createAllTables,
                // which has DEFAULT '' but no NOT NULL, so changing one side alone fails
                // validation.
                hashMap.put("full_content", new TableInfo.Column("full_content", "TEXT", false, 0, "''", 1));
                hashMap.put("voice_id", new TableInfo.Column("voice_id", "TEXT", true, 0, "''", 1));
                hashMap.put("push_shown", new TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1));
                hashMap.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", 1));
                hashMap.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, "''", 1));
                hashMap.put("duplicate_show", new TableInfo.Column("duplicate_show", "INTEGER", true, 0, "0", 1));
                hashMap.put("hot_word_flag", new TableInfo.Column("hot_word_flag", "INTEGER", true, 0, "0", 1));
                hashMap.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, "0", 1));
                hashMap.put("read_count", new TableInfo.Column("read_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, "''", 1));
                hashMap.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, "0", 1));
                hashMap.put("area_keywords", new TableInfo.Column("area_keywords", "TEXT", true, 0, "''", 1));
                hashMap.put("image_size", new TableInfo.Column("image_size", "TEXT", true, 0, "''", 1));
                hashMap.put("hot_comment", new TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1));
                hashMap.put("is_web_view", new TableInfo.Column("is_web_view", "INTEGER", true, 0, "0", 1));
                hashMap.put("article_tags", new TableInfo.Column("article_tags", "TEXT", true, 0, "''", 1));
                hashMap.put("cover_list", new TableInfo.Column("cover_list", "TEXT", true, 0, "''", 1));
                hashMap.put("custom_info", new TableInfo.Column("custom_info", "TEXT", true, 0, "''", 1));
                hashMap.put("hot_tags", new TableInfo.Column("hot_tags", "TEXT", true, 0, "''", 1));
                hashMap.put("category_tags", new TableInfo.Column("category_tags", "TEXT", true, 0, "''", 1));
                hashMap.put("push_group", new TableInfo.Column("push_group", "INTEGER", true, 0, "0", 1));
                hashMap.put("commentator_list", new TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1));
                hashMap.put("last_read_time", new TableInfo.Column("last_read_time", "INTEGER", true, 0, "0", 1));
                // Key position 1 on its own makes id the table's whole primary key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The first set holds foreign keys and the second holds indices; news declares
                // neither, so a foreign key or index found on disk makes the comparison fail.
                final HashSet hashSet = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("news", hashMap, hashSet, hashSet2);
                // Reads the columns, foreign keys and indices that SQLite reports for the live
                // news table.
                TableInfo read = TableInfo.read(_db, "news");
                if (!tableInfo.equals(read)) {
                    // The message names the table and its model class and prints both
                    // descriptions, so a failure shows what differs; Room turns a failed result
                    // into an exception, and the database does not open.
                    return new RoomOpenHelper.ValidationResult(false, "news(com.telrenia.android.localnews.model.News).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                final HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(2);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet3 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("local_news", hashMap2, hashSet3, hashSet4);
                TableInfo read2 = TableInfo.read(_db, "local_news");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_news(com.telrenia.android.localnews.model.LocalNews).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                final HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(3);
                // Here news_id is key position 1, the only primary key of preference_news, whereas
                // in news id plays that role.
                hashMap3.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                hashMap3.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, "''", 1));
                final HashSet hashSet5 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet6 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("preference_news", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(_db, "preference_news");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "preference_news(com.telrenia.android.localnews.model.PreferenceNews).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                final HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(2);
                hashMap4.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap4.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                final HashSet hashSet7 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet8 = new HashSet(0);
                TableInfo tableInfo4 = new TableInfo("follow_news", hashMap4, hashSet7, hashSet8);
                TableInfo read4 = TableInfo.read(_db, "follow_news");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "follow_news(com.telrenia.android.localnews.model.FollowNews).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                final HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(21);
                hashMap5.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 1, null, 1));
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
                hashMap5.put("category_top_id", new TableInfo.Column("category_top_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, "''", 1));
                hashMap5.put("home_url", new TableInfo.Column("home_url", "TEXT", true, 0, "''", 1));
                hashMap5.put("about", new TableInfo.Column("about", "TEXT", true, 0, "''", 1));
                hashMap5.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, "''", 1));
                hashMap5.put("order_num", new TableInfo.Column("order_num", "INTEGER", true, 0, null, 1));
                hashMap5.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, 1));
                hashMap5.put("recommend_order_num", new TableInfo.Column("recommend_order_num", "INTEGER", true, 0, null, 1));
                hashMap5.put("show_flag", new TableInfo.Column("show_flag", "INTEGER", true, 0, "1", 1));
                hashMap5.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, "0", 1));
                hashMap5.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, "'en'", 1));
                // The default is compared as the text CURRENT_TIMESTAMP, exactly as written in the
                // CREATE statement.
                hashMap5.put("insert_time", new TableInfo.Column("insert_time", "TEXT", true, 0, "CURRENT_TIMESTAMP", 1));
                hashMap5.put("area1", new TableInfo.Column("area1", "TEXT", true, 0, "''", 1));
                hashMap5.put("area2", new TableInfo.Column("area2", "TEXT", true, 0, "''", 1));
                hashMap5.put("area3", new TableInfo.Column("area3", "TEXT", true, 0, "''", 1));
                hashMap5.put("category_recommend", new TableInfo.Column("category_recommend", "INTEGER", true, 0, "0", 1));
                hashMap5.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "1", 1));
                hashMap5.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "0", 1));
                final HashSet hashSet9 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet10 = new HashSet(0);
                TableInfo tableInfo5 = new TableInfo("news_media", hashMap5, hashSet9, hashSet10);
                TableInfo read5 = TableInfo.read(_db, "news_media");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "news_media(com.telrenia.android.localnews.model.NewsMedia).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                final HashMap<String, TableInfo.Column> hashMap6 = new HashMap<>(2);
                hashMap6.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap6.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                final HashSet hashSet11 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet12 = new HashSet(0);
                TableInfo tableInfo6 = new TableInfo("media_news", hashMap6, hashSet11, hashSet12);
                TableInfo read6 = TableInfo.read(_db, "media_news");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_news(com.telrenia.android.localnews.model.MediaNews).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                final HashMap<String, TableInfo.Column> hashMap7 = new HashMap<>(3);
                hashMap7.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap7.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, "''", 1));
                hashMap7.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                final HashSet hashSet13 = new HashSet(0);
                final HashSet hashSet14 = new HashSet(1);
                // The expected index is unique, over search_key then link_url, both ascending, and
                // its name must equal the one in createAllTables.
                hashSet14.add(new TableInfo.Index("index_search_news_search_key_link_url", true, Arrays.asList("search_key", "link_url"), Arrays.asList("ASC", "ASC")));
                TableInfo tableInfo7 = new TableInfo("search_news", hashMap7, hashSet13, hashSet14);
                TableInfo read7 = TableInfo.read(_db, "search_news");
                if (!tableInfo7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_news(com.telrenia.android.localnews.model.SearchNews).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                }
                final HashMap<String, TableInfo.Column> hashMap8 = new HashMap<>(3);
                hashMap8.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap8.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, "0", 1));
                hashMap8.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, "0", 1));
                final HashSet hashSet15 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet16 = new HashSet(0);
                TableInfo tableInfo8 = new TableInfo("newest_news", hashMap8, hashSet15, hashSet16);
                TableInfo read8 = TableInfo.read(_db, "newest_news");
                if (!tableInfo8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, "newest_news(com.telrenia.android.localnews.model.NewestNews).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
                }
                final HashMap<String, TableInfo.Column> hashMap9 = new HashMap<>(3);
                // news_id sits outside the key (position 0) because foryou_news uses id as its
                // key.
                hashMap9.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap9.put("group", new TableInfo.Column("group", "INTEGER", true, 0, "0", 1));
                hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet17 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet18 = new HashSet(0);
                TableInfo tableInfo9 = new TableInfo("foryou_news", hashMap9, hashSet17, hashSet18);
                TableInfo read9 = TableInfo.read(_db, "foryou_news");
                if (!tableInfo9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, "foryou_news(com.telrenia.android.localnews.model.ForyouNews).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
                }
                final HashMap<String, TableInfo.Column> hashMap10 = new HashMap<>(1);
                hashMap10.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet19 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet20 = new HashSet(0);
                TableInfo tableInfo10 = new TableInfo("headlines_news", hashMap10, hashSet19, hashSet20);
                TableInfo read10 = TableInfo.read(_db, "headlines_news");
                if (!tableInfo10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, "headlines_news(com.telrenia.android.localnews.model.HeadlinesNews).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
                }
                final HashMap<String, TableInfo.Column> hashMap11 = new HashMap<>(1);
                hashMap11.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet21 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet22 = new HashSet(0);
                TableInfo tableInfo11 = new TableInfo("topic_news", hashMap11, hashSet21, hashSet22);
                TableInfo read11 = TableInfo.read(_db, "topic_news");
                if (!tableInfo11.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult(false, "topic_news(com.telrenia.android.localnews.model.TopicNews).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
                }
                final HashMap<String, TableInfo.Column> hashMap12 = new HashMap<>(2);
                hashMap12.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap12.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet23 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet24 = new HashSet(0);
                TableInfo tableInfo12 = new TableInfo("offline_news", hashMap12, hashSet23, hashSet24);
                TableInfo read12 = TableInfo.read(_db, "offline_news");
                if (!tableInfo12.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_news(com.telrenia.android.localnews.model.SelbeRel).\n Expected:\n" + tableInfo12 + "\n Found:\n" + read12);
                }
                final HashMap<String, TableInfo.Column> hashMap13 = new HashMap<>(2);
                hashMap13.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap13.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet25 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet26 = new HashSet(0);
                TableInfo tableInfo13 = new TableInfo("top_news", hashMap13, hashSet25, hashSet26);
                TableInfo read13 = TableInfo.read(_db, "top_news");
                if (!tableInfo13.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult(false, "top_news(com.telrenia.android.localnews.model.TopNews).\n Expected:\n" + tableInfo13 + "\n Found:\n" + read13);
                }
                final HashMap<String, TableInfo.Column> hashMap14 = new HashMap<>(5);
                hashMap14.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // recommend_id is key position 1 and reply_id is position 2, matching PRIMARY
                // KEY(`recommend_id`, `reply_id`); swapped positions would no longer match the
                // table.
                hashMap14.put("recommend_id", new TableInfo.Column("recommend_id", "INTEGER", true, 1, null, 1));
                hashMap14.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 2, null, 1));
                hashMap14.put("show", new TableInfo.Column("show", "INTEGER", true, 0, "1", 1));
                hashMap14.put("like", new TableInfo.Column("like", "INTEGER", true, 0, "0", 1));
                final HashSet hashSet27 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet28 = new HashSet(0);
                TableInfo tableInfo14 = new TableInfo("comment_record", hashMap14, hashSet27, hashSet28);
                TableInfo read14 = TableInfo.read(_db, "comment_record");
                if (!tableInfo14.equals(read14)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_record(com.telrenia.android.localnews.model.CommentRecord).\n Expected:\n" + tableInfo14 + "\n Found:\n" + read14);
                }
                final HashMap<String, TableInfo.Column> hashMap15 = new HashMap<>(4);
                hashMap15.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap15.put("detail_news_id", new TableInfo.Column("detail_news_id", "INTEGER", true, 0, null, 1));
                hashMap15.put("type", new TableInfo.Column("type", "TEXT", true, 0, "''", 1));
                hashMap15.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet hashSet29 = new HashSet(0);
                final HashSet<TableInfo.Index> hashSet30 = new HashSet(0);
                TableInfo tableInfo15 = new TableInfo("detail_news_req_record", hashMap15, hashSet29, hashSet30);
                TableInfo read15 = TableInfo.read(_db, "detail_news_req_record");
                if (!tableInfo15.equals(read15)) {
                    return new RoomOpenHelper.ValidationResult(false, "detail_news_req_record(com.telrenia.android.localnews.model.DetailNewsReqRecord).\n Expected:\n" + tableInfo15 + "\n Found:\n" + read15);
                }
                // Reached only when all fifteen tables matched; the null means there is no failure
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Removes Room's FTS content-sync triggers before migrations run; this schema has no
            // FTS tables, so there are normally none to drop.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing is restored after migrations, since these tables need no FTS triggers.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "8dd53d0a72679b9f8c1a4cfb4a16bf1b", "525b6002b050d573f36783fbc7c13df1");
        // Context and name come from the builder's configuration; a null name gives an in-memory
        // database instead of a file.
        Context context = loadRepliesCoroutine.context;
        String str = loadRepliesCoroutine.name;
        // The helper cannot be built without a context, so a null context ends here with
        // IllegalArgumentException and never reaches the factory.
        if (context != null) {
            // The factory builds the helper from the context, the name and the RoomOpenHelper as
            // its callback; the two false flags leave the no-backup directory and data-loss
            // recovery off.
            return loadRepliesCoroutine.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, roomOpenHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // Deletes every row of the fifteen content tables in one transaction, then compacts the file;
    // room_master_table keeps its hash.
    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because this
        // blocking work would stall the UI.
        super.assertNotMainThread();
        // The writable database is fetched before the try, so a failure to open it throws without
        // calling endTransaction on a transaction that never began.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Using the RoomDatabase transaction methods rather than the raw database's lets the
            // invalidation tracker sync first and tell observers about the cleared tables after
            // the transaction ends.
            super.beginTransaction();
            // No foreign keys link these tables, so the order of the deletes does not change the
            // result.
            _db.execSQL("DELETE FROM `news`");
            _db.execSQL("DELETE FROM `local_news`");
            _db.execSQL("DELETE FROM `preference_news`");
            _db.execSQL("DELETE FROM `follow_news`");
            _db.execSQL("DELETE FROM `news_media`");
            _db.execSQL("DELETE FROM `media_news`");
            _db.execSQL("DELETE FROM `search_news`");
            _db.execSQL("DELETE FROM `newest_news`");
            _db.execSQL("DELETE FROM `foryou_news`");
            _db.execSQL("DELETE FROM `headlines_news`");
            _db.execSQL("DELETE FROM `topic_news`");
            _db.execSQL("DELETE FROM `offline_news`");
            _db.execSQL("DELETE FROM `top_news`");
            _db.execSQL("DELETE FROM `comment_record`");
            _db.execSQL("DELETE FROM `detail_news_req_record`");
            // Reached only if every DELETE succeeded; if one throws, endTransaction rolls back all
            // of them, and no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when this method runs within an outer
            // transaction the rows are deleted but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the type converter classes it needs; every list is empty, so Room
    // expects no converter instances for any of the fifteen DAOs.
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(NewsDao.class, Collections.emptyList());
        hashMap.put(NewsMediaDao.class, Collections.emptyList());
        hashMap.put(LocalNewsDao.class, Collections.emptyList());
        hashMap.put(FollowNewsDao.class, Collections.emptyList());
        hashMap.put(PreferenceNewsDao.class, Collections.emptyList());
        hashMap.put(MediaNewsDao.class, Collections.emptyList());
        hashMap.put(SearchNewsDao.class, Collections.emptyList());
        hashMap.put(NewestNewsDao.class, Collections.emptyList());
        hashMap.put(ForyouNewsDao.class, Collections.emptyList());
        hashMap.put(HeadlinesNewsDao.class, Collections.emptyList());
        hashMap.put(TopicNewsDao.class, Collections.emptyList());
        hashMap.put(SelbeRelDao.class, Collections.emptyList());
        hashMap.put(DetailNewsReqDao.class, Collections.emptyList());
        hashMap.put(TopNewsDao.class, Collections.emptyList());
        hashMap.put(CommentDao.class, Collections.emptyList());
        return hashMap;
    }

    // Caches its CommentRecordDaoImpl in articleDao, a field whose name does not mention comments.
    @Override
    public final CommentDao commentDao() {
        CommentRecordDaoImpl commentRecordDaoImpl;
        if (articleDao != null) {
            return articleDao;
        }
        synchronized (this) {
            if (articleDao == null) {
                articleDao = new CommentRecordDaoImpl(this);
            }
            commentRecordDaoImpl = articleDao;
        }
        return commentRecordDaoImpl;
    }

    // Caches a DetailNewsReqDaoImpl in the field named commentRecordDao, while the comment DAO
    // lives in articleDao.
    @Override
    public final DetailNewsReqDao detailNewsReqDao() {
        DetailNewsReqDaoImpl detailNewsReqDaoImpl;
        if (commentRecordDao != null) {
            return commentRecordDao;
        }
        synchronized (this) {
            if (commentRecordDao == null) {
                commentRecordDao = new DetailNewsReqDaoImpl(this);
            }
            detailNewsReqDaoImpl = commentRecordDao;
        }
        return detailNewsReqDaoImpl;
    }

    // Caches a FollowNewsDaoImpl in followNewsDao under the shared lock on this database.
    @Override
    public final FollowNewsDao followNewsDao() {
        FollowNewsDaoImpl followNewsDaoImpl;
        if (followNewsDao != null) {
            return followNewsDao;
        }
        synchronized (this) {
            if (followNewsDao == null) {
                followNewsDao = new FollowNewsDaoImpl(this);
            }
            followNewsDaoImpl = followNewsDao;
        }
        return followNewsDaoImpl;
    }

    // Stores its ForyouNewsDao2 in mediaNewsDao, while mediaNewsDao() uses newestNewsDao.
    @Override
    public final ForyouNewsDao foryouNewsDao() {
        ForyouNewsDao2 foryouNewsDao;
        if (mediaNewsDao != null) {
            return mediaNewsDao;
        }
        synchronized (this) {
            if (mediaNewsDao == null) {
                mediaNewsDao = new ForyouNewsDao2(this);
            }
            foryouNewsDao = mediaNewsDao;
        }
        return foryouNewsDao;
    }

    // Stores its HeadlinesNewsDao2 in the field named selbeRelDao.
    @Override
    public final HeadlinesNewsDao headlinesNewsDao() {
        HeadlinesNewsDao2 headlinesNewsDao;
        if (selbeRelDao != null) {
            return selbeRelDao;
        }
        synchronized (this) {
            if (selbeRelDao == null) {
                selbeRelDao = new HeadlinesNewsDao2(this);
            }
            headlinesNewsDao = selbeRelDao;
        }
        return headlinesNewsDao;
    }

    // Caches a LocalNewsDao2 in localNewsDao2 after the first call.
    @Override
    public final LocalNewsDao localNewsDao() {
        LocalNewsDao2 localNewsDao;
        if (localNewsDao2 != null) {
            return localNewsDao2;
        }
        synchronized (this) {
            if (localNewsDao2 == null) {
                localNewsDao2 = new LocalNewsDao2(this);
            }
            localNewsDao = localNewsDao2;
        }
        return localNewsDao;
    }

    // Caches a MediaNewsDao2 in the field named newestNewsDao.
    @Override
    public final MediaNewsDao mediaNewsDao() {
        MediaNewsDao2 tempUserDao;
        if (newestNewsDao != null) {
            return newestNewsDao;
        }
        synchronized (this) {
            if (newestNewsDao == null) {
                newestNewsDao = new MediaNewsDao2(this);
            }
            tempUserDao = newestNewsDao;
        }
        return tempUserDao;
    }

    // Caches the NewsDaoImpl in newsDao; like every getter here, it passes this database to the
    // DAO's constructor.
    @Override
    public final NewsDao newsDao() {
        NewsDaoImpl newsDaoImpl;
        if (newsDao != null) {
            return newsDao;
        }
        synchronized (this) {
            if (newsDao == null) {
                newsDao = new NewsDaoImpl(this);
            }
            newsDaoImpl = newsDao;
        }
        return newsDaoImpl;
    }

    // Caches a NewsMediaDao2 in newsMediaDao after the first call.
    @Override
    public final NewsMediaDao newsMediaDao() {
        NewsMediaDao2 newsMediaDaoImpl;
        if (newsMediaDao != null) {
            return newsMediaDao;
        }
        synchronized (this) {
            if (newsMediaDao == null) {
                newsMediaDao = new NewsMediaDao2(this);
            }
            newsMediaDaoImpl = newsMediaDao;
        }
        return newsMediaDaoImpl;
    }

    // When editing any of these getters, keep the unlocked check, the recheck under the lock and
    // the field it reads the same, or one DAO can end up with two instances.
    @Override
    public final SelbeRelDao selbeRelDao() {
        SelbeRelDao2 selbeRelDao;
        if (preferenceNewsDao != null) {
            return preferenceNewsDao;
        }
        synchronized (this) {
            if (preferenceNewsDao == null) {
                preferenceNewsDao = new SelbeRelDao2(this);
            }
            selbeRelDao = preferenceNewsDao;
        }
        return selbeRelDao;
    }

    // Supplies fifteen migration objects, created anew on each call; Room picks among them by
    // their start and end versions when the stored version is below 20.
    // getRequiredAutoMigrationSpecs asks for no spec classes, so the specs map passed in holds
    // nothing this list needs.
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[]{new Migration1To2(), new Migration3To4(), new Migration4To5(), new Migration5To6(), new NewsMigration7To8(), new NewsMigration8To9(), new NewsMigration9To10(), new Migration11To12(), new Migration13To14(), new Migration14To15(), new Migration15To16(), new Migration16To17(), new Migration17To18(), new Migration18To19(), new Migration19To20()});
    }

    // The empty set tells Room that none of the automatic migrations needs a spec instance from
    // the builder.
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

}
