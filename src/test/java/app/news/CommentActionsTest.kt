/*
 * Drives a comment's actions on the comment list of a For You news: report, delete, opening its
 * replies and replying, like, and the report dialog's guidelines link. The comments helper opens a
 * detail by index and seeds comments. The user's own comment goes through the API, while another
 * reader's comment and its replies go straight into the backend store. It then opens the comment
 * list from the detail's comment button. The helpers row, actions and shownDialog locate the views
 * and dialogs each test clicks. Every test uses its own news index and texts suffixed with
 * nanoTime, so their comments stay distinct on the shared backend.
 */
package app.news

import android.app.Activity
import android.text.style.ClickableSpan
import android.text.Spanned
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.comment.*
import app.dialog.*
import app.main.BaseDialogFragment
import backend.SharedBackend
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.*
import ui.binding.*
import zd.ApiServiceHolder

/** A comment's actions on the comment list: report, delete, replies, like, and the guidelines. */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    /** Opens the comments of a For You news (as CommentsAndHistoryTest does) holding [own] and [other]'s comment with [replies] replies. */
    private fun comments(index: Int, own: String?, other: String?, replies: Int = 0): CommentListActivity {
        // index selects which For You news opens; the result pairs the news with its detail
        // activity.
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get(), index)
        // The own comment is posted through the API as the app's user, and only when own is not
        // null.
        own?.let { runBlocking { ApiServiceHolder.service.addComment(hashMapOf("news_id" to "${news.newsId}", "content" to it)) } }
        val store = SharedBackend.server().store()
        if (other != null) synchronized(store) {
            // A device id per index gives each test its own other reader.
            val u = store.userByToken(store.enterInit(JsonObject().apply { addProperty("device_id", "reader-$index") }, 0).get("token").asString)
            // The id of the new comment is read from the store's response, so replies can point at
            // it.
            val id = store.addComment(u, JsonObject().apply { addProperty("news_id", news.newsId); addProperty("content", other) })
                .getAsJsonObject("comment").get("comment_id").asLong
            // All replies are posted by the same other reader.
            repeat(replies) { n -> store.reply(u, JsonObject().apply { addProperty("news_id", news.newsId); addProperty("comment_id", id); addProperty("content", "reply $n") }) }
        }
        detail.binding.likeShareView.detailBinding!!.actionComment.performClick()
        // The intent the detail started is built into the comment list activity; !! fails the test
        // if none was started.
        val comments = Robolectric.buildActivity(CommentListActivity::class.java, nextStarted(detail)!!).setup().get()
        // Returns only once at least one main comment row is listed.
        assertTrue(waitFor { comments.commentAdapter.items.any { it is CommentModel.CommentMain } })
        return comments
    }

    private fun shown(c: CommentListActivity) = c.commentAdapter.items.filterIsInstance<CommentModel.CommentMain>().map { it.comment.content }

    /** The view holder of the first row whose item passes [which] (by default the comment row showing [content]). */
    private fun row(c: CommentListActivity, content: String, which: (CommentModel) -> Boolean = { it is CommentModel.CommentMain && it.comment.content == content }): RecyclerView.ViewHolder {
        // The list is laid out first so its rows exist; at is the adapter index of the first
        // matching item.
        val list = c.findViewById<RecyclerView>(R.id.list).laidOut()
        val at = c.commentAdapter.items.indexOfFirst(which)
        // Scrolling and then laying out again binds the holder at that index, which an off-screen
        // row would lack.
        list.scrollToPosition(at); list.laidOut()
        return list.findViewHolderForAdapterPosition(at)!!
    }
    /**
     * The comment row's like view; in these tests bottomContainer opens the report or delete
     * dialog and middleContainer likes.
     */
    private fun actions(c: CommentListActivity, content: String) = (row(c, content) as CommentViewHolder).binding.likeView.binding!!

    private inline fun <reified T : BaseDialogFragment<*>> shownDialog(c: CommentListActivity): T {
        // Waits until a dialog of type T is attached; single() then fails if there is more than
        // one.
        assertTrue(waitFor { c.supportFragmentManager.fragments.any { it is T } })
        return c.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun anotherUsersCommentIsReportedAndHidden() {
        val other = "Rubbish article " + System.nanoTime()
        val c = comments(0, null, other)
        // On another user's comment the action opens the report dialog, whose violence option
        // sends the report.
        actions(c, other).bottomContainer.performClick()
        (shownDialog<ReportCommentDialog>(c).binding as MaterialCardTextBinding).tvViolence.performClick()
        val store = SharedBackend.server().store()
        // The store's private reports list is read by reflection and still read under the store's
        // lock.
        @Suppress("UNCHECKED_CAST")
        val reports = store.javaClass.getDeclaredField("reports").apply { isAccessible = true }.get(store) as List<JsonObject>
        // Waits until a report with reason "1" reaches the backend.
        assertTrue(waitFor { synchronized(store) { reports.any { it.getAsJsonObject("body").get("reason").asString == "1" } } })
        // The reported comment is then hidden from the list.
        assertTrue(waitFor { other !in shown(c) })
    }

    @Test
    fun theUsersOwnCommentIsDeleted() {
        val own = "My mistake " + System.nanoTime()
        val c = comments(1, own, null)
        actions(c, own).bottomContainer.performClick()
        // For the user's own comment the action opens a delete dialog; its footer asks for
        // confirmation, and the confirm dialog's first text deletes.
        shownDialog<DelCommentDialog>(c).binding!!.footerLayout.performClick()
        (shownDialog<ConfirmDialog>(c).binding as FourTextBinding).firstText.performClick()
        // Taken off the list once the backend deleted it
        assertTrue(waitFor { own !in shown(c) })
    }

    @Test
    fun aCommentsRepliesOpenAndTakeAReply() {
        val other = "Any news on the school? " + System.nanoTime()
        // Four replies give the comment a more-replies hint row, which is clicked to open its
        // replies.
        val c = comments(2, null, other, replies = 4)
        (row(c, other) { it is CommentModel.CommentMoreHint && it.comment.content == other } as ReplyViewHolder).binding.root.performClick()
        val replies = Robolectric.buildActivity(RepliesListActivity::class.java, nextStarted(c)!!).setup().get()
        // Five items: the comment itself and its 4 replies.
        assertTrue(waitFor { replies.adapter.items.size == 5 })
        assertEquals(other, (replies.adapter.items[0] as CommentModel.CommentMain).comment.content)

        // The write bar replies to the comment; the first send offers the sign-in screen, which the user leaves
        replies.findViewById<View>(R.id.action_write).performClick()
        val input = replies.replyComposer!!.popup!!.contentView
        val written = "It opens in May " + System.nanoTime()
        input.findViewById<EditText>(R.id.input).setText(written)
        input.findViewById<View>(R.id.action).performClick()
        // The sign-in screen started for a result is answered with RESULT_CANCELED, as when the
        // user leaves it.
        shadowOf(replies).receiveResult(shadowOf(replies).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Real time is waited because the send button ignores a second tap within 500 ms.
        Thread.sleep(500)
        // The second send posts the reply, expected right after the main comment at index 1.
        input.findViewById<View>(R.id.action).performClick()
        // The backend's reply heads the replies
        assertTrue(waitFor { (replies.adapter.items[1] as? CommentModel.CommentSecondary)?.comment?.content == written })

        // A reply sent to another comment (from another replies screen) stays out of this thread
        val mine = (replies.adapter.items[1] as CommentModel.CommentSecondary).comment
        // The event carries a copy of the reply with commentId one higher, so it belongs to
        // another thread and must not be added here.
        val count = replies.adapter.items.size
        (EventBusHolder.get() as EventBus).post(AddReplyEvent::class.java.name, AddReplyEvent(mine.copy(commentId = mine.commentId + 1)))
        pass(300)
        assertEquals(count, replies.adapter.items.size)
    }

    @Test
    fun aCommentIsLiked() {
        val other = "Great photos " + System.nanoTime()
        val c = comments(3, null, other)
        actions(c, other).middleContainer.performClick()
        // The like count shown on the row becomes "1".
        assertTrue(waitFor { actions(c, other).titleText.text.toString() == "1" })
        val comment = c.commentAdapter.items.filterIsInstance<CommentModel.CommentMain>().single { it.comment.content == other }.comment
        assertTrue(comment.isLike())
        // The reply list's page 1 also returns the comment itself, whose like count is read from
        // the backend.
        val fromBackend = runBlocking { ApiServiceHolder.service.fetchReplyList(hashMapOf("news_id" to "${comment.newId}", "comment_id" to "${comment.id}", "page_no" to "1")) }
        assertEquals(1, fromBackend.data!!.comment.like)
    }

    @Test
    fun theReportDialogsLinkOpensTheCommunityGuidelines() {
        val other = "Spam spam " + System.nanoTime()
        val c = comments(4, null, other)
        actions(c, other).bottomContainer.performClick()
        val text = (shownDialog<ReportCommentDialog>(c).binding as MaterialCardTextBinding).countView.text as Spanned
        // The dialog's text must hold exactly one clickable span, covering the guidelines text.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(c.getString(R.string.App_Comment_Guide), text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        // The span is clicked with a throwaway view; the activity it starts is then set up from
        // its intent.
        link.onClick(View(c))
        val intent = nextStarted(c)!!
        assertEquals(AllCommunityGuidelinesActivity::class.java.name, intent.component!!.className)
        val guidelines = Robolectric.buildActivity(AllCommunityGuidelinesActivity::class.java, intent).setup().get()
        assertTrue(shadowOf(guidelines.binding.webView).lastLoadedUrl.startsWith("https://"))
    }
}
