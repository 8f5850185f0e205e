/*
 * Robolectric tests drive the app's main paths end to end against a backend started once per
 * class. They cover the splash-to-guide-to-main start, For You paging and refresh, a category tab,
 * headlines kept in Room, the news detail, an app link, tab restoration and the offline fallback.
 * Each test builds activities with Robolectric, follows the intents they start through
 * nextStarted, and polls with waitFor because loading finishes on background threads. Assertions
 * compare what the lists show with what the Room DAO returns. Tests that switch the backend down
 * restore it in a finally block.
 */
package app.main

import android.content.Intent
import android.view.View
import app.news.db.cleanForyouNews
import app.news.home.ForYouFragment
import app.news.home.HeadlinesFragment
import app.news.home.NewsItemClickHandler
import newsdetail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.news.home.NetworkRetryAction
import app.news.home.PreferenceFragment
import backend.SharedBackend
import com.facebook.appevents.t_2
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import app.share.ShareHelper
import ui.home.MeFragment
import com.telrenia.android.localnews.ui.splash.NewGuideCountryActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import testing.waitFor
import testing.forYouFragment
import testing.nextStarted
import testing.pull
import testing.laidOut
import testing.pass

/** From the launcher to the main screen's For You feed, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Runs once before the class's tests, so each test finds the backend already
            // listening.
            SharedBackend.start()
        }
    }

    /**
     * Returns the For You fragment only once its adapter holds an item; a missing adapter counts
     * as 0 items, so the wait keeps polling while the adapter is still null.
     */
    private fun forYou(main: MainActivity): ForYouFragment {
        val fragment = forYouFragment(main)
        assertTrue(waitFor { (fragment.forYouNewsAdapter?.itemCount ?: 0) > 0 })
        return fragment
    }

    /**
     * Ad rows and other item kinds are dropped, so the result is only the news ids, in list order.
     */
    private fun newsShown(fragment: ForYouFragment) =
        fragment.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }

    /**
     * The DAO is read on the IO dispatcher and the test thread blocks for the result, since Room
     * refuses queries on the main thread by default.
     */
    private fun storedForYou() = runBlocking(Dispatchers.IO) {
        NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao().getFirstPageForyouNews().map { it.newsId }
    }

    /** The events of the analytics reports the backend stand-in kept. */
    @Suppress("UNCHECKED_CAST")
    private fun reported(): List<JsonObject> = SharedBackend.server().store().let { store ->
        synchronized(store) { (store.javaClass.getDeclaredField("analytics").apply { isAccessible = true }.get(store) as List<JsonObject>).toList() }
    }.flatMap { report -> report.getAsJsonArray("data").map { it.asJsonObject } }

    @Test
    fun newUserPassesTheGuideAndAReturningUserGoesStraightToMain() {
        // On this first start the splash's next started intent must be the country guide, and the
        // guide's action button must then lead to main.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toGuide = nextStarted(splash)!!
        assertEquals(NewGuideCountryActivity::class.java.name, toGuide.component!!.className)

        // The guide is built from the splash's own intent, so it receives whatever extras the
        // splash passed.
        val guide = Robolectric.buildActivity(NewGuideCountryActivity::class.java, toGuide).setup().get()
        guide.findViewById<View>(R.id.action_in).performClick()
        val toMain = nextStarted(guide)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val forYou = forYou(Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get())
        assertTrue(newsShown(forYou).isNotEmpty())
        // The user scrolls to For You's first ad row
        assertTrue(waitFor { forYou.forYouNewsAdapter!!.currentList.any { it is NewsModel.AdItem } })
        // laidOut is called again after the scroll, so the list is laid out at the ad row's
        // position before the test goes on.
        forYou.binding!!.list.laidOut().scrollToPosition(forYou.forYouNewsAdapter!!.currentList.indexOfFirst { it is NewsModel.AdItem })
        forYou.binding!!.list.laidOut()

        // The start's analytics reports reach the report server (the stand-in keeps them): register
        // (whose time is stored), install and launch
        assertTrue(waitFor { listOf("register", "install", "launch", "interact_launch").all { e -> reported().any { it["event"]?.asString == e } } })
        assertTrue(t_2.d("ANA_REGISTER_TIME", 0L) > 0L)

        pass(5_000) // the reporter sends a batch at most every 5 s, on a new event
        // A second splash start, after the guide has been passed, must skip the guide and go
        // straight to main.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(again)!!.component!!.className)
        // The screens' events follow in batches, among them For You's ad row asking for its ad
        assertTrue(waitFor {
            // Both fields must match on a single event: the ad behavior id and the Foryou_First
            // location of the row scrolled to above.
            reported().any { it["behavior_id"]?.asString == "Sum_NativeAd_Should_Show" && it["Location"]?.asString == "Foryou_First" }
        })
    }

    @Test
    fun forYouPagesGoToRoomAndTheListAndRefreshStartsOver() {
        val fragment = forYou(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val firstPage = newsShown(fragment)
        // Page 1 must be exactly 10 news and equal the stored For You rows in order, so the list
        // shows what was written to Room.
        assertEquals(10, firstPage.size)
        assertEquals(firstPage, storedForYou())

        // The load-more action the list's scroll listener runs at its end
        NetworkRetryAction(fragment).invoke()
        assertTrue(waitFor { newsShown(fragment).size == 20 })
        val bothPages = newsShown(fragment)
        // Page 1 stays at the head and page 2 shares no id with it, so loading more appends
        // instead of replacing or repeating news.
        assertEquals(firstPage, bothPages.take(10))
        assertTrue(bothPages.drop(10).none { it in firstPage })
        assertEquals(bothPages, storedForYou())

        // A pull on the list reloads page 1 from the backend and stops the spinner
        val refresh = fragment.binding!!.refreshLayout
        // The pull is made only after the first load's spinner has stopped, so the later
        // isRefreshing check refers to the pull's own refresh.
        assertTrue(waitFor { !refresh.isRefreshing })
        pull(refresh, fragment.binding!!.list)
        // Refresh starts over: the list drops back to 10 news and Room holds page 1 again, so page
        // 2's rows are gone from storage as well.
        assertTrue(waitFor { newsShown(fragment).size == 10 && !refresh.isRefreshing })
        assertEquals(firstPage, storedForYou())
    }

    @Test
    fun aCategoryTabLoadsItsOwnNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The page NewsPagerAdapter makes for a category tab
        val page = PreferenceFragment().apply { category = NewsCategory(2, 1, "Sports", 2) }
        // commitNow attaches the page synchronously, so its loading has started before the wait
        // begins.
        main.supportFragmentManager.beginTransaction().add(page, "Sports").commitNow()
        assertTrue(waitFor { !page.adapter?.currentList.isNullOrEmpty() })
        val news = page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }
        assertTrue(news.isNotEmpty())
        // Each news shown must carry category id 2, matching the category the page was given.
        assertTrue(news.all { it.categoryId == 2 })

        // The list's load-more reads the category's news kept in Room back
        page.adapter!!.submitList(emptyList())
        assertTrue(waitFor { page.adapter!!.currentList.isEmpty() })
        page.exposureListener!!.onLoadMore()
        assertTrue(waitFor { page.adapter!!.currentList.any { it is NewsModel.CommonNewsItem } })
        val again = page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        // Compared as sets, so order and repeats do not matter, only that the news read back from
        // Room are the ones first shown.
        assertEquals(news.map { it.newsId }.toSet(), again.toSet())
    }

    @Test
    fun headlinesAreKeptInRoomAndShownFromThereWhenTheBackendFails() {
        // Each call builds a new main screen with a fresh headlines page, so the second call loads
        // again from nothing.
        fun shownHeadlines(): List<Long> {
            val page = HeadlinesFragment()
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
                .supportFragmentManager.beginTransaction().add(page, "Headlines").commitNow()
            assertTrue(waitFor { page.adapter.currentList.isNotEmpty() })
            return page.adapter.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        }
        val online = shownHeadlines()
        val stored = runBlocking(Dispatchers.IO) {
            NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao().getHeadlinesNews().map { it.newsId }
        }
        assertEquals(online.toSet(), stored.toSet())

        // With the backend down, the second load can only come from Room; the finally brings the
        // backend back even if the assertion fails, so later tests find it up.
        SharedBackend.server().down = true
        try {
            assertEquals(online.toSet(), shownHeadlines().toSet())
        } finally {
            SharedBackend.server().down = false
        }
    }

    @Test
    fun aForYouItemOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = forYou(main)
        val item = fragment.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().first().news
        // Called with a plain View and position 0, the arguments a list click on the first item
        // would pass.
        NewsItemClickHandler(fragment).invoke(View(main), item, 0)
        val intent = nextStarted(main)!!
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // single() fails if the detail holds no content page or more than one.
        val page = detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().single()
        // The article opens on its full text, fetched for the detail (the feed holds a summary)
        val full = { (page.adapter?.currentList?.firstOrNull() as? ParagraphModel.FirstParagraph)?.paragraph.orEmpty() }
        // For example, a feed summary of 120 characters passes once the first paragraph is longer
        // than 120 characters and begins with that summary.
        assertTrue(waitFor { full().length > item.content.length })
        assertTrue(full().startsWith(item.content))
    }

    @Test
    fun anAppLinkOpensTheAppOnItsNews() {
        // The oldest news, which no feed of the other tests stores: a news the phone already holds
        // under another feed is not found by the link's stored-row lookup (seen, left as written)
        val params = android.util.Base64.encodeToString("""{"news_id": "1048", "type": "news"}""".toByteArray(), android.util.Base64.NO_WRAP)
        // The news id and type are Base64-encoded JSON without line breaks, so they fit in one
        // query parameter.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://deeplink.example/open?deep_link_value=share&deep_link_sub1=$params"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving the link through the package manager checks that the manifest routes such
        // browsable links to the splash.
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!
        assertEquals(SplashActivity::class.java.name, info.activityInfo.name)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val toMain = nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // Main must pass the link on: the first intent it starts is the detail, carrying news id
        // 1048.
        val toDetail = nextStarted(Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get())!!
        assertEquals(NewsDetailActivity::class.java.name, toDetail.component!!.className)
        assertEquals(1048L, toDetail.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun aRecreatedMainScreenComesBackOnItsTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Selecting navigation_home must make MeFragment the current tab; recreate then checks
        // that the tab survives an activity restart.
        controller.get().findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        assertTrue(waitFor { controller.get().currentTag == MeFragment::class.java.name })
        controller.recreate()
        val again = controller.get()
        assertTrue(waitFor { again.currentTag == MeFragment::class.java.name })
        // A matching tag is not enough; the restored fragment must also be visible.
        assertTrue(again.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)!!.isVisible)
    }

    @Test
    fun aMainScreenRestoredOnItsTabHighlightsThatTab() {
        // As the day/night switch stores it (MainRestoreSaver)
        MMKV.defaultMMKV().encode("restore_main_bean", ShareHelper.getGson().toJson(MainRestoreBean(MeFragment::class.java.name, true, true)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { main.currentTag == MeFragment::class.java.name })
        // The bottom bar must highlight the restored tab, not only show its fragment.
        assertEquals(R.id.navigation_home, main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId)
    }

    @Test
    fun aFailingBackendShowsTheStoredForYouNewsOrTheEmptyState() {
        // The first start loads online and stores For You; the second, with the backend down, must
        // show the same ids in the same order.
        val stored = newsShown(forYou(Robolectric.buildActivity(MainActivity::class.java).setup().get()))
        SharedBackend.server().down = true
        try {
            assertEquals(stored, newsShown(forYou(Robolectric.buildActivity(MainActivity::class.java).setup().get())))

            // With the stored For You rows deleted there is nothing to fall back on, so the third
            // start must show the empty view and hide the list.
            runBlocking(Dispatchers.IO) { cleanForyouNews(NewsDb.getInstance(RuntimeEnvironment.getApplication())) }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // forYouFragment is used here instead of forYou, because forYou waits for items that
            // never arrive.
            val fragment = forYouFragment(main)
            assertTrue(waitFor { fragment.emptyView?.visibility == View.VISIBLE })
            assertEquals(View.GONE, fragment.binding!!.list.visibility)
        } finally {
            SharedBackend.server().down = false
        }
    }
}
