package app.news.db

import androidx.paging.PagingData
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.model.TopicNews
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

/**
 * The app's news store over the Room database: the screens read and write news, their feed pages,
 * media and offline copies through it.
 */
class DbNewsRepository(val db: NewsDb) {

    /** Inserts the news or merges it into the stored copy (see NewsDao.insertOrUpdate). */
    suspend fun insertUpdateNews(news: News) {
        db.newsDao().insertOrUpdate(news)
    }

    suspend fun getNewsByNewsId(newsId: Long): News? = db.newsDao().findNewsByNewsId(newsId)

    /** The stored row with this row id (intent_key_news_auto_id, EXTRA_KEY_AUTO_ID), not news_id. */
    suspend fun getNewsById(id: Long): News? = db.newsDao().getNewsByRowId(id)

    /** The row stored under exactly this newsId, type and newsType. */
    suspend fun getNewsByPrecise(newsId: Long, type: String, newsType: String): News? =
        db.newsDao().findNews(newsId, type, newsType, "", "")

    suspend fun getHotCommentNews(newsId: Long): News? = db.newsDao().findNewsByNewsId(newsId)

    suspend fun getHotCommentPushNewsByNewsId(newsId: Long): News? = db.newsDao().findNewsByNewsId(newsId)

    suspend fun getPopNewsById(newsId: Long): News? = db.newsDao().findNewsByNewsId(newsId)

    suspend fun getHotWordRecommendNews(newsId: Long): News? = db.newsDao().findNewsByNewsId(newsId)

    suspend fun markNewsRead(newsId: Long) {
        db.newsDao().markNewsRead(newsId)
    }

    suspend fun updateNewsReadTime(newsId: Long, time: Long) {
        db.newsDao().updateLastReadTime(newsId, time)
    }

    suspend fun updateNewsShown(newsId: Long, isShown: Int) {
        db.newsDao().setNewsShown(newsId, isShown)
    }

    /** Writes the news' like, share and read counts and its liked flag. */
    /** A news the user marked not interesting leaves the store, so no list shows it again. */
    suspend fun updateNoInterested(news: News) {
        db.newsDao().deleteNewsByNewsId(news.newsId)
    }

    suspend fun updateNewsLikeShareRead(news: News) {
        db.newsDao().updateLikeShareRead(news.newsId, news.likeCount, news.isLiked, news.shareCount, news.readCount)
    }

    fun getReadNews(): List<News> = db.newsDao().getReadNews()

    /**
     * Stores the like state of a comment (replyId 0) or reply in its comment record, keeping the
     * record's show flag; a missing record is created shown.
     */
    suspend fun updateCommentLikeStatus(newsId: Long, commentId: Long, replyId: Long, like: Int) {
        val records = db.commentDao().getCommentsByPage(newsId, commentId, replyId)
        val record = if (records.isEmpty()) CommentRecord(newsId, commentId, replyId, 1, like) else records[0]
        record.like = like
        db.commentDao().insertComment(record)
    }

    /** Drops every stored news (a new country or language starts from an empty store). */
    suspend fun clearNews() {
        db.newsDao().deleteAll()
    }

    /** clearNews under the name CountrySelectActivity calls (as LocalRepository). */
    suspend fun clearCache() = clearNews()

    // For You

    /** The first [size] stored for-you news, in fetch order. */
    fun getForyouNews(size: Int): List<News> = db.newsDao().getForyouNewsLimit(size)

    suspend fun insertForyouNews(list: List<ForyouNews>) {
        db.foryouNewsDao().insertForyouNews(list)
    }

    // Follow

    suspend fun insertFollowNews(list: List<FollowNews>) {
        db.followNewsDao().insertFollowNews(list)
    }

    suspend fun clearFollow() {
        db.followNewsDao().deleteAllFollowNews()
    }

    fun getFollowNews(): List<News> = db.newsDao().getFollowCacheNews()

    suspend fun getFollowedMediaByTime(): List<NewsMedia> = db.newsMediaDao().getAllNewsMediaOrdered()

    suspend fun getMediaInfo(mediaId: Int): NewsMedia? = db.newsMediaDao().getNewsMediaById(mediaId)

    /** Stores the follow state of a media and applies it to its news. */
    suspend fun markMediaFollowState(mediaId: Int, followState: Int) {
        followMedia(db, mediaId, followState)
    }

    /** Replaces the followed media with [mediaList] (MediaSourceFollowUpdater). */
    suspend fun refreshFollowSource(mediaList: List<NewsMedia>) {
        MediaSourceFollowUpdater(this, mediaList).run()
    }

    /**
     * Stores the media list from the server: media already stored are updated (keeping their follow
     * state, mergeNewsMedia), new ones are inserted, and the media details are copied onto their news.
     * insertOrUpdateDelete updates its first list (deleteNewsMedia runs the UPDATE) and inserts its second.
     */
    suspend fun cacheMediaSource(mediaList: List<NewsMedia>) {
        val stored = db.newsMediaDao().getAllNewsMedia().associateBy { it.mediaId }
        val updated = ArrayList(mediaList.filter { it.mediaId in stored }.map { db.newsMediaDao().mergeNewsMedia(stored.getValue(it.mediaId), it) })
        val added = ArrayList(mediaList.filter { it.mediaId !in stored })
        cacheMediaSourceStep3(db.newsMediaDao(), updated, added)
        cacheMediaSourceStep4(db, updated, added)
    }

    fun searchMedias(query: String): Flow<PagingData<NewsMedia>> = flow {
        with(SearchMediasFlatMap(20, this@DbNewsRepository)) { emitSearch(query) }
    }

    // Headlines

    suspend fun insertHeadlinesNews(list: List<HeadlinesNews>) {
        db.headlinesNewsDao().insertHeadlinesNews(list)
    }

    suspend fun cleanHeadlinesNews() {
        db.headlinesNewsDao().deleteAllHeadlinesNews()
    }

    fun getHeadlines(): List<News> = db.newsDao().getHeadlinesNews()

    /** The newest [size] stored headlines. */
    fun getHeadlinesLimited(size: Int): List<News> = db.newsDao().getHeadlinesNewsLimit(size)

    // Topics

    suspend fun insertTopicNews(list: List<TopicNews>) {
        db.topicNewsDao().insertTopicNews(list.toMutableList())
    }

    suspend fun clearTopic() {
        db.topicNewsDao().clearTopicNews()
    }

    // Preference categories

    suspend fun insertPreferenceNews(list: List<PreferenceNews>) {
        db.preferenceNewsDao().insertPreferenceNews(list)
    }

    /** The first [size] stored preference rows (their news ids). */
    suspend fun getPreferences(size: Int): List<PreferenceNews> =
        db.preferenceNewsDao().getPreferenceNewsPage(size)

    /** Drops the stored preference rows of one category before its first page is stored again. */
    suspend fun cleanDataCount(categoryId: Int) {
        db.preferenceNewsDao().deletePreferenceNewsByType(categoryId)
    }

    /** A category's stored news: all of them for the first page, else those not shown yet. */
    fun getPreferenceNews(isInsert: Boolean, categoryName: String): List<News> =
        if (isInsert) db.newsDao().getPreferenceNewsFirstPage(categoryName)
        else db.newsDao().getMorePreferenceNews(categoryName)

    /** One of the stored hot-word news, picked at random so a caller may ask again for another. */
    suspend fun getHotWordRecommendNews(): News? = db.newsDao().getHotNews().randomOrNull()

    // Search

    suspend fun insertSearch(list: List<SearchNews>) {
        db.searchNewsDao().insertSearchNews(list.toMutableList())
    }

    suspend fun clearSearch() {
        db.searchNewsDao().clearSearchNews()
    }

    // Offline (selbe rel) news

    fun getSelbeRel(): List<News> = db.newsDao().getSelbeRelNews()

    suspend fun deleteSelbeRelByNewsId(newsId: Long) {
        db.selbeRelDao().deleteSelbeRel(newsId)
    }

    suspend fun deleteAllSelbeRel() {
        deleteSelbeRel(db)
    }

    /** Drops the stored copies of offline news and restarts the offline list's ids. */
    suspend fun clearSelbeRelCache() {
        db.newsDao().deleteOfflineNews()
        db.selbeRelDao().clearSelbeRel()
    }

    /**
     * The news recorded as continue-reading items of [news] under [path]
     * (detail_news_req_record rows whose detail_news_id is the news), in the order recorded.
     */
    suspend fun getContinueReadNewsLocalFirst(news: News, path: String): List<News> {
        val ids = ArrayList<Long>()
        db.query(
            "SELECT news_id FROM detail_news_req_record WHERE detail_news_id = ? AND type = ? ORDER BY id ASC",
            arrayOf<Any?>(news.newsId, path)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0))
            }
        }
        if (ids.isEmpty()) return emptyList()
        val byId = db.newsDao().getNewsByIds(ids).associateBy { it.newsId }
        return ids.mapNotNull { byId[it] }
    }

    /** Stored news of the same kind as [news], published before [lastDeliverTime]. */
    suspend fun getContinueReadNewsDetailSecond(news: News, lastDeliverTime: Long, path: String): List<News> {
        val result = Ref.ObjectRef<List<News>>()
        result.element = emptyList()
        val key = Ref.ObjectRef<String>()
        key.element = path
        continueReadDetailSecond(db, result, news.newsId, key, lastDeliverTime)
        return result.element
    }

    suspend fun getContinueReadNewsDetailSelf(news: News, newsId: Long, fromSource: String): List<News> {
        val result = Ref.ObjectRef<List<News>>()
        result.element = emptyList()
        getContinueReadNewsDetailSelfSuspend(db, result, newsId, fromSource)
        return result.element
    }

    suspend fun insertContinueNewsRecord(list: List<DetailNewsReqRecord>) {
        db.detailNewsReqDao().insertDetailNewsReqs(list)
    }

    /** Drops the continue-reading records of [news] under [from]; a null [from] matches none. */
    suspend fun clearContinueReadNews(news: News, from: String?) {
        if (from == null) return
        db.detailNewsReqDao().updateDetailNewsReq(news.newsId, from)
    }

    /** Writes only the full content of [news] into its stored row. */
    suspend fun updateNewsFullContent(news: News) {
        val stored = db.newsDao().findNewsByNewsId(news.newsId) ?: return
        stored.fullContent = news.fullContent
        db.newsDao().updateNews(stored)
    }

    /**
     * Stores a page of recommendations for [news] and records them as its continue-reading
     * items under [type] (the news' own type when none is given).
     */
    suspend fun saveNetworkRecommendNews(list: List<News>, news: News, keyWord: String?, type: String?) {
        val key = type ?: news.type
        list.forEach { insertUpdateNews(it) }
        insertContinueNewsRecord(list.map { DetailNewsReqRecord(it.newsId, news.newsId, key) })
    }

    /** The recommendations stored for [news] by saveNetworkRecommendNews. */
    suspend fun getCachedRecommendNews(news: News, type: String?, keyWord: String?): List<News> =
        getContinueReadNewsLocalFirst(news, type ?: news.type)
}
