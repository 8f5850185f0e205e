/*
 * Checks that the web-style news detail's full-expand button unfolds its page. The test opens the
 * first web-style news in For You, then plays the WebView's part by hand: it reports a finished
 * load, answers the page-size script, and lays out and scrolls the scroll view before tapping the
 * button.
 */
package app.news

import android.os.Looper
import android.view.View
import app.news.home.ForYouFragment
import backend.SharedBackend
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import newsdetail.NewsContentWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.openForYouDetail
import testing.forYouFragment
import testing.waitFor
import ui.binding.NestedWebPageBinding
import java.time.Duration

/** The web-style news detail's full-expand button. */
@RunWith(RobolectricTestRunner::class)
class WebDetailExpandTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    @Test
    fun theFullExpandButtonUnfoldsTheWebPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val forYou = forYouFragment(main)
        val rows = { forYou.forYouNewsAdapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>() }
        // Polls the For You feed until it holds a web-style news to open.
        assertTrue(waitFor { rows().any { it.news.isWebStyle() } })
        val (_, detail) = openForYouDetail(main, rows().indexOfFirst { it.news.isWebStyle() })
        val binding = (detail.contentFragment as NewsContentWebFragment).binding as NestedWebPageBinding
        val web = binding.webView
        // No page really loads here, so progress 100 is reported to the chrome client by hand; the
        // fragment then evaluates a script whose callback is captured.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        assertTrue(waitFor { shadowOf(web).lastEvaluatedJavascriptCallback != null })
        // Answers the script with a page 3000 high, far taller than the 1920 the scroll view is
        // laid out to below.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("{\"width\":400,\"height\":3000}")
        // Exact 1080 by 1920 measure and layout, so the scroll view has a size and the scrollTo
        // below has room to move.
        binding.scrollView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        binding.scrollView.scrollTo(0, 500)
        assertTrue(binding.fullExpand.isShown && !web.isExpanded)
        // Past the 500 ms click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
        // The looper's clock and the wall clock are both moved past 500 ms, so the throttle is
        // passed whichever of the two it reads.
        Thread.sleep(550)
        binding.fullExpand.performClick()
        // After the tap the page is expanded, the button and its content are hidden, and the
        // scroll is back at the top.
        assertTrue(web.isExpanded)
        assertFalse(binding.fullExpand.isShown)
        assertEquals(View.GONE, binding.fullExpandContent.visibility)
        assertEquals(0, binding.scrollView.scrollY)
    }
}
