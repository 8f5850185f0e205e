/*
 * Calls the app's API service through ApiServiceHolder against the local server and checks feed
 * paging, posting and listing a comment, search matching, and how an unknown news id is handled.
 * Each request takes the first emission of its flow inside runBlocking. MMKV is initialised before
 * every test, and the server is started once for the class.
 */
package zd

import app.http.api.RetryPolicy
import backend.SharedBackend
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The network layer against the backend stand-in on a free loopback port, under the app's
 * NewsApplication (its request signing reads it).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started before any request, so the base URL that the service is built from is the
            // local server's.
            SharedBackend.start()
        }
    }

    @Before
    fun setUp() {
        // MMKV must be initialised before any code reads from it; doing it before each test means
        // no test depends on another having run first.
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Asks for one page of the newest feed with page size 20 and the remaining arguments zero; the
     * !! fails the test when the response has no list.
     */
    private fun newestPage(page: Int) = runBlocking {
        ApiServiceHolder.service.fetchNewestNews(NewestReq(page, 20, 0, 0L)).first().data.list!!
    }

    @Test
    fun feedPages() {
        val first = newestPage(1)
        val second = newestPage(2)
        val last = newestPage(3)
        assertEquals(20, first.size)
        // No news id may appear on both of the first two pages.
        assertTrue(first.map { it.newsId }.intersect(second.map { it.newsId }.toSet()).isEmpty())
        // A short, non-empty third page ends the feed there; if page two is also full, the feed
        // holds 41 to 59 items.
        assertTrue(last.isNotEmpty() && last.size < 20)
    }

    @Test
    fun postedCommentIsListed() = runBlocking {
        val newsId = newestPage(1).first().newsId
        // The nanoTime suffix makes the text unique, so a comment left by an earlier run cannot
        // satisfy the check below.
        val text = "comment from the test " + System.nanoTime()
        val added = ApiServiceHolder.service.addComment(
            hashMapOf("news_id" to newsId.toString(), "content" to text)
        )
        // Response code 0 is what the test takes as an accepted post.
        assertEquals(0, added.code)
        val listed = ApiServiceHolder.service.fetchCommentList(
            hashMapOf("news_id" to newsId.toString(), "page_no" to "1")
        ).first().data.list!!
        assertTrue(listed.any { it.content == text })
    }

    @Test
    fun searchReturnsOnlyMatches() = runBlocking {
        // Uses the first word longer than four characters in the newest title; first throws when
        // the title has no such word.
        val word = newestPage(1).first().title.split(" ").first { it.length > 4 }
        val found = ApiServiceHolder.service.searchNewsInfo(SearchNewsInfoReq(word, ""))
            .first().data.list!!
        assertTrue(found.isNotEmpty())
        // Every hit must contain the word, ignoring case, so search must not return loose matches.
        assertTrue(found.all { it.title.contains(word, ignoreCase = true) })
    }

    @Test
    fun unknownNewsGoesToErrorBranch() = runBlocking {
        var error: Throwable? = null
        var success: Any? = null
        ApiServiceHolder.collectRequest(
            ApiServiceHolder.requestFlow { fetchNewsInfo(FullNewsReq(987654321L)) },
            RetryPolicy(true) { it is java.util.concurrent.CancellationException },
            onError = { error = it }
        ) { success = it }
        // Only onError ran: the success block never received a value.
        assertNull(success)
        assertNotEquals(null, error)
    }
}
