package app.news.db

import app.news.dao.NewsMediaDao
import com.telrenia.android.localnews.model.NewsMedia

/**
 * Writes the updated and the new media lists to the media table in one call.
 */
suspend fun cacheMediaSourceStep3(
    newsMediaDao: NewsMediaDao,
    updated: java.util.ArrayList<NewsMedia>,
    added: java.util.ArrayList<NewsMedia>,
) {
    // Updated and new media go to the DAO together in one call.
    newsMediaDao.insertOrUpdateDelete(updated, added)
}
