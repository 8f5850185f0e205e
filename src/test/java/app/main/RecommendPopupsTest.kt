/*
 * Robolectric tests check that the main screen's news popups each offer a news, and that tapping
 * the offered item starts the detail for that news id. One test covers the hot-word popup online
 * and the tip popup that opens offline on a second back press. The other covers a dialog fed by
 * install conversion data. Each sets MMKV flags before building MainActivity so that only the
 * popup under test is queued, and advances time with pass before tapping.
 */
package app.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import backend.SharedBackend
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import app.startup.ActivityTracker
import app.startup.ConversionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.nextStarted
import testing.pass
import testing.waitFor

/** The main screen's hot-word popups, each opening the news it offers. */
@RunWith(RobolectricTestRunner::class)
class RecommendPopupsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }

        const val ITEM = 2131362920 // the popup's news (profile_card's container)
    }

    /**
     * Reads the next intent main started and checks that it targets the detail with the given id;
     * the extra defaults to 0, so a missing id fails for any real news.
     */
    private fun assertOpens(host: MainActivity, newsId: Long) {
        val detail = nextStarted(host)!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(newsId, detail.getLongExtra("intent_key_news_id", 0))
    }

    @Test
    fun theHotWordPopupOffersARecommendedNewsAndTheSecondBackPressItsTip() {
        // The shortcut offer, queued ahead of the popup, was already tried
        MMKV.defaultMMKV().encode("key_has_try_add_app_short_cut", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The start's update check queues the main screen's dialogs
        assertTrue(waitFor { main.hotWordPopup?.isShowing == true })
        val news = main.hotWordPopup!!.news!!
        assertEquals(1, news.hotWordFlag)
        pass(1100) // a tap counts a second after showing
        main.hotWordPopup!!.contentView.findViewById<View>(ITEM).performClick()
        assertOpens(main, news.newsId)
        // Destroying the first screen leaves the offline start as the only live main screen whose
        // started intents are read.
        controller.pause().stop().destroy()

        // Offline the stored hot-word news are offered without preloading their cover
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the app sees itself as offline; the new start must then set
        // errorFlag and still find a stored news for the tip.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { again.viewModel.errorFlag.value == true && again.tipPopup?.news != null })
        // The first back press opens no tip, even after 400 ms; only the second press shows it.
        again.onBackPressed()
        pass(400)
        assertTrue(again.tipPopup?.isShowing != true)
        again.onBackPressed()
        assertTrue(waitFor { again.tipPopup?.isShowing == true })
        pass(1100)
        again.tipPopup!!.contentView.findViewById<View>(ITEM).performClick()
        assertOpens(again, again.tipPopup!!.news!!.newsId)
    }

    @Test
    fun theDeferredDeepLinkPopupOffersItsNews() {
        MMKV.defaultMMKV().encode("key_has_try_add_app_short_cut", true)
        // AppsFlyer hands over the install's conversion data, naming a news
        val sub1 = android.util.Base64.encodeToString("""{"news_id": "1047"}""".toByteArray(), android.util.Base64.NO_WRAP)
        // Conversion data goes straight to the listener; it carries news id 1047 as Base64 JSON,
        // and deep_link_news is awaited so main starts only after it is stored.
        ConversionListener().onConversionDataSuccess(mapOf("af_status" to "Organic", "deep_link_sub1" to sub1))
        assertTrue(waitFor { MMKV.defaultMMKV().decodeString("deep_link_news") != null })
        ActivityTracker.needCheckUpdate = true // the start's check runs once a process
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.deepLinkDialog?.isShowing == true })
        // After 1.5 s the dialog must still be open, so it does not close on its own within that
        // time.
        pass(1500)
        assertTrue(main.deepLinkDialog!!.isShowing)
        assertEquals(1047L, main.deepLinkDialog!!.news!!.newsId)
        main.deepLinkDialog!!.contentView.findViewById<View>(ITEM).performClick()
        assertOpens(main, 1047L)
    }
}
