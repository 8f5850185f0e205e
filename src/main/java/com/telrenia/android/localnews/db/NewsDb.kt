/*
 * Room database for news, comments, media and related tables, with one abstract DAO accessor per
 * table group that Room generates. getInstance builds one shared "news.db" instance on first use
 * with double-checked locking.
 */
package com.telrenia.android.localnews.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.sync.Mutex
import app.news.dao.CommentDao
import app.news.dao.DetailNewsReqDao
import app.news.dao.FollowNewsDao
import app.news.dao.ForyouNewsDao
import app.news.dao.HeadlinesNewsDao
import app.news.dao.LocalNewsDao
import app.news.dao.MediaNewsDao
import app.news.dao.NewsDao
import app.news.dao.NewsDatabaseMigrations
import app.news.dao.NewsMediaDao
import app.news.dao.SelbeRelDao
import app.news.dao.PreferenceNewsDao
import app.news.dao.SearchNewsDao
import app.news.dao.TopNewsDao
import app.news.dao.TopicNewsDao

abstract class NewsDb : RoomDatabase() {

    abstract fun commentDao(): CommentDao

    abstract fun detailNewsReqDao(): DetailNewsReqDao

    abstract fun followNewsDao(): FollowNewsDao

    abstract fun foryouNewsDao(): ForyouNewsDao

    abstract fun headlinesNewsDao(): HeadlinesNewsDao

    abstract fun localNewsDao(): LocalNewsDao

    abstract fun mediaNewsDao(): MediaNewsDao

    abstract fun newsDao(): NewsDao

    abstract fun newsMediaDao(): NewsMediaDao

    abstract fun selbeRelDao(): SelbeRelDao

    abstract fun preferenceNewsDao(): PreferenceNewsDao

    abstract fun searchNewsDao(): SearchNewsDao

    abstract fun topNewsDao(): TopNewsDao

    abstract fun topicNewsDao(): TopicNewsDao

    companion object {

        @JvmField
        @Volatile
        var instance: NewsDb? = null

        /**
         * A shared coroutine Mutex exposed as a static field; nothing in this class locks it.
         */
        @JvmField
        val mutex = Mutex()

        fun getInstance(context: Context): NewsDb {
            return instance ?: synchronized(this) {
                // A thread that waited on the lock while another built the database returns that
                // instance instead of building a second one.
                instance?.let { return it }
                // Only the 2→3, 6→7, 10→11 and 12→13 steps have migrations; any upgrade without a
                // path falls back to dropping and recreating the tables, so stored data is lost.
                val db = Room.databaseBuilder(context, NewsDb::class.java, "news.db")
                    .addMigrations(
                        NewsDatabaseMigrations.MIGRATION_2_3,
                        NewsDatabaseMigrations.MIGRATION_6_7,
                        NewsDatabaseMigrations.MIGRATION_10_11,
                        NewsDatabaseMigrations.MIGRATION_12_13
                    )
                    .fallbackToDestructiveMigration()
                    .build()
                instance = db
                db
            }
        }
    }
}
