/*
 * Checks that the Headlines page of the News tab appends the backend's next page each time its
 * list is scrolled to the end, and stops adding rows once every stored headline not yet shown has
 * been listed. It marks every stored news hot by writing into the backend store in place. It goes
 * through the splash to the main screen's News tab and jumps the pager to Headlines. It then
 * compares the rows on screen with the backend's full newest list, less the ids the local database
 * records as shown.
 */
package app.news

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.db.NewsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.laidOut
import testing.nextStarted
import testing.waitFor
import ui.home.HomeFragment
import zd.ApiServiceHolder
import java.time.Duration

/** The News tab's Headlines page loads the backend's next page at its end. */
@RunWith(RobolectricTestRunner::class)
class NewsTabLoadMoreTest {

    /**
     * Runs once before any test in the class, so every test here uses the same backend store and
     * sees changes an earlier test made to it.
     */
    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    /**
     * Scrolling by a million pixels goes past any real list height, so the last row comes into
     * view. Laying out before and after the scroll means the scroll acts on measured rows and the
     * rows at the new end get bound.
     */
    private fun toEnd(list: RecyclerView) {
        list.laidOut().scrollBy(0, 1_000_000)
        list.laidOut()
    }

    @Test
    fun theHeadlinesPageLoadsItsNextPages() {
        // Every stored news made hot: more headlines (hot news) than two pages of 20
        val store = SharedBackend.server().store()
        // Reaches the store's private field "news" by reflection and changes each JsonObject in
        // place, so the backend serves the changed news from then on. This has to happen before
        // the app makes its first fetch.
        @Suppress("UNCHECKED_CAST")
        (store.javaClass.getDeclaredField("news").apply { isAccessible = true }.get(store) as List<JsonObject>).forEach { it.addProperty("hot", 1) }
        // The splash has to run first. A non-null result means it started the next screen.
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_dashboard
        assertTrue(waitFor { main.currentTag == HomeFragment::class.java.name })
        // Passing false jumps without smooth scrolling. Index 1 is Headlines, the second of the
        // Local, Headlines, Following tabs.
        main.newsFragment.binding!!.pager.setCurrentItem(1, false)
        assertTrue(waitFor { main.newsFragment.headlinesFragment() != null })
        val headlines = main.newsFragment.headlinesFragment()!!
        // Counts only news rows and leaves out any other row types in the adapter.
        fun shown() = headlines.adapter.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        // Calls the API directly, outside the UI. first() takes the flow's first emission and
        // waits for it.
        val all = runBlocking { ApiServiceHolder.service.fetchNewestNews(NewestReq(1, 100, 1, 0)).first() }.data!!.list!!.map { it.newsId }
        // More than 40 ids means the Headlines page has more than two pages of 20 to load.
        assertTrue(all.size > 40)
        val list = headlines.binding!!.list
        assertTrue(waitFor { shown().size == 20 })
        toEnd(list)
        assertTrue(waitFor { shown().size > 20 })
        toEnd(list)
        // Past page 1 the page lists the stored headlines not yet shown (For You marks the rows it shows)
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao()
        // This is a lambda, so each call reads the database again, because the set of shown ids
        // changes while rows are displayed. Subtracting the set from all keeps the order of all.
        val notShown = { all - runBlocking(Dispatchers.IO) { dao.getShownNews() }.map { it.newsId }.toSet() }
        assertTrue(waitFor { shown().toSet() == notShown().toSet() })
        // A set that is as large as the list means no headline id appears twice.
        assertEquals(shown().toSet().size, shown().size)
        toEnd(list)
        // Gives the main looper twenty 50 ms idles, with short real sleeps between them, so any
        // further page load started by the last scroll has time to land before the final checks.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        assertEquals(notShown().toSet(), shown().toSet())
        assertEquals(notShown().size, shown().size)
    }
}
