/*
 * A Room data access interface for the local news table. Most abstract members carry no SQL here.
 * The annotated queries join news with per-feed index tables (foryou_news, local_news,
 * preference_news, headlines_news, follow_news, topic_news, search_news, offline_news) by news_id,
 * and several of them return rows in index-row id order, which is fetch order. One news_id can
 * have several news rows, for example a feed row and a 'favor' row, so updates keyed by news_id or
 * media_id touch every copy. The one default method, insertOrUpdate, merges a fetched article into
 * the table while holding NewsDb.mutex. It does so with findNews, findNewsSuspend, insertNews and
 * updateNewsArray, which an implementation must supply.
 */
package app.news.dao

import android.text.TextUtils
import androidx.paging.PagingSource
import androidx.room.Query
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import app.news.util.CrashReporter

/**
 * Data access for news articles stored locally.
 */
interface NewsDao {

    fun getNewsCount(): Int

    fun getNewsListByType(newsType: String, id: Long): List<News>

    fun getNewsListSince(time: Long, newsType: String): List<News>

    fun getFirstNewsByType(newsType: String, time: Long): News?

    fun getNewsIdsAll(): List<News>

    fun getNewsByIdOrNull(newsId: Long): News?

    suspend fun findNewsSuspend(newsId: Long): News?

    suspend fun findNewsByTitle(newsId: Long, type: String, title: String): News?

    fun getNewsByIdNow(newsId: Long): News?

    suspend fun getTopNewsTitles(id: Long): List<News>

    fun getNewsTitles(): List<News>

    fun getNewsListOlder(newsType: String, id: Long): List<News>

    suspend fun getNewsListSuspend(id: Long): List<News>

    fun getNewsFeed(id: Long, newsType: String): List<News>

    fun getNewsPageOlder(id: Long, newsType: String, time: Long): List<News>

    fun getNewsPageFiltered(id: Long, newsType: String, time: Long): List<News>

    fun getFirstNewsByIds(newsIds: List<Long>): News?

    fun getPendingNews(): List<News>

    fun getVoiceNews(): List<News>

    suspend fun deleteNewsNotIn(newsType: String, newsIds: List<Long>)

    fun getNewsBatch(): List<News>

    suspend fun getLatestNewsFeed(): List<News>

    suspend fun updateNews(news: News)

    /**
     * insertOrUpdate writes merged rows through this, always with a single-element array and
     * always while NewsDb.mutex is held.
     */
    suspend fun updateNewsArray(news: Array<News>)

    suspend fun deleteNewsByNewsId(newsId: Long)

    suspend fun updateNewsShown(newsId: Long)

    suspend fun updateNewsDupShown(newsId: Long)

    suspend fun updateNewsLiked(newsId: Long, oldCount: Int)

    suspend fun updateNewsDislike(newsId: Long, oldCount: Int)

    fun updateNewsLikeCount(newsId: Long, likeCount: Int)

    suspend fun getUnreadNews(): List<News>

    suspend fun deleteOldNews(newsId: Long, publishTime: Long)

    suspend fun deleteOldNewsByCreateTime(createTime: Long)

    suspend fun deleteAll()

    suspend fun getHotNews(): List<News>

    fun getNewsCountFlow(): Flow<Int?>

    suspend fun resetAllNewsShown()

    /**
     * insertOrUpdate calls this for a news id with no stored row, and for a strictly newer article
     * that duplicates a stored one.
     */
    suspend fun insertNews(news: News)

    fun getNewsPagingSource(type: Int): PagingSource<Int, News>

    suspend fun getPendingPush(): List<News>

    fun getNewsByDailyEditionDate(dailyEditionDate: String): List<News>

    fun getNewsLastDailyEdition(): List<News>

    fun getNewsLastDailyEditionQrCode(): List<News>

    fun getNewsRecentHalfWeek(): List<News>

    fun getNewsBySpecifiedDate(dailyEditionDate: String): List<News>

    suspend fun getNewsListByTypeSuspend(newsType: String, id: Long): List<News>

    fun getNewsPageByCategories(id: Long, newsType: String, time: Long, categoryIds: List<Int>): List<News>

    suspend fun getNewsById(newsId: Long): News?

    suspend fun getLatestNews(): News?

    suspend fun clearNewsBefore(time: Long)

    suspend fun searchNews(keyword: String, newsType: String, id: Long): List<News>

    suspend fun resetNewsRead()

    suspend fun resetNewsPushShown()

    suspend fun getNewsByCategorySuspend(categoryId: Int, id: Long): List<News>

    fun getNewsByType(newsType: String): List<News>

    suspend fun getNewsByIdSuspend(newsId: Long): News?

    suspend fun getNewsByRowId(id: Long): News?

    fun getNewsListByCategories(newsType: String, id: Long, categoryIds: List<Int>): List<News>

    fun getUnreadNewsList(): List<News>

    suspend fun deleteNewsByCategory(categoryId: Int)

    suspend fun getNewsListAfter(id: Long): List<News>

    fun getNewsByCategory(categoryId: Int): List<News>

    suspend fun findNewsByNewsId(newsId: Long): News?

    fun getNewsFeedByCategories(id: Long, newsType: String, categoryIds: List<Int>): List<News>

    fun getNewsFeedOlder(id: Long, newsType: String): List<News>

    suspend fun getNewsListByCategoriesSuspend(newsType: String, categoryIds: List<Int>, id: Long): List<News>

    suspend fun resetNewsDuplicateShow()

    suspend fun getNewsListWithLimit(limit: Int): List<News>

    fun getHotNewsList(): List<News>

    suspend fun clearExpiredNews()

    fun getReadNews(): List<News>

    fun getShownNews(): List<News>

    fun getNewsPageNewer(id: Long, newsType: String, time: Long): List<News>

    /**
     * insertOrUpdate passes "" in place of a null or empty title or linkUrl, so an implementation
     * receives those two as non-empty text or "". A match may carry a different newsId, and
     * insertOrUpdate treats that case as a duplicate article.
     */
    suspend fun findNews(newsId: Long, type: String, newsType: String, title: String, linkUrl: String): News?

    suspend fun resetNewsShown()

    suspend fun getNewsListOlderSuspend(newsType: String, id: Long): List<News>

    fun getNewsFeedNewer(id: Long, newsType: String): List<News>

    fun getNewsByIds(newsIds: List<Long>): List<News>

    suspend fun updateNewsWithCategory(categoryId: Int, title: String, type: String, newsType: String)

    suspend fun getNewsFeedSuspend(id: Long, newsType: String): List<News>

    fun getNewsListNewer(newsType: String, id: Long): List<News>

    fun getNewsIdList(): List<Long>

    suspend fun getFullNews(newsId: Long): News?

    suspend fun getNewsListByCategory(categoryId: Int): List<News>

    suspend fun updateCategoryId(oldCategoryId: Int, newCategoryId: Int)

    fun getAllNews(): List<News>

    fun getNewsPageByTime(id: Long, newsType: String, time: Long): List<News>

    suspend fun getUnreadNewsWithLimit(limit: Int): List<News>

    fun getNewsListByTypeAndTime(newsType: String, time: Long): List<News>

    suspend fun updateNewsCounts(newsId: Long, likeCount: Int, commentCount: Int, shareCount: Int, readCount: Int)

    suspend fun updateNewsMediaInfo(
        newsId: Long,
        mediaName: String,
        mediaHomeUrl: String,
        mediaIconUrl: String,
        interestWord: String,
        followed: Int
    )

    fun getAllNewsArray(): Array<News>

    /**
     * The stored for-you page in the order it was fetched (foryou_news row order); the separate
     * copy the collection keeps of a saved news ('favor') is left out, so it shows once.
     */
    @Query("SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.type != 'favor' ORDER BY foryou_news.id ASC")
    fun getFirstPageForyouNews(): List<News>

    /**
     * The stored for-you news not shown yet, in fetch order: what a later page adds to the list.
     */
    @Query("SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.is_shown = 0 ORDER BY foryou_news.id ASC")
    fun getMoreForyouNews(): List<News>

    /**
     * The stored local page in the order it was fetched (local_news row order).
     */
    @Query("SELECT news.* FROM news INNER JOIN local_news ON news.news_id = local_news.news_id ORDER BY local_news.id ASC")
    fun queryLocalNewsFirstPager(): List<News>

    /**
     * The stored local news not shown yet, in fetch order.
     */
    @Query("SELECT news.* FROM news INNER JOIN local_news ON news.news_id = local_news.news_id WHERE news.is_shown = 0 ORDER BY local_news.id ASC")
    fun queryLocalNewsSecondPager(): List<News>

    /**
     * The stored news of one preference category, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN preference_news ON news.news_id = preference_news.news_id WHERE preference_news.category_name = :categoryName ORDER BY news.publish_time DESC")
    fun getPreferenceNewsFirstPage(categoryName: String): List<News>

    /**
     * The stored news of one preference category not shown yet, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN preference_news ON news.news_id = preference_news.news_id WHERE preference_news.category_name = :categoryName AND news.is_shown = 0 ORDER BY news.publish_time DESC")
    fun getMorePreferenceNews(categoryName: String): List<News>

    /**
     * The stored headlines, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id WHERE news.type != 'favor' ORDER BY news.publish_time DESC")
    fun getHeadlinesNews(): List<News>

    /**
     * The stored collection, one row per news (each load of the list stores its page again), in
     * the order of the last load.
     */
    @Query("SELECT * FROM news WHERE type = 'favor' GROUP BY news_id ORDER BY MAX(id)")
    fun getFavorNews(): List<News>

    /**
     * The stored headlines not shown yet, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id WHERE news.is_shown = 0 ORDER BY news.publish_time DESC")
    fun getLastHeadlinesNews(): List<News>

    /**
     * The stored news of followed media, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN follow_news ON news.news_id = follow_news.news_id WHERE news.id = (SELECT MAX(copy.id) FROM news AS copy WHERE copy.news_id = news.news_id) ORDER BY news.publish_time DESC")
    fun getFollowCacheNews(): List<News>

    /**
     * The stored topic news, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN topic_news ON news.news_id = topic_news.news_id ORDER BY news.publish_time DESC")
    fun topicCacheNews(): List<News>

    /**
     * The stored results of one search key, newest first.
     */
    @Query("SELECT news.* FROM news INNER JOIN search_news ON news.news_id = search_news.news_id WHERE search_news.search_key = :searchKey ORDER BY news.publish_time DESC")
    fun querySearchNews(searchKey: String): List<News>

    /**
     * News of the given media ids with the same news_type, other than newsId, older than timestamp when one is given.
     */
    @Query("SELECT * FROM news WHERE news_id != :newsId AND news_type = :key AND publish_time < IFNULL(:timestamp, publish_time + 1) AND media_id IN (:mediaIds) ORDER BY publish_time DESC LIMIT 10")
    suspend fun queryNewsByFilter(newsId: Long, key: String, timestamp: Long?, mediaIds: List<Int>): List<News>

    /**
     * News of the given media ids with the same news_type, other than newsId.
     */
    @Query("SELECT * FROM news WHERE news_id != :newsId AND news_type = :key AND media_id IN (:mediaIds) ORDER BY publish_time DESC LIMIT 10")
    suspend fun getNewsByFilterIds(newsId: Long, key: String, mediaIds: List<Int>): List<News>

    /**
     * Keyed by media_id, so every stored row of the media is rewritten, whatever its type,
     * including 'favor' copies.
     */
    @Query("UPDATE news SET media_name = :mediaName , media_icon_url = :iconUrl , media_home_url = :homeUrl WHERE media_id = :mediaId")
    suspend fun updateMediaInfo(mediaId: Int, mediaName: String, iconUrl: String, homeUrl: String)

    /**
     * Sets the flag on every row of the media, collection and feed copies alike; the follow_news
     * index table is not touched here.
     */
    @Query("UPDATE news SET followed = :followed WHERE media_id = :mediaId")
    suspend fun updateFollowedByMedia(mediaId: Int, followed: Int)

    /**
     * There is no WHERE clause, so the follow flag is cleared on every stored row.
     */
    @Query("UPDATE news SET followed = 0")
    suspend fun resetAllFollowed()

    /**
     * Only the news rows go; follow_news index rows stay. Because getFollowCacheNews inner-joins
     * on news_id, a leftover index row returns nothing unless another row with that news_id is
     * still stored.
     */
    @Query("DELETE FROM news WHERE type = 'follow' ")
    suspend fun deleteFollowNews()

    /**
     * Removes every row of the media regardless of type, stored collection copies included.
     */
    @Query("DELETE FROM news WHERE media_id =:mediaId")
    suspend fun deleteNewsByMedia(mediaId: Int)

    /** Drops the stored collection ("favor") row of a news taken out of the collection. */
    @Query("DELETE FROM news WHERE news_id = :newsId AND media_id = :mediaId AND type = 'favor'")
    suspend fun setNewsFlag(newsId: Long, mediaId: Int)

    /**
     * Only rows typed 'offline' go. offline_news is left as is, and getSelbeRelNews can still
     * match another stored row with the same news_id.
     */
    @Query("DELETE FROM news where type='offline'")
    suspend fun deleteOfflineNews()

    /**
     * Keyed by news_id, so every stored copy of the news gets the new count.
     */
    @Query("UPDATE news SET comment_count = :commentCount WHERE news_id = :newsId")
    suspend fun updateCommentCount(newsId: Long, commentCount: Int)

    /**
     * Sets is_read to 1 on every copy of the news; no query here sets it back to 0.
     */
    @Query("UPDATE news SET is_read = 1 WHERE news_id = :newsId")
    suspend fun markNewsRead(newsId: Long)

    /**
     * Like the other news_id updates, this applies to all copies sharing the id.
     */
    @Query("UPDATE news SET last_read_time = :lastReadTime WHERE news_id = :newsId")
    suspend fun updateLastReadTime(newsId: Long, lastReadTime: Long)

    /**
     * The value is stored as given. The for-you, local, preference and headline "more" queries
     * pick rows where is_shown = 0.
     */
    @Query("UPDATE news SET is_shown = :isShown WHERE news_id = :newsId")
    suspend fun setNewsShown(newsId: Long, isShown: Int)

    /**
     * Overwrites all four values as given. The keep-the-larger rule that insertOrUpdate applies to
     * likes, reads and shares does not apply here, so counts can drop.
     */
    @Query("UPDATE news SET like_count = :likeCount, is_liked=:isLiked, share_count = :shareCount, read_count = :readCount WHERE news_id = :newsId")
    suspend fun updateLikeShareRead(newsId: Long, likeCount: Int, isLiked: Int, shareCount: Int, readCount: Int)

    /**
     * The first [limit] stored for-you news, in fetch order.
     */
    @Query("SELECT news.* FROM news INNER JOIN foryou_news ON news.news_id = foryou_news.news_id WHERE news.type != 'favor' ORDER BY foryou_news.id ASC LIMIT :limit")
    fun getForyouNewsLimit(limit: Int): List<News>

    /**
     * The newest [limit] stored headlines.
     */
    @Query("SELECT news.* FROM news INNER JOIN headlines_news ON news.news_id = headlines_news.news_id ORDER BY news.publish_time DESC LIMIT :limit")
    fun getHeadlinesNewsLimit(limit: Int): List<News>

    /**
     * The news saved for offline reading, last saved first.
     */
    @Query("SELECT news.* FROM news INNER JOIN offline_news ON news.news_id = offline_news.news_id ORDER BY offline_news.id DESC")
    fun getSelbeRelNews(): List<News>

    /**
     * Inserts [news] or merges it with the matching stored row, under the database lock.
     */
    suspend fun insertOrUpdate(news: News) {
        // The outer catch takes any Throwable raised while waiting for or holding the lock,
        // including cancellation, and only logs it. The caller never sees a failure and gets no
        // sign of whether a row was written.
        try {
            // Holding the mutex keeps the find-then-write steps together, so two calls for the
            // same article can't both see no match and both insert. This holds only among callers
            // that take the same NewsDb.mutex.
            NewsDb.mutex.withLock {
                try {
                    // TextUtils.isEmpty is true for null and for a zero-length string. Either one
                    // becomes "", so the lookup below always receives a string.
                    val linkUrl = if (TextUtils.isEmpty(news.linkUrl)) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title)) "" else news.title
                    // This is a content lookup, not only an id lookup: a found row may have
                    // another newsId, and the last branch handles that case.
                    val existing = findNews(news.newsId, news.type, news.newsType, title, linkUrl)
                    if (existing == null) {
                        // Second guard: with no content match, a row with the same newsId can
                        // still exist. In that case nothing is written, and the incoming copy is
                        // dropped rather than merged.
                        if (findNewsSuspend(news.newsId) == null) {
                            // createTime marks first storage. The update branch copies the stored
                            // value forward, so it never changes after the first insert.
                            news.createTime = System.currentTimeMillis()
                            // Each write path fills these four JSON fields from the object right
                            // before the DAO call, so the stored text follows the in-memory
                            // values.
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.newsId
                            insertNews(news)
                        }
                    } else if (news.newsId == existing.newsId) {
                        // For the same article, a write happens only when isNewUpdate(existing)
                        // returns true; otherwise the stored row stays untouched.
                        if (news.isNewUpdate(existing)) {
                            // keep the local state of the stored copy
                            news.isRead = existing.isRead
                            // Shown, push-shown, duplicate and liked flags are local user state,
                            // so the stored values win over whatever the fetched copy carries.
                            news.isShown = existing.isShown
                            news.pushShown = existing.pushShown
                            news.duplicateShow = existing.duplicateShow
                            news.isLiked = existing.isLiked
                            // Counts never go down through a merge. For example, stored likeCount
                            // 12 with incoming 10 keeps 12, while incoming 15 writes 15. The same
                            // holds for readCount and shareCount.
                            if (news.likeCount < existing.likeCount) {
                                news.likeCount = existing.likeCount
                            }
                            if (news.readCount < existing.readCount) {
                                news.readCount = existing.readCount
                            }
                            if (news.shareCount < existing.shareCount) {
                                news.shareCount = existing.shareCount
                            }
                            // Carrying the stored primary key makes the update target the existing
                            // row instead of a new one.
                            news.id = existing.id
                            // fullContent is emptied on every merge, so full text held for the
                            // stored row is not kept after it.
                            news.fullContent = ""
                            // createTime stays at the first-insert time, while updateTime records
                            // this merge.
                            news.createTime = existing.createTime
                            news.updateTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.newsId
                            updateNewsArray(arrayOf(news))
                        }
                    } else {
                        // a different article with the same content: keep the newer one
                        existing.toUpdateString()
                        // Only a strictly newer publishTime wins. For example, incoming 2000 over
                        // stored 1000 inserts the new row and flags the old one. Incoming 1000
                        // over stored 1000, or an older time, changes nothing.
                        if (news.publishTime > existing.publishTime) {
                            news.toUpdateString()
                            news.createTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.newsId
                            insertNews(news)
                            // The older row stays stored but is marked duplicateShow 1 with a
                            // fresh updateTime, written through the same single-row update.
                            existing.duplicateShow = 1
                            existing.updateTime = System.currentTimeMillis()
                            updateNewsArray(arrayOf(existing))
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    // The inner catch handles failures from the lookups and writes while still
                    // inside withLock, so the lock is released and the error is only logged.
                    CrashReporter.logError("insertOrUpdate", e)
                }
            }
        } catch (e: Throwable) {
            e.toString()
            CrashReporter.logError("insertOrUpdate", e)
        }
    }
}
