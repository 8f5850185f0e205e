package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref

/**
 * Loads the news matching the filter, restricted to the stored media ids,
 * into [resultRef].
 */
suspend fun continueReadDetailSecond(
    db: NewsDb,
    resultRef: Ref.ObjectRef<List<News>>,
    newsId: Long,
    keyRef: Ref.ObjectRef<String>,
    timestamp: Long?,
) {
    // Only media ids are passed on, in the order getAllNewsMediaOrdered returns them.
    val mediaIdListStep = db.newsMediaDao().getAllNewsMediaOrdered().map { it.mediaId }
    // The key is read from keyRef at this point, not when the ref was made.
    resultRef.element = db.newsDao().queryNewsByFilter(newsId, keyRef.element, timestamp, mediaIdListStep)
}
