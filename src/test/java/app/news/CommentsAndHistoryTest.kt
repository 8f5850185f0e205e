/*
 * Follows a news detail opened from For You to its comment list and to the Me tab's read history.
 * The first test seeds a comment through the API and opens the list from the detail's comment
 * button. It then writes another comment through the reply composer, which needs two sends: the
 * first one starts sign-in instead of posting. The second test opens a detail and checks that the
 * history lists it first. Each next screen is built from the intent the previous one started.
 */
package app.news

import android.app.Activity
import android.view.View
import android.widget.EditText
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.home.MeFragment
import zd.ApiServiceHolder
import testing.waitFor
import testing.nextStarted
import testing.openForYouDetail

/** From a news detail: its comments, writing one, and the read history. */
@RunWith(RobolectricTestRunner::class)
class CommentsAndHistoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun theDetailsCommentEntryListsItsCommentsAndAWrittenOneIsAdded() {
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 0)
        val earlier = "Glad the bridge is open again " + System.nanoTime()
        // Seeded before the list opens, so the list's first load shows it.
        runBlocking { ApiServiceHolder.service.addComment(hashMapOf("news_id" to news.newsId.toString(), "content" to earlier)) }

        detail.binding.likeShareView.detailBinding!!.actionComment.performClick()
        // Robolectric does not start the next activity itself, so the started intent is checked
        // and then built into it.
        val intent = nextStarted(detail)!!
        assertEquals(CommentListActivity::class.java.name, intent.component!!.className)
        val comments = Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().get()
        fun shown() = comments.commentAdapter.items.filterIsInstance<CommentModel.CommentMain>().map { it.comment.content }
        assertTrue(waitFor { earlier in shown() })

        // The write bar opens the comment input; its send button posts the text
        comments.findViewById<View>(R.id.action_write).performClick()
        // After the write bar is clicked, the composer's popup holds the input and the send
        // button.
        val input = comments.replyComposer!!.popup!!
        val written = "Drove across it this morning " + System.nanoTime()
        input.contentView.findViewById<EditText>(R.id.input).setText(written)
        val send = input.contentView.findViewById<View>(R.id.action)
        send.performClick()
        // Nobody is signed in: the first send offers the sign-in screen, which the user leaves
        val signIn = shadowOf(comments).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, signIn.intent.component!!.className)
        shadowOf(comments).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        // Leaving sign-in posts nothing.
        assertTrue(written !in shown())
        // A second send posts the comment as the guest the app signed up with
        Thread.sleep(500) // the send button takes one tap per 500 ms of wall-clock time
        send.performClick()
        assertTrue(waitFor { written in shown() })
        // The newly written comment heads the list.
        assertEquals(written, shown().first())
    }

    @Test
    fun aNewsReadInDetailIsInTheReadHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (news, _) = openForYouDetail(main, 1)

        // Selecting the bottom bar's navigation_home item brings up MeFragment, which is checked
        // through currentTag.
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        assertTrue(waitFor { main.currentTag == MeFragment::class.java.name })
        val me = main.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment
        me.binding!!.menuItemHistory.performClick()
        val intent = nextStarted(main)!!
        assertEquals(ReadNewsActivity::class.java.name, intent.component!!.className)
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java, intent).setup().get()
        assertTrue(waitFor { history.adapter!!.currentList.isNotEmpty() })
        // Latest read first; news other test classes opened in this run may follow it
        assertEquals(news.newsId, history.adapter!!.currentList.map { (it as SmallNews.Item).news.newsId }.first())
    }
}
