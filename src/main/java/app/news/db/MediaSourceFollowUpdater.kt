package app.news.db

import app.news.util.CrashReporter
import com.telrenia.android.localnews.model.NewsMedia

class MediaSourceFollowUpdater(private val repository: DbNewsRepository, val mediaList: List<NewsMedia>) {
    suspend fun run() {
        try {
            // The list is written only after this clear. A failure midway through the loop leaves
            // only the entries before it stored.
            mediaList.forEach { m -> m.insertTime?.let { java.lang.Long.parseLong(it) } }
            repository.db.newsMediaDao().clearNewsMedia()
            repository.db.newsDao().resetAllFollowed()
            for (media in mediaList) {
                val mediaId = media.mediaId
                // insertTime is stored in seconds; fall back to now when it is missing
                if (media.insertTime == null) {
                    repository.db.newsMediaDao().updateNewsMediaRange(mediaId, 1, System.currentTimeMillis().toString())
                } else {
                    // Seconds are converted to milliseconds, so "12" becomes "12000". A
                    // non-numeric value throws before the table is cleared.
                    repository.db.newsMediaDao().updateNewsMediaRange(mediaId, 1, (java.lang.Long.parseLong(media.insertTime) * 1000L).toString())
                }
                repository.db.newsDao().updateFollowedByMedia(mediaId, 1)
            }
        } catch (e: Throwable) {
            CrashReporter.logError("updateMediaSourceFollowInfo", e)
            e.printStackTrace()
            throw e
        }
    }
}
