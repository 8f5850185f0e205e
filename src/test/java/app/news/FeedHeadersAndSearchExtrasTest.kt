/*
 * Checks the feeds' header rows and the search screen's extras against the shared backend. It
 * covers multi-cover news rows, For You's top-news header, the Local page's weather header and the
 * search screen's history and hot news. Expected values are fetched straight from
 * ApiServiceHolder's service in the test, then compared with what the adapters show.
 */
package app.news

import android.view.View
import app.adapter.LinkHolder
import app.adapter.NewsCoverHolder
import app.adapter.NewsListViewHolder
import app.clicks.BaseItemViewHolder
import app.location2.CityLocator
import app.news.home.ForYouFragment
import app.search.SearchFragment
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.laidOut
import testing.forYouFragment
import testing.nextStarted
import testing.pass
import testing.openSearch
import testing.typeSearch
import testing.waitFor
import zd.ApiServiceHolder

/** The feeds' header rows (For You's top news, Local's weather) and the search screen's history and hot news. */
@RunWith(RobolectricTestRunner::class)
class FeedHeadersAndSearchExtrasTest {

    /**
     * Starts the shared backend once for the class.
     */
    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    @Test
    fun aNewsWithSeveralCoversShowsThemInOneRow() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = forYouFragment(main)
        assertTrue(waitFor { fragment.forYouNewsAdapter != null })
        // Creates a holder directly for view type R.layout.item_news; the cast fails if that type
        // maps to any other holder.
        val row = fragment.forYouNewsAdapter!!.onCreateViewHolder(fragment.binding!!.list, R.layout.item_news) as NewsCoverHolder
        // Three cover entries give three image children, and the single cover view is hidden.
        row.bind(News().apply { coverListJson = "[\"a\", \"b\", \"c\"]" })
        assertEquals(3, row.rootBinding.imageContainer.childCount)
        assertEquals(View.GONE, row.rootBinding.cover.visibility)
        // The row, recycled for a news of one cover, shows that one alone
        row.bind(News().apply { coverListJson = "[\"a\"]" })
        // Rebinding with one cover empties the image container and shows the single cover view
        // again.
        assertEquals(0, row.rootBinding.imageContainer.childCount)
        assertEquals(View.VISIBLE, row.rootBinding.cover.visibility)
    }

    @Test
    fun theTopNewsHeaderOpensItsNewsAndItsLastRowTheHotNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = forYouFragment(main)
        // Polls until the For You list's first item is the header.
        assertTrue(waitFor { fragment.forYouNewsAdapter?.currentList?.firstOrNull() is NewsModel.ForyouHeaderItem })
        // The backend's hot news, eight of them, then the row that leads to the hot news screen
        val hot = runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq("")) }.data!!.list!!.map { it.newsId }
        val header = fragment.binding!!.list.laidOut().findViewHolderForAdapterPosition(0) as NewsListViewHolder
        // The header shows the first 8 hot ids followed by 0L for the entry row; with 10 hot news,
        // that is ids 1 to 8 of the list, then 0.
        assertEquals(hot.take(8) + 0L, header.adapter.newsList.map { it.newsId })

        val row = header.binding.list.laidOut()
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = nextStarted(main)!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(hot[0], detail.getLongExtra("intent_key_news_id", 0))

        // Position 8 is the ninth entry, the row after the 8 news.
        row.scrollToPosition(8)
        row.laidOut().findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        assertEquals(HotNewsActivity::class.java.name, nextStarted(main)!!.component!!.className)
    }

    @Test
    fun theLocalPagesWeatherHeaderOpensTheWeatherAndTheLocationScreens() {
        // Runs the splash screen first and requires it to start another screen.
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_dashboard
        // Applies a fixed city, and the header below must show CityLocator's resulting cityName.
        CityLocator.applyCity(City("United States", "US", 44.26, -72.58, "Cedar Hollow", "Vermont", "Cedar Hollow", "Vermont"), false, true)
        // Polls until the Local fragment's first item is the weather header.
        assertTrue(waitFor { main.newsFragment.localFragment()?.adapter?.currentList?.firstOrNull() is NewsModel.WeatherHeaderItem })
        val local = main.newsFragment.localFragment()!!
        val header = local.binding!!.list.laidOut().findViewHolderForAdapterPosition(0) as BaseItemViewHolder
        assertEquals(CityLocator.cityName, header.binding.cityText.text.toString())

        // The weather view and the action view each open their own screen.
        header.binding.weatherView.performClick()
        assertEquals(WeatherDetailActivity::class.java.name, nextStarted(main)!!.component!!.className)
        header.binding.actionView.performClick()
        assertEquals(LocationActivity::class.java.name, nextStarted(main)!!.component!!.className)
    }

    @Test
    fun aPastSearchWordIsListedAndSearchesAgainAndAHotNewsOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = openSearch(main)
        first.typeSearch("library")
        // A local extension that reads the titles of the single SearchFragment's news results.
        fun SearchActivity.titles() = supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
            .mAdapter.currentList.filterIsInstance<NewsModel.SearchNewsItem>().map { it.news.title }
        assertTrue(waitFor { first.titles().isNotEmpty() })
        // Finishes the first search screen so a fresh one is opened below.
        first.finish()

        // Reopened, the screen lists the word and the backend's hot news
        val search = openSearch(main)
        val history = search.binding.firstList.laidOut()
        // The history must hold exactly the one word searched above.
        assertTrue(waitFor { search.mSearchHistoryAdapter.mKeyList == listOf("library") })
        pass(600)
        (history.laidOut().findViewHolderForAdapterPosition(0) as LinkHolder).binding.labelText.performClick()
        // Tapping the history word must repeat the same search and fill the input box.
        assertTrue(waitFor { search.titles() == first.titles() })
        assertEquals("library", search.binding.searchInput.text.toString())

        val hot = runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq("")) }.data!!.list!!.map { it.newsId }
        // Polls until the hot-news results have items.
        assertTrue(waitFor { (search.resultAdapter?.itemCount ?: 0) > 0 })
        val shown = search.resultAdapter!!.currentList.map { (it as TopNewsModel.SearchTopNews).news.newsId }
        // Exactly three hot news are shown, and each of them must be among the backend's first
        // page of hot news.
        assertTrue(shown.size == 3 && hot.containsAll(shown))
        search.binding.secondList.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = nextStarted(search)!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // The first shown hot news opens its detail, with its id as the extra.
        assertEquals(shown[0], detail.getLongExtra("intent_key_news_id", 0))
    }
}
