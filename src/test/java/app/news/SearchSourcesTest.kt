/*
 * Drives the search screen's sources tab under Robolectric against a shared backend that is
 * started once for the class. searchSources opens search from the main screen, types the word and
 * selects the second tab. It then waits until the fragment manager holds a SearchMediasFragment
 * and returns it with the activity. The first test lets the splash store the sources in NewsDb
 * first. It then checks that the row's button records a follow both in the backend's store, read
 * by reflection, and in the local DAO, and that the row's root opens the media page. The second
 * test checks that the empty view's recommend bar sends the typed word to the backend.
 */
package app.news

import android.view.View
import android.widget.TextView
import app.adapter.MediaFollowHolder
import app.search.SearchMediasFragment
import backend.SharedBackend
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.laidOut
import testing.nextStarted
import testing.pass
import testing.openSearch
import testing.typeSearch
import testing.waitFor

/** The search screen's sources tab (SearchMediasFragment): matching sources, their follow button and media page. */
@RunWith(RobolectricTestRunner::class)
class SearchSourcesTest {

    /**
     * Starts the shared backend before any test here runs; both tests later read its store.
     */
    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    /** Types [word] on the search screen opened from For You and shows its sources tab. */
    private fun searchSources(word: String): Pair<SearchActivity, SearchMediasFragment> {
        val search = openSearch(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        search.typeSearch(word)
        // Tab index 1 is the sources tab; its fragment may not be in the fragment manager at once,
        // so the loop below polls for it.
        search.binding.tabLayout.getTabAt(1)!!.select()
        lateinit var page: SearchMediasFragment
        assertTrue(waitFor {
            // The also assigns page as a side effect of the condition, so the lateinit is set once
            // waitFor returns true; if it never does, assertTrue fails before page is read.
            search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().firstOrNull()?.also { page = it } != null
        })
        return search to page
    }

    @Test
    fun aTypedWordListsTheMatchingSourcesWhoseButtonFollowsAndRowOpensTheMediaPage() {
        // The app's start loads the news sources (NewsMediaRequestTask)
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        val mediaDao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsMediaDao()
        // Polls the DAO until the start's load has stored at least one source, so the search and
        // the follow below do not run ahead of it.
        assertTrue(waitFor { runBlocking { mediaDao.getAllNewsMedia() }.isNotEmpty() })
        val (search, page) = searchSources("gazette")
        fun shown() = page.mAdapter.snapshot().items
        assertTrue(waitFor { shown().isNotEmpty() })
        // The backend's data has exactly one source matching the word, which the single() below
        // relies on.
        assertEquals(listOf("Ashby Marsh Gazette"), shown().map { it.mediaName })
        val media = shown().single()

        // Its button follows the source on the backend and in the store, and the row shows it followed
        fun row() = page.binding!!.recyclerView.laidOut().findViewHolderForAdapterPosition(0) as MediaFollowHolder
        // Before the tap the button shows the follow label, not the following one.
        assertEquals(search.getString(R.string.action_follow_text), row().binding.title.text.toString())
        // Lets 350 ms pass first, longer than the 300 ms the app leaves between taps, so this tap
        // is taken; the same is done before each later tap.
        pass(350)
        row().binding.title.performClick()
        val store = SharedBackend.server().store()
        // follows is a private field of the backend's store, read by reflection; the cast below
        // treats it as a map whose values are sets of media ids.
        val follows = store.javaClass.getDeclaredField("follows").apply { isAccessible = true }
        // Reads under the store's monitor, so the map is not read while another thread holding
        // that lock changes it.
        assertTrue(waitFor { synchronized(store) { (follows.get(store) as Map<*, *>).values.any { (it as Set<*>).contains(media.mediaId) } } })
        // A follow value of 1 marks the source as followed in the local store.
        assertTrue(waitFor { runBlocking { mediaDao.getNewsMediaById(media.mediaId) }?.follow == 1 })
        // Both the paging snapshot and the button's selected state must show the follow before the
        // label text is checked.
        assertTrue(waitFor { shown().single().follow == 1 && row().binding.title.isSelected })
        assertEquals(search.getString(R.string.following_text), row().binding.title.text.toString())

        pass(350)
        // The row's root, not its button, opens the media page, whose intent carries the media id
        // under intent_media.
        row().binding.root.performClick()
        val opened = nextStarted(search)!!
        assertEquals(MediaDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(media.mediaId, opened.getIntExtra("intent_media", 0))
    }

    @Test
    fun aWordNoSourceMatchesOffersTheRecommendBarWhichSendsTheWordToTheBackend() {
        // No source matches this word, so the list stays empty and the empty view becomes visible.
        val (search, page) = searchSources("Millbrook Echo")
        assertTrue(waitFor { page.emptyView?.visibility == View.VISIBLE })
        val bar = page.emptyView!!
        // The bar's field is prefilled with the searched word.
        assertEquals("Millbrook Echo", bar.binding.inputView.text.toString())
        pass(350)
        bar.binding.titleView.performClick()
        val store = SharedBackend.server().store()
        val suggestions = store.javaClass.getDeclaredField("mediaSuggestions").apply { isAccessible = true }
        // Equality with a one-item list means exactly this word, and nothing else, was recorded in
        // the store's suggestion list.
        assertTrue(waitFor { synchronized(store) { (suggestions.get(store) as List<*>) == listOf("Millbrook Echo") } })
        // Takes the toast's text from its android.R.id.message child, or from the view itself when
        // that view is a TextView.
        fun toast() = ShadowToast.getLatestToast()?.view?.let { it.findViewById<TextView>(android.R.id.message) ?: it as? TextView }?.text
        assertTrue(waitFor { toast() == search.getString(R.string.App_Common_Action_Success) })
        // After the success toast the bar's field is emptied.
        assertEquals("", bar.binding.inputView.text.toString())
    }
}
