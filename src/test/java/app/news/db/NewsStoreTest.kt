/*
 * Tests the Room news store through DbNewsRepository on the process-wide NewsDb, with a plain
 * Application so the app's own startup does not run. news builds items from backend-style JSON
 * with Gson, and io runs a repository block to completion on Dispatchers.IO. The tests cover the
 * order of For You pages, and check that storing the same id again updates the row instead of
 * adding one. They also check how covers are kept for copies of a story under other ids and for
 * re-sent articles.
 */
package app.news.db

import com.google.gson.Gson
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The feeds' Room store: NewsDb as the app builds it, through the repository the feeds use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsStoreTest {

    /** A news item as the backend sends it. */
    private fun news(id: Long, likes: Int = 0, cover: String = ""): News = Gson().fromJson(
        """{"news_id": $id, "title": "news $id", "link_url": "https://news.example/$id",
           "like_count": $likes, "publish_time": ${1_700_000_000_000L + id},
           "cover_list": [${if (cover.isEmpty()) "" else "\"$cover\""}]}""", News::class.java
    )

    /**
     * Each call builds a new repository over the same database, so state passes between calls only
     * through the database; Dispatchers.IO keeps the queries off the main thread, which Room
     * rejects by default.
     */
    private fun <T> io(block: suspend DbNewsRepository.() -> T): T = runBlocking(Dispatchers.IO) {
        DbNewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication())).block()
    }

    @Test
    fun forYouPagesKeepTheirFetchOrder() {
        // Two pages, ids 1 to 20 and then 21 to 30, stored in that order.
        val first = (1L..20L).toList()
        val second = (21L..30L).toList()
        val stored = io {
            // NewsDb is one per process: the main screen of other test classes may have stored a For You feed
            cleanForyouNews(db)
            for (page in listOf(first, second)) {
                // Each page's news rows are stored before that page's For You ids.
                page.forEach { insertUpdateNews(news(it)) }
                insertForyouNews(page.map { ForyouNews(it) })
            }
            // The limit of 100 is above the 30 stored, so all of them are read back.
            getForyouNews(100)
        }
        // The expected order is 1 to 30: the first page, then the second, as fetched.
        assertEquals(first + second, stored.map { it.newsId })
    }

    @Test
    fun aResentArticleIsStoredOnceWithItsNewCounts() {
        // The count is taken first because other tests share this database, so the check below is
        // relative.
        val before = io { db.newsDao().getNewsCount() }
        val stored = io {
            insertUpdateNews(news(7001, likes = 1))
            // The same id 7001 now has 5 likes; it should replace the stored count, not add a
            // second row.
            insertUpdateNews(news(7001, likes = 5))
            getNewsByNewsId(7001)
        }
        assertEquals(5, stored!!.likeCount)
        // Exactly one row is added across both inserts.
        assertEquals(before + 1, io { db.newsDao().getNewsCount() })
    }

    @Test
    fun aNewerCopyUnderAnotherIdKeepsEachCopysCovers() {
        // The copies share title and link but differ in id, publish time and cover.
        fun copy(id: Long, time: Long): News = Gson().fromJson(
            """{"news_id": $id, "title": "same story", "link_url": "https://news.example/same",
               "publish_time": $time, "cover_list": ["https://img.example/$id.jpg"]}""", News::class.java
        )
        val (older, newer) = io {
            insertUpdateNews(copy(7101, 1_700_000_000_000L))
            insertUpdateNews(copy(7102, 1_700_000_001_000L))
            getNewsByNewsId(7101) to getNewsByNewsId(7102)
        }
        // Each id keeps its own cover, not the other copy's.
        assertTrue(older!!.coverListJson.contains("7101.jpg"))
        assertTrue(newer!!.coverListJson.contains("7102.jpg"))
    }

    @Test
    fun aResentArticleWithANewCoverIsStoredWithIt() {
        val stored = io {
            insertUpdateNews(news(7002, cover = "https://img.example/old.png"))
            insertUpdateNews(news(7002, cover = "https://img.example/new.png"))
            getNewsByNewsId(7002)
        }
        // The second insert's cover list replaces the first one's.
        assertEquals(listOf("https://img.example/new.png"), stored!!.getCoverListFromJson())
    }
}
