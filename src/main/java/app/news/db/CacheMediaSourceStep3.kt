package app.news.db

import app.news.dao.NewsMediaDao
import com.telrenia.android.localnews.model.NewsMedia

/**
 * Writes the added and removed media lists to the media table in one call.
 */
suspend fun cacheMediaSourceStep3(
    newsMediaDao: NewsMediaDao,
    added: java.util.ArrayList<NewsMedia>,
    removed: java.util.ArrayList<NewsMedia>,
) {
    // Added and removed media go to the DAO together in one call.
    newsMediaDao.insertOrUpdateDelete(added, removed)
}
