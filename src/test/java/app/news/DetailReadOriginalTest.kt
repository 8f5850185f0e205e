/*
 * Covers two rows in a news detail's list: the read-original row of a web-style article, which
 * opens NewsLinkActivity for the news, and the hot-news row's last entry, which opens
 * HotNewsActivity. For the web article the test plays the web view's part by hand. It reports full
 * progress, then answers the page-size script, then waits for the list beneath the page to bind
 * its last row. Rows are found by model type with holder(), which scrolls the list to bind them.
 */
package app.news

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsListViewHolder
import app.detail.DetailContentViewHolder
import app.news.home.ForYouFragment
import backend.SharedBackend
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import newsdetail.BaseNewsDetailFragment
import newsdetail.NewsContentWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.laidOut
import testing.forYouFragment
import testing.nextStarted
import testing.openForYouDetail
import testing.waitFor
import ui.binding.NestedWebPageBinding
import java.time.Duration

/** The news detail's read-original row (web articles) and the hot list's entry row. */
@RunWith(RobolectricTestRunner::class)
class DetailReadOriginalTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }


    /** Past the 500 ms click throttle of the detail's rows. */
    private fun pastThrottle() {
        // Looper time and wall time both pass 550 ms, beyond the 500 ms throttle of the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
        Thread.sleep(550)
    }

    /** The laid-out holder of the first row of model type [T] in [list]. */
    private inline fun <reified T : ParagraphModel> holder(page: BaseNewsDetailFragment<*>, list: RecyclerView): RecyclerView.ViewHolder? {
        // Returns null, so callers retry through waitFor, while the adapter is absent or holds no
        // row of type T.
        val index = page.adapter?.currentList.orEmpty().indexOfFirst { it is T }
        if (index < 0) return null
        // Scrolls first, then lays the list out again so the row at index is bound and findable.
        list.laidOut().scrollToPosition(index)
        return list.laidOut().findViewHolderForAdapterPosition(index)
    }

    @Test
    fun aWebArticlesReadOriginalRowOpensItsLinkPastTheAdStandIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = { forYouFragment(main).forYouNewsAdapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>() }
        // Polls until the feed holds at least one web-style news.
        assertTrue(waitFor { rows().any { it.news.isWebStyle() } })
        // Opens the detail of the first web-style news by its index in the feed.
        val (news, detail) = openForYouDetail(main, rows().indexOfFirst { it.news.isWebStyle() })
        val page = detail.contentFragment as NewsContentWebFragment
        val web = (page.binding as NestedWebPageBinding).webView
        // The web fragment must have loaded the news link into its web view.
        assertEquals(news.linkUrl, shadowOf(web).lastLoadedUrl)
        // The page loads and its script reports the page's size, as the web view does
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        // Waits until the app has evaluated a script whose callback can be answered.
        assertTrue(waitFor { shadowOf(web).lastEvaluatedJavascriptCallback != null })
        // Answers the script with a page of 400 by 3000.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("{\"width\":400,\"height\":3000}")
        var row: DetailContentViewHolder? = null
        val list = (page.binding as NestedWebPageBinding).listContent
        // Polls until the NewsLastParagraph row exists and is bound as a DetailContentViewHolder.
        assertTrue(waitFor { (holder<ParagraphModel.NewsLastParagraph>(page, list) as DetailContentViewHolder?).also { row = it } != null })
        pastThrottle()
        row!!.binding.actionSource.performClick()
        val link = nextStarted(detail)!!
        assertEquals(NewsLinkActivity::class.java.name, link.component!!.className)
        // The intent carries the whole news as a parcelable under INTENT_KEY_NEWS.
        assertEquals(news.newsId, link.getParcelableExtra<News>("INTENT_KEY_NEWS")!!.newsId)
        val linkScreen = Robolectric.buildActivity(NewsLinkActivity::class.java, link).setup().get()
        // The link screen, built from that intent, must load the same URL in its own web view.
        assertEquals(news.linkUrl, shadowOf(linkScreen.webView).lastLoadedUrl)
    }

    @Test
    fun theHotListsEntryRowOpensTheHotNewsScreen() {
        val (_, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val page = detail.contentFragment!!
        val list = page.view!!.findViewById<RecyclerView>(2131362550)
        var hot: NewsListViewHolder? = null
        assertTrue(waitFor { (holder<ParagraphModel.HotNewsItem>(page, list) as NewsListViewHolder?).also { hot = it } != null })
        // The list's last entry is the entry row, marked by a newsId of 0 and not a real news.
        val last = hot!!.adapter.newsList.size - 1
        assertEquals(0L, hot!!.adapter.newsList[last].newsId)
        hot!!.binding.list.laidOut().scrollToPosition(last)
        // Scrolls so the last entry is bound, then clicks it.
        hot!!.binding.list.laidOut().findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        assertEquals(HotNewsActivity::class.java.name, nextStarted(detail)!!.component!!.className)
    }
}
