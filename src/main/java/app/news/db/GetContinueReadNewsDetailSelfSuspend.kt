package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref

/**
 * Loads the news matching [newsId] and [key], restricted to the stored
 * media ids, into [resultHolder].
 */
suspend fun getContinueReadNewsDetailSelfSuspend(
    db: NewsDb,
    resultHolder: Ref.ObjectRef<List<News>>,
    newsId: Long,
    key: String,
) {
    // Only media ids are passed on, in the order getAllNewsMediaOrdered returns them.
    val mediaListStep = db.newsMediaDao().getAllNewsMediaOrdered()
    val mediaIdListStep = mediaListStep.map { it.mediaId }
    resultHolder.element = db.newsDao().getNewsByFilterIds(newsId, key, mediaIdListStep)
}
