/*
 * Drives the main screen's News tab through three flows, each starting from the splash and the
 * dashboard item of the bottom bar. The Local page must list the city's news after the city is
 * applied, and list it again after being cleared and pulled to refresh. The Following page must
 * show its empty state until a source is followed, then only that source's news. Picking and
 * unpicking categories in the settings screen adds and removes the matching tabs after the three
 * fixed ones.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.location2.CityLocator
import app.newsfeed2.CategoryAdapter
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.binding.FragmentFollowBinding
import ui.binding.ListHeaderBinding
import ui.home.HomeFragment
import testing.waitFor
import testing.nextStarted
import testing.laidOut
import testing.pull

/** The main screen's News tab: the Local and Following pages and the category tabs. */
@RunWith(RobolectricTestRunner::class)
class NewsTabTest {

    /**
     * JUnit runs this once for the whole class, so all three tests share one backend and its
     * state.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    /** A user through the splash (which signs the guest in), on the main screen's News tab. */
    private fun newsTab(): HomeFragment {
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_dashboard
        assertTrue(waitFor { main.currentTag == HomeFragment::class.java.name })
        return main.newsFragment
    }

    /**
     * Reads the TabLayout's tab texts in tab order. Each tab must have text, or getTabAt(it)!! and
     * text.toString() give a failure or the string "null".
     */
    private fun HomeFragment.tabTitles() = binding!!.tabLayout.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    /**
     * A null adapter gives an empty list through orEmpty, so callers can poll before the page
     * exists. Only news rows are returned.
     */
    private fun shown(adapter: ListAdapter<*, *>?) =
        adapter?.currentList.orEmpty().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }

    @Test
    fun theLocalTabShowsTheCitysNewsAndPullToRefreshReloadsIt() {
        val home = newsTab()
        // The city the location screen hands over (LocationChooseEvent), as the Local page applies it
        CityLocator.applyCity(City("United States", "US", 44.26, -72.58, "Cedar Hollow", "Vermont", "Cedar Hollow", "Vermont"), false, true)
        fun local() = home.localFragment()!!
        // substringBefore(",") keeps the text before the first comma, or the whole string if there
        // is none. For example, "Cedar Hollow, Vermont" becomes "Cedar Hollow".
        fun cities() = shown(local().adapter).map { it.areaKeywords.substringBefore(",") }
        // The && checks short-circuit, so local() is only dereferenced once the fragment exists.
        // Waiting for the refresh to stop means the eight rows are the settled result.
        assertTrue(waitFor { home.localFragment() != null && cities().size == 8 && !local().binding!!.refreshLayout.isRefreshing })
        assertEquals(List(8) { "Cedar Hollow" }, cities())

        // Empties the adapter by hand so that rows seen after the pull can only come from the
        // reload.
        local().adapter!!.submitList(emptyList())
        assertTrue(waitFor { cities().isEmpty() })
        // Pull simulates a swipe-to-refresh gesture on the refresh layout over the list.
        pull(local().binding!!.refreshLayout, local().binding!!.list)
        assertTrue(waitFor { cities() == List(8) { "Cedar Hollow" } && !local().binding!!.refreshLayout.isRefreshing })
    }

    @Test
    fun theFollowingTabShowsItsEmptyStateThenTheFollowedSourcesNews() {
        val home = newsTab()
        // To the Following page (a tab click smooth-scrolls the pager, which never moved it here)
        home.binding!!.pager.setCurrentItem(2, false)
        fun follow() = home.followFragment()!!
        // Uses safe calls because the Following fragment and its empty-state binding may not exist
        // yet while waitFor polls.
        val empty = { home.followFragment()?.emptyStateBinding?.root?.visibility == View.VISIBLE }
        // The binding is declared with a more general type, so it is cast to FragmentFollowBinding
        // to reach the refresh layout and the list.
        assertTrue(waitFor { empty() && !(follow().binding as FragmentFollowBinding).refreshLayout.isRefreshing })
        assertEquals(View.GONE, (follow().binding as FragmentFollowBinding).list.visibility)

        // The follow button of a source (the Cedar Hollow Courier) makes this call
        follow().viewModel.markMediaFollow(1, 0, 0)
        assertTrue(waitFor { shown(follow().adapter).isNotEmpty() })
        // Every listed news must carry the media id passed as the first argument above.
        assertTrue(shown(follow().adapter).all { it.mediaId == 1 })
        assertEquals(View.VISIBLE, (follow().binding as FragmentFollowBinding).list.visibility)
    }

    @Test
    fun aCategoryPickedInSettingsAddsItsTabAndUnpickingRemovesIt() {
        val home = newsTab()
        // Before any pick, only the three fixed pages have tabs.
        assertEquals(listOf("Local", "Headlines", "Following"), home.tabTitles())

        // Opens settings from the + entry, lets pick tap chips, then pauses the screen and waits
        // for it to finish before stopping and destroying it. This runs the settings activity
        // through its whole lifecycle before the tab titles are checked.
        fun settings(pick: (ListHeaderBinding) -> Unit) {
            Thread.sleep(500) // the + entry takes one tap per 500 ms of wall-clock time
            home.binding!!.actionAdd.performClick()
            // Builds the settings activity from the intent the home activity actually started.
            // nextStarted must return non-null, or the !! fails.
            val controller = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, nextStarted(home.requireActivity())!!).setup()
            val list = controller.get().binding.listView
            assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
            pick(controller.get().binding)
            controller.pause()
            assertTrue(waitFor { controller.get().isFinishing })
            controller.stop().destroy()
        }
        // Picked ones head the first row; the others are in the second
        fun chip(binding: ListHeaderBinding, row: Int, name: String): View {
            // Takes the header list's row, then that row's inner RecyclerView of chips. Both are
            // laid out first so their view holders exist.
            val inner = binding.listView.laidOut().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view).laidOut()
            // indexOfFirst returns -1 for an unknown name. findViewHolderForAdapterPosition(-1)
            // then gives null, and the !! below fails the test.
            val index = (inner.adapter as CategoryAdapter).categories.indexOfFirst { it.name == name }
            return inner.findViewHolderForAdapterPosition(index)!!.itemView
        }
        // Both chips come from the second, unpicked row. Each chip lookup lays the lists out
        // again, so Health is found even after Sports has moved. The new tabs follow in pick
        // order.
        settings { chip(it, 1, "Sports").performClick(); chip(it, 1, "Health").performClick() }
        assertTrue(waitFor { home.tabTitles() == listOf("Local", "Headlines", "Following", "Sports", "Health") })

        // Sports now sits in the picked row 0, so tapping it there unpicks it and removes only its
        // tab.
        settings { chip(it, 0, "Sports").performClick() }
        assertTrue(waitFor { home.tabTitles() == listOf("Local", "Headlines", "Following", "Health") })
    }
}
