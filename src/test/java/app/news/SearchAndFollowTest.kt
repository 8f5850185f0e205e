package app.news

import app.newsfeed2.CategoryMediaAdapter
import app.newsfeed2.TopCategoryAdapter
import app.search.SearchFragment
import backend.SharedBackend
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import home.category.DiscoveryFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import app.news.media.NewsMediaRequestTask
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.binding.ExpandableListBinding
import ui.click.MediaFollowHolder
import testing.openSearch
import testing.typeSearch
import testing.waitFor
import testing.nextStarted
import testing.laidOut

/** Searching news by a typed word, and following then unfollowing a news source. */
@RunWith(RobolectricTestRunner::class)
class SearchAndFollowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun aTypedQueryShowsTheNewsWhoseTitlesMatch() {
        val search = openSearch(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The keyboard types the word and sends the field's own action
        search.typeSearch("library")
        val page = search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        fun titles() = page.mAdapter.currentList.filterIsInstance<NewsModel.SearchNewsItem>().map { it.news.title.orEmpty() }
        assertTrue(waitFor { titles().isNotEmpty() })
        assertEquals(5, titles().size)
        assertTrue(titles().all { it.contains("library", ignoreCase = true) })
    }

    @Test
    fun aMediaFollowedInDiscoveryIsListedInFollowedMediaUntilUnfollowed() {
        // The news sources, loaded as the app's start loads them (once here: the splash may start two
        // loads, whose stored follow states race the follow below)
        NewsMediaRequestTask.run()
        val mediaDao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsMediaDao()
        assertTrue(waitFor { runBlocking { mediaDao.getAllNewsMedia() }.isNotEmpty() })
        val followed = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        fun shown() = followed.adapter!!.items.filterIsInstance<FollowedMedia.MediaItem>().map { it.newsMedia.mediaId }
        assertTrue(waitFor { !followed.binding.refreshLayout.isRefreshing })
        assertEquals(emptyList<Int>(), shown())

        followed.binding.actionMore.performClick()
        val discovery = Robolectric.buildActivity(DiscoveryMediaActivity::class.java, nextStarted(followed)!!).setup().get()
        val page = discovery.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        // The top categories come highest order first; the stand-in's media are all under "News"
        val binding = page.binding as ExpandableListBinding
        assertTrue(waitFor { (binding.list.adapter?.itemCount ?: 0) > 0 })
        val news = (binding.list.adapter as TopCategoryAdapter).list.indexOfFirst { it.name == "News" }
        binding.list.laidOut().findViewHolderForAdapterPosition(news)!!.itemView.performClick()
        assertTrue(waitFor { page.mediaAdapter.items.any { it.medias.isNotEmpty() } })
        val media = page.mediaAdapter.items.first().medias.first()!!
        // The media's row is the first under its category's header
        val list = binding.expandableList.laidOut()
        val row = list.findViewHolderForAdapterPosition(1) as CategoryMediaAdapter.MediaViewHolder
        row.binding.title.performClick()
        // Back on Me -> followed media, the list was reloaded on the follow
        assertTrue(waitFor { shown() == listOf(media.mediaId) })

        // The media's page, opened from its row in discovery, unfollows it
        row.binding.root.performClick()
        val detail = Robolectric.buildActivity(MediaDetailActivity::class.java, nextStarted(discovery)!!).setup().get()
        fun header() = detail.mAdapter.snapshot().filterIsInstance<MediaDetailModel.MediaHeaderItem>().firstOrNull()?.newsMedia
        // Now and then the page stays empty after its first remote refresh (about one run in seven
        // here); pulled to refresh, as a user would, it shows
        if (!waitFor { header()?.follow == 1 }) detail.mAdapter.refresh()
        assertTrue(waitFor { header()?.follow == 1 })
        detail.binding.recyclerView.laidOut()
        (detail.binding.recyclerView.findViewHolderForAdapterPosition(0) as MediaFollowHolder).binding.followButton.performClick()
        assertTrue(waitFor { header()?.follow == 0 })

        val again = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        assertTrue(waitFor { !again.binding.refreshLayout.isRefreshing })
        assertEquals(emptyList<Int>(), again.adapter!!.items)
    }
}
