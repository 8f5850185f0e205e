/*
 * Checks rows under a news detail's article and the weather screen's recommended news. Hot-news
 * rows open other news details and the topic card opens TopicActivity. The source row opens
 * MediaDetailActivity, and the follow button stores a follow in the backend and relabels itself.
 * Rows are located by model type in the NewsContentFragment's adapter and bound by scrolling and
 * laying out its list, with waitFor retrying until the content arrives.
 */
package app.news

import android.os.Looper
import app.adapter.NewsListViewHolder
import app.adapter.TopicViewHolder
import app.detail.FirstParagraphViewHolder
import backend.SharedBackend
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import newsdetail.NewsContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.laidOut
import testing.nextStarted
import testing.openForYouDetail
import testing.waitFor
import java.time.Duration

/** The rows under a news detail's article (hot news, topic), the weather detail's recommended news and the article's source row. */
@RunWith(RobolectricTestRunner::class)
class DetailRelatedAndSourceTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    /**
     * single() fails unless exactly one NewsContentFragment is attached.
     */
    private fun page(detail: NewsDetailActivity) =
        detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().single()

    /** The laid-out holder of the detail list's first row of model type [T]. */
    private inline fun <reified T : ParagraphModel> holder(detail: NewsDetailActivity): Any? {
        // Returns null while the adapter is absent, so waitFor keeps retrying.
        val adapter = page(detail).adapter ?: return null
        val index = adapter.currentList.indexOfFirst { it is T }
        if (index < 0) return null
        val list = page(detail).binding!!.recyclerList
        list.laidOut().scrollToPosition(index)
        // The second layout binds the row that the scroll brought into view.
        list.laidOut()
        return list.findViewHolderForAdapterPosition(index)
    }

    /** Past the 500 ms click throttle of the detail's buttons. */
    private fun pastThrottle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
        Thread.sleep(550)
    }

    @Test
    fun hotNewsUnderTheArticleComeFromTheBackendAndOpenTheirDetailAndTheTopicCardItsTopic() {
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        var hot: NewsListViewHolder? = null
        assertTrue(waitFor { (holder<ParagraphModel.HotNewsItem>(detail) as NewsListViewHolder?).also { hot = it } != null })
        // Drops the newsId-0 entry row and keeps only real news.
        val shown = hot!!.adapter.newsList.filter { it.newsId != 0L }
        // There must be at least one hot news, and none of them may be the news that is already
        // open.
        assertTrue(shown.isNotEmpty() && shown.none { it.newsId == news.newsId })
        hot!!.binding.list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = nextStarted(detail)!!
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        // The opened detail gets the first real hot news' id under intent_key_news_id.
        assertEquals(shown[0].newsId, opened.getLongExtra("intent_key_news_id", 0L))

        // Taken without waiting: the topic row must already be present once the hot row has
        // loaded, or the cast fails.
        val topic = holder<ParagraphModel.TopicItem>(detail) as TopicViewHolder
        topic.binding.root.performClick()
        val topicIntent = nextStarted(detail)!!
        assertEquals(TopicActivity::class.java.name, topicIntent.component!!.className)
        // The topic intent must carry the newsId of the topicNewsList entry at the holder's
        // position, under key_news_id.
        assertEquals(page(detail).viewModel.topicNewsList[topic.position].newsId, topicIntent.getLongExtra("key_news_id", 0L))
    }

    /** GetRecommendNewsCoroutine's one entry: the weather detail's recommended news. */
    @Test
    fun weatherDetailsRecommendedNewsComeFromTheBackendAndOpenTheirDetail() {
        // The weather screen is built directly, without the main screen.
        val weather = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        assertTrue(waitFor { (weather.adapter?.itemCount ?: 0) > 0 })
        // The first item is cast to SmallNews.Item, which fails if the first row is any other
        // kind.
        val first = (weather.adapter!!.currentList[0] as SmallNews.Item).news
        weather.binding.recyclerView.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = nextStarted(weather)!!
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(first.newsId, opened.getLongExtra("intent_key_news_id", 0L))
        // The detail built from that intent must load the same news.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, opened).setup().get()
        assertTrue(waitFor { detail.binding.likeShareView.news?.newsId == first.newsId })
    }

    @Test
    fun theSourceRowOpensTheMediaPageAndItsButtonFollowsTheSource() {
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        var head: FirstParagraphViewHolder? = null
        assertTrue(waitFor { (holder<ParagraphModel.FirstParagraph>(detail) as FirstParagraphViewHolder?).also { head = it } != null })
        pastThrottle()
        head!!.binding.sourceName.performClick()
        val media = nextStarted(detail)!!
        assertEquals(MediaDetailActivity::class.java.name, media.component!!.className)
        // The media page receives the news' mediaId as an Int extra under intent_media.
        assertEquals(news.mediaId, media.getIntExtra("intent_media", 0))

        // The follow tap also needs a gap of more than 500 ms after the source tap.
        pastThrottle()
        head!!.binding.actionFollow.performClick()
        val store = SharedBackend.server().store()
        val follows = store.javaClass.getDeclaredField("follows").apply { isAccessible = true }
        // follows maps each user to a set of media ids; the check passes if any user now follows
        // this media.
        assertTrue(waitFor { synchronized(store) { (follows.get(store) as Map<*, *>).values.any { (it as Set<*>).contains(news.mediaId) } } })
        val followed = detail.getString(R.string.news_followed)
        // Fetches the holder again on each poll, so the check reads whichever holder is bound once
        // the label becomes news_followed.
        assertTrue(waitFor { (holder<ParagraphModel.FirstParagraph>(detail) as FirstParagraphViewHolder).binding.actionFollow.text == followed })
    }
}
