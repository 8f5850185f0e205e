/*
 * Checks that deleting a saved news item from the LanteTix screen removes it from the list at
 * once, while the backend keeps it collected until the revoke bar has gone. The test works against
 * the shared backend. It first collects news through ApiServiceHolder's service and reloads the
 * screen's view model. It then long-presses the first row and taps delete in the
 * FavoriteNewsDialog. Finally it compares three things step by step: the adapter's rows, the
 * revoke bar's visibility and the backend's collection list.
 */
package app.me

import android.os.Looper
import android.view.View
import app.dialog.FavoriteNewsDialog
import backend.SharedBackend
import com.telrenia.android.localnews.model.LanteTix
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import zd.ApiServiceHolder
import testing.waitFor

/** Me -> Favourites: removing a saved news item, with the revoke bar. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Runs once before any test of the class, because every test reaches the backend
            // through ApiServiceHolder's service.
            SharedBackend.start()
        }
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due, so delayed UI work
     * such as the revoke bar's timeout runs without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun collected() = runBlocking {
        // Reads only the first page of 20 collected items, which covers the few news this test
        // saves; first() takes the flow's first emission.
        ApiServiceHolder.service.fetchCollectionList(PageReq(1, 20)).first().data.list.orEmpty().map { it.newsId }
    }

    @Test
    fun aRemovedFavouriteLeavesTheListAtOnceAndIsUncollectedWhenTheRevokeBarGoes() {
        val controller = Robolectric.buildActivity(LanteTixActivity::class.java).setup()
        val saved = runBlocking {
            // The ids of the newest news the backend returns are the ones saved; the !! fails the
            // test if the response has no list.
            ApiServiceHolder.service.fetchNewestNews(NewestReq(1, 2, 0, 0L)).first().data.list!!.map { it.newsId }
        }
        // Each id is collected on the backend before the screen reloads, so the load below finds
        // them all.
        saved.forEach { runBlocking { ApiServiceHolder.service.addCollection(CommonNewsIdReq(it)).first() } }
        val activity = controller.get()
        // The activity was set up before anything was saved, so its list is loaded again
        // explicitly.
        activity.viewModel.loadFavor(true)
        // Only LanteTix.Item rows count; any other row kind in currentList is skipped.
        fun items() = activity.adapter!!.currentList.filterIsInstance<LanteTix.Item>().map { it.news.newsId }
        // Compared as sets, so the order in which the backend returns the items is not asserted
        // here.
        assertTrue(waitFor { items().toSet() == saved.toSet() })

        // Long press on the first row opens the action panel; its delete sends the result
        val list = activity.binding.listView
        // Measured and laid out by hand so the RecyclerView binds its view holders; without a
        // layout pass findViewHolderForAdapterPosition(0) finds nothing.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = items().first()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle(100)
        // single() fails the test unless exactly one FavoriteNewsDialog is attached.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteNewsDialog>().single()
        dialog.binding!!.menuDelete.performClick()
        idle(100)

        // The list drops the item in order straight away; for example, saved [a, b] with first a
        // must leave exactly [b].
        assertEquals(saved - first, items())
        assertEquals(View.VISIBLE, activity.binding.actionRevoke.visibility)
        // While the revoke bar is offered, the backend still lists the removed item as collected.
        assertTrue(first in collected())
        // 4000 ms of looper time is let pass; waitFor then polls until the bar is gone and the
        // backend no longer lists the item.
        idle(4000)
        assertTrue(waitFor { activity.binding.actionRevoke.visibility == View.GONE && first !in collected() })
    }
}
