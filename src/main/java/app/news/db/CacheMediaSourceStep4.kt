/*
 * Sends each media's id, name, icon URL and home URL to the news DAO's updateMediaInfo, one call
 * per list entry, and walks the whole first list before the second; an empty list makes no calls.
 */
package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsMedia

/**
 * Copies the media details of both lists onto the stored news, first list first.
 */
suspend fun cacheMediaSourceStep4(
    db: NewsDb,
    first: java.util.ArrayList<NewsMedia>,
    second: java.util.ArrayList<NewsMedia>,
) {
    for (media in first) {
        db.newsDao().updateMediaInfo(
            mediaId = media.mediaId,
            mediaName = media.mediaName,
            iconUrl = media.iconUrl,
            homeUrl = media.homeUrl,
        )
    }
    // Starts only after every entry of the first list has been sent, so the second list's calls
    // always come last.
    for (media in second) {
        db.newsDao().updateMediaInfo(
            mediaId = media.mediaId,
            mediaName = media.mediaName,
            iconUrl = media.iconUrl,
            homeUrl = media.homeUrl,
        )
    }
}
