/*
 * Checks that five paged lists fetch their next page at their end and add nothing once the pages
 * run out: a news' comments, a comment's replies, a media's page, the hot news screen and the
 * Following tab. Each test seeds or reads the shared backend to know the full expected list and
 * waits for the first page. It flings with toEnd and waits for the rest, comparing order or
 * content. It then flings again and uses settled to show that no repeated or extra page arrives.
 */
package app.news

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsListViewHolder
import app.comment.ReplyViewHolder
import app.detail.FirstParagraphViewHolder
import app.news.home.ForYouFragment
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import newsdetail.NewsContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import ui.binding.FragmentFollowBinding
import ui.home.HomeFragment
import zd.ApiServiceHolder
import java.time.Duration

/** The load-more paths: a news' comments and a comment's replies, a media's page, the hot news screen and Following. */
@RunWith(RobolectricTestRunner::class)
class LoadMorePagesTest {

    /**
     * Starts the shared backend once for the class.
     */
    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    /** A finger flings [list] to its end, which its scroll listeners see. */
    private fun toEnd(list: RecyclerView) {
        // A scroll of 1,000,000 px is far past any content here and stops at the list's end.
        list.laidOut().scrollBy(0, 1_000_000)
        // The extra layout delivers the scroll to the list's scroll listeners.
        list.laidOut()
    }

    /** Lets the app answer a scroll it should not answer (no further page), then [check]s. */
    private fun settled(check: () -> Unit) {
        // Twenty rounds give 1 s of looper time and about 200 ms of wall time before check runs.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        check()
    }

    /** The comment list of For You news [index], the news holding [comments] comments and the first one [replies] replies. */
    private fun comments(index: Int, comments: Int, replies: Int): CommentListActivity {
        // Opens For You news index; the seeding below targets that news.
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get(), index)
        val store = SharedBackend.server().store()
        // Seeds under the store's monitor, the same lock the other tests take when reading the
        // store.
        synchronized(store) {
            // enterInit with a device_id unique to index returns a token, and userByToken turns it
            // into the user who posts.
            val u = store.userByToken(store.enterInit(JsonObject().apply { addProperty("device_id", "reader-$index") }, 0).get("token").asString)
            repeat(comments) { n ->
                val id = store.addComment(u, JsonObject().apply { addProperty("news_id", news.newsId); addProperty("content", "comment $n") })
                    .getAsJsonObject("comment").get("comment_id").asLong
                // Only comment 0 gets replies, reply 0 to reply (replies - 1).
                if (n == 0) repeat(replies) { r -> store.reply(u, JsonObject().apply { addProperty("news_id", news.newsId); addProperty("comment_id", id); addProperty("content", "reply $r") }) }
            }
        }
        // The comment button starts CommentListActivity, which is built from the started intent.
        detail.binding.likeShareView.detailBinding!!.actionComment.performClick()
        return Robolectric.buildActivity(CommentListActivity::class.java, nextStarted(detail)!!).setup().get()
    }

    @Test
    fun aNewsCommentListLoadsItsNextPageAtItsEnd() {
        // News 0 with 25 comments and no replies: a first page of 20 and a second page of 5.
        val c = comments(0, 25, 0)
        fun shown() = c.commentAdapter.items.filterIsInstance<CommentModel.CommentMain>().map { it.comment.content }
        assertTrue(waitFor { shown().size == 20 })
        toEnd(c.findViewById(R.id.list))
        // Newest first: the backend's second page follows the first, each comment once
        val all = (24 downTo 0).map { "comment $it" }
        assertTrue(waitFor { shown().size == 25 })
        assertEquals(all, shown())
        toEnd(c.findViewById(R.id.list))
        // A second fling at the end must leave the 25 comments unchanged.
        settled { assertEquals(all, shown()) }
    }

    @Test
    fun aCommentsRepliesLoadTheirNextPageAtTheirEnd() {
        // Uses a different news from the 25-comment test, with one comment holding 25 replies.
        val c = comments(1, 1, 25)
        val list = c.findViewById<RecyclerView>(R.id.list).laidOut()
        // The more-replies hint appears under a comment that has replies.
        assertTrue(waitFor { c.commentAdapter.items.any { it is CommentModel.CommentMoreHint } })
        val more = c.commentAdapter.items.indexOfFirst { it is CommentModel.CommentMoreHint }
        list.scrollToPosition(more)
        (list.laidOut().findViewHolderForAdapterPosition(more) as ReplyViewHolder).binding.root.performClick()
        // Tapping the hint starts RepliesListActivity, which is built from that intent.
        val replies = Robolectric.buildActivity(RepliesListActivity::class.java, nextStarted(c)!!).setup().get()
        fun shown() = replies.adapter.items.filterIsInstance<CommentModel.CommentSecondary>().map { it.comment.content }
        assertTrue(waitFor { shown().size == 20 })
        toEnd(replies.binding.recyclerView)
        // Replies run oldest first, reply 0 to reply 24, unlike the comments.
        val all = (0 until 25).map { "reply $it" }
        assertTrue(waitFor { shown().size == 25 })
        assertEquals(all, shown())
        toEnd(replies.binding.recyclerView)
        settled { assertEquals(all, shown()) }
    }

    @Test
    fun aMediaPageLoadsItsNextPageOfNews() {
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The article's source name opens the media's page
        val page = detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().single()
        // Polls until the article's FirstParagraph row exists.
        assertTrue(waitFor { page.adapter?.currentList?.any { it is ParagraphModel.FirstParagraph } == true })
        (page.binding!!.recyclerList.laidOut().findViewHolderForAdapterPosition(page.adapter!!.currentList.indexOfFirst { it is ParagraphModel.FirstParagraph }) as FirstParagraphViewHolder)
            .binding.sourceName.performClick()
        val media = Robolectric.buildActivity(MediaDetailActivity::class.java, nextStarted(detail)!!).setup().get()
        // The paging adapter's snapshot holds the items loaded so far.
        fun shown() = media.mAdapter.snapshot().filterIsInstance<MediaDetailModel.MediaNewsItem>().map { it.news.newsId }
        // The backend's pages of six news each, page 2 holding the seventh
        val all = (1..2).flatMap { p -> runBlocking { ApiServiceHolder.service.fetchNewsMediaPage(NewsMediaPageReq(news.mediaId, p, 6)) }.data!!.list!!.map { it.newsId } }
        // Page 1 must hold 6 distinct ids and page 2 exactly 1, so the media has 7 news in all.
        assertEquals(listOf(6, 1), listOf(all.take(6).toSet().size, all.drop(6).size))
        // Page 1 fills less than the screen, so the list's end asks for page 2 at once
        assertTrue(waitFor { toEnd(media.binding.recyclerView); shown().size >= 7 })
        assertEquals(all, shown())
        toEnd(media.binding.recyclerView)
        // Nothing beyond the seventh news may be added.
        settled { assertEquals(7, shown().size) }
    }

    @Test
    fun theHotNewsScreenLoadsItsNextPage() {
        // The For You header's last row opens the hot news screen
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = forYouFragment(main)
        assertTrue(waitFor { fragment.forYouNewsAdapter?.currentList?.firstOrNull() is NewsModel.ForyouHeaderItem })
        val row = (fragment.binding!!.list.laidOut().findViewHolderForAdapterPosition(0) as NewsListViewHolder).binding.list.laidOut()
        // Position 8 of the header row is the entry row that opens the hot news screen.
        row.scrollToPosition(8)
        row.laidOut().findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        val hot = Robolectric.buildActivity(HotNewsActivity::class.java, nextStarted(main)!!).setup().get()
        fun shown() = hot.adapter!!.currentList.filterIsInstance<TopNewsModel.TopNews>().map { it.news.newsId }
        // The backend's hot news, page after page as its tokens lead
        val first = runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq("")) }.data!!
        // The second page is fetched with the token the first page returned; the two pages form
        // the expected list.
        val allHot = (first.list!! + runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq(first.token!!)) }.data!!.list!!).map { it.newsId }
        // The two pages must not share ids, so the size check below cannot pass on repeats.
        assertEquals(allHot.size, allHot.toSet().size)
        // Waits for at least 10 news from the first page before flinging.
        assertTrue(waitFor { shown().size >= 10 })
        toEnd(hot.binding.list)
        assertTrue(waitFor { shown().size >= allHot.size })
        assertEquals(allHot, shown())
        toEnd(hot.binding.list)
        settled { assertEquals(allHot, shown()) }
    }

    @Test
    fun theFollowingPageLoadsItsNextPage() {
        // Runs the splash screen first and requires it to start another screen.
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_dashboard
        assertTrue(waitFor { main.currentTag == HomeFragment::class.java.name })
        // Pager item 2 is the tab whose fragment followFragment() returns.
        main.newsFragment.binding!!.pager.setCurrentItem(2, false)
        assertTrue(waitFor { main.newsFragment.followFragment() != null })
        val follow = main.newsFragment.followFragment()!!
        fun shown() = follow.adapter.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        // Four sources followed, as their follow buttons do: more news than one page of 20
        for (id in 1..4) follow.viewModel.markMediaFollow(id, 0, 0)
        // Asks for 100 news per media, fetching each source's news in a single page.
        val all = (1..4).flatMap { id -> runBlocking { ApiServiceHolder.service.fetchNewsMediaPage(NewsMediaPageReq(id, 1, 100)) }.data!!.list!!.map { it.newsId } }
        // More than 20 news, so Following must need a second page.
        assertTrue(all.size > 20)
        // The first page shows exactly 20.
        assertTrue(waitFor { shown().size == 20 })
        val list = (follow.binding as FragmentFollowBinding).list
        toEnd(list)
        assertTrue(waitFor { shown().size >= all.size })
        // Equal sets and equal sizes together mean every news shows once, in whatever order.
        assertEquals(all.toSet(), shown().toSet())
        assertEquals(all.size, shown().size)
        toEnd(list)
        // A second fling must add nothing beyond the full count.
        settled { assertEquals(all.size, shown().size) }
    }
}
