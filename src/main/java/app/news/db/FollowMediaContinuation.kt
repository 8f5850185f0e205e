package app.news.db

import com.telrenia.android.localnews.db.NewsDb
import app.news.util.CrashReporter

/**
 * Stores the new follow state of a media and applies it to its news;
 * failures are only logged.
 */
suspend fun followMedia(
    db: NewsDb,
    mediaId: Int,
    followState: Int,
) {
    try {
        // A follow state of 0 also deletes this media's follow news before the media row is
        // updated.
        if (followState == 0) {
            db.followNewsDao().deleteFollowNewsByType(mediaId)
        }
        // The current epoch time in milliseconds is stored as a string.
        db.newsMediaDao().updateNewsMediaRange(mediaId, followState, System.currentTimeMillis().toString())
        db.newsDao().updateFollowedByMedia(mediaId, followState)
    } catch (t: Throwable) {
        CrashReporter.logError("followMedia", t)
    }
}
