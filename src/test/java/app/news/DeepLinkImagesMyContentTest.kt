/*
 * Checks two paths from the main screen. In a news detail, the first paragraph's image opens the
 * image viewer on the first picture. Under Me, the content screen lists a comment written and
 * liked through the API, on its comments page and on its likes page. Each next activity is built
 * from the intent the previous one started, and waitFor polls for asynchronous loads.
 */
package app.news

import androidx.recyclerview.widget.RecyclerView
import app.detail.FirstParagraphViewHolder
import app.news.home.ForYouFragment
import app.newsfeed2.UserContentAdapter
import app.newsfeed2.UserContentAdapter2
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.home.MeFragment
import zd.ApiServiceHolder
import testing.waitFor
import testing.forYouFragment
import testing.nextStarted
import testing.laidOut
import testing.openForYouDetail

/** A news detail's image opens the image viewer; Me -> my content lists the user's comments and likes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkImagesMyContentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun theDetailsImageOpensTheImageViewerOnIt() {
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val content = detail.contentFragment!!
        // Waits until the detail's content adapter has rows.
        assertTrue(waitFor { (content.adapter?.itemCount ?: 0) > 0 })
        // Laid out so the holder at position 0, the first paragraph with the news image, is bound.
        val list = content.view!!.findViewById<RecyclerView>(2131362550).laidOut()
        val first = list.findViewHolderForAdapterPosition(0) as FirstParagraphViewHolder
        first.binding.newsImage.performClick()
        val intent = nextStarted(detail)!!
        assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        // The news' top image is the first picture, and the viewer opens on it
        assertEquals(0, viewer.binding.pager.currentItem)
        // The counter counts the top image plus every image content; for example, 3 image contents
        // give "1/4".
        assertEquals("1/${1 + news.imageContents!!.size}", viewer.binding.title.text.toString())
    }

    @Test
    fun myContentListsTheUsersCommentsAndLikes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val news = forYouFragment(main).let { f ->
            assertTrue(waitFor { (f.forYouNewsAdapter?.itemCount ?: 0) > 1 })
            // Only CommonNewsItem rows are indexed; other row kinds in the list are skipped.
            f.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>()[1].news
        }
        val written = "The library hours change next week " + System.nanoTime()
        runBlocking {
            val comment = ApiServiceHolder.service.addComment(hashMapOf("news_id" to news.newsId.toString(), "content" to written)).data!!.comment!!
            // The user likes their own comment, so it appears among both comments and likes.
            ApiServiceHolder.service.likeComment(hashMapOf("news_id" to news.newsId.toString(), "comment_id" to comment.id.toString()))
        }

        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        assertTrue(waitFor { main.currentTag == MeFragment::class.java.name })
        val me = main.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment
        me.binding!!.menuItemContent.performClick()
        val intent = nextStarted(main)!!
        assertEquals(MyContentActivity::class.java.name, intent.component!!.className)
        val mine = Robolectric.buildActivity(MyContentActivity::class.java, intent).setup().get()
        // The content screen's first page is MyCommentFragment, which lists the comment with its
        // news title.
        val comments = mine.supportFragmentManager.fragments.filterIsInstance<MyCommentFragment>().single()
        assertTrue(waitFor { comments.adapter.userContents.any { it.content == written && it.newsTitle == news.title } })
        // Switching to page 1 attaches the likes page, which is awaited before it is read.
        mine.binding.viewPager.currentItem = 1
        assertTrue(waitFor { mine.supportFragmentManager.fragments.any { it is MyContentCommentFragment } })
        val likes = mine.supportFragmentManager.fragments.filterIsInstance<MyContentCommentFragment>().single()
        assertTrue(waitFor { likes.adapter.userContents.any { it.content == written } })
    }
}
