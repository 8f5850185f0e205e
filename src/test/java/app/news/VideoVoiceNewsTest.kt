package app.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsCoverHolder
import app.detail.FirstParagraphViewHolder
import app.news.home.ForYouFragment
import app.webview.CustomWebView
import backend.SharedBackend
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import newsdetail.NewsContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.laidOut
import testing.forYouFragment
import testing.openForYouDetail
import testing.waitFor
import ui.binding.ItemNewsBinding
import java.util.TimeZone

/** Video and voice news (the backend's data has one of each): their marks in For You and their players in the detail. */
@RunWith(RobolectricTestRunner::class)
class VideoVoiceNewsTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }


    /** The For You index, among the news rows, of the first news of that [kind]. */
    private fun indexOf(main: MainActivity, kind: (News) -> Boolean): Int {
        val rows = { forYouFragment(main).forYouNewsAdapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>() }
        assertTrue(waitFor { rows().any { kind(it.news) } })
        return rows().indexOfFirst { kind(it.news) }
    }

    /** The detail's content page, its rows laid out, and its first paragraph's holder. */
    private fun firstParagraph(detail: NewsDetailActivity): Pair<NewsContentFragment, FirstParagraphViewHolder> {
        val content = detail.contentFragment as NewsContentFragment
        assertTrue(waitFor { (content.adapter?.itemCount ?: 0) > 0 })
        val list = content.view!!.findViewById<RecyclerView>(2131362550).laidOut()
        return content to list.findViewHolderForAdapterPosition(0) as FirstParagraphViewHolder
    }

    @Test
    fun forYouRowsMarkVideoAndVoiceNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for ((kind, mark) in listOf<Pair<(News) -> Boolean, Int>>({ n: News -> n.isVideoNews() } to R.drawable.ic_newsfeed_video,
                { n: News -> n.isVoiceNews() } to R.drawable.ic_newsfeed_audio, { n: News -> !n.isMediaNews() } to 0)) {
            val index = indexOf(main, kind)
            val news = forYouFragment(main).forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>()[index]
            val pos = forYouFragment(main).forYouNewsAdapter!!.currentList.indexOf(news)
            val list = forYouFragment(main).binding!!.list.apply { scrollToPosition(pos) }.laidOut()
            val avatar = ItemNewsBinding.bind((list.findViewHolderForAdapterPosition(pos) as NewsCoverHolder).itemView).avatar
            assertEquals(if (mark == 0) View.GONE else View.VISIBLE, avatar.visibility)
            if (mark != 0) assertEquals(mark, shadowOf(avatar.drawable).createdFromResId)
        }
    }

    @Test
    fun videoNewsDetailPlaysTheVideoInAWebView() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (_, detail) = openForYouDetail(main, indexOf(main) { it.isVideoNews() })
        val (_, first) = firstParagraph(detail)
        val web = first.binding.webContainer.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<CustomWebView>().single()
        assertSame(first.webView, web)
        // The cover stays over the page until the page reports its title, then the play script runs
        assertEquals(View.VISIBLE, first.binding.layoutImage.visibility)
        shadowOf(web).webChromeClient.onReceivedTitle(web, "video")
        assertEquals(View.GONE, first.binding.layoutImage.visibility)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("javascript:") && shadowOf(web).lastLoadedUrl.contains("autoplay"))
    }

    @Test
    fun voiceNewsDetailPlaysTheVoiceFromItsBar() {
        // Times are shown the same in a zone half an hour off UTC (the stand-in's Indian town's)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (_, detail) = openForYouDetail(main, indexOf(main) { it.isVoiceNews() })
        val (content, first) = firstParagraph(detail)
        val bar = content.voiceBinding!!
        assertSame(bar.root, first.binding.viewContainer.getChildAt(0))
        // The stand-in's one-second voice is loaded (the bar shows its length) and plays to its end
        assertTrue(waitFor { bar.label.text.toString() == "00:00/00:01" && bar.seekBar.max == 1 })
        assertTrue(waitFor { content.player!!.playbackState == Player.STATE_ENDED })
        assertEquals(R.drawable.ic_voice_idle, shadowOf(bar.icon.drawable).createdFromResId)
        // A tap on the ended voice plays it again from its start
        bar.icon.performClick()
        assertTrue(content.player!!.playWhenReady && content.player!!.currentPosition == 0L && bar.seekBar.progress == 0)
        assertTrue(waitFor { content.player!!.playbackState == Player.STATE_ENDED })
    }
}
