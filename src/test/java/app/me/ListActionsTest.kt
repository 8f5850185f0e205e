/*
 * Tests the Me section's own list actions against the shared backend. On the notice list it checks
 * paging, muting and deleting one notice, clearing all of them, and how the option and confirm
 * dialogs behave when the screen is recreated. It also checks clearing the read history and
 * unfollowing a media source from the followed list. Notices are created directly in the backend's
 * store while holding its lock. Each result is checked twice: in the adapter, and in either the
 * store or the local NewsDb. waitFor polls until asynchronous loads have landed.
 */
package app.me

import android.view.View
import android.widget.TextView
import app.dialog.ConfirmDialog
import app.dialog.NoticeOptionsDialog
import app.news.home.ForYouFragment
import app.newsfeed.NewsMediaViewHolder
import app.ui.notice.NoticeViewHolder
import backend.SharedBackend
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.laidOut
import testing.forYouFragment
import testing.nextStarted
import testing.openForYouDetail
import testing.pass
import testing.waitFor
import ui.binding.FragmentRecyclerRefreshBinding
import ui.home.FollowViewModel
import zd.ApiServiceHolder

/** The own actions of the notice list, the read history and the followed media list. */
@RunWith(RobolectricTestRunner::class)
class ListActionsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun noticesPageAndAreMutedDeletedAndCleared() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val forYou = forYouFragment(main)
        // Waits for For You to show news, so the app's start-up has finished before the API is
        // called directly.
        assertTrue(waitFor { (forYou.forYouNewsAdapter?.itemCount ?: 0) > 0 })
        // The first hot news is the one commented on; !! makes a missing data or list fail the
        // test.
        val newsId = runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq("")) }.data!!.list!![0].newsId
        val comment = runBlocking {
            ApiServiceHolder.service.addComment(hashMapOf("news_id" to "$newsId", "content" to "When does the market open?"))
        }.data!!.comment!!
        // Another reader replies 21 times: one page of 20 notices and one more
        val store = SharedBackend.server().store()
        // The user id is recovered from the comment's userName by stripping "Reader ", so "Reader
        // 42" gives 42; this holds only while the backend names users that way.
        val user = JsonObject().apply { addProperty("id", comment.userName.removePrefix("Reader ").toLong()) }
        // The store is also used by the server's threads, so every direct read or write here holds
        // its lock.
        synchronized(store) {
            // enterInit with a new device id makes a second user; its token is resolved back to
            // that user, who posts the replies.
            val other = store.userByToken(store.enterInit(JsonObject().apply { addProperty("device_id", "neighbour") }, 0).get("token").asString)
            // Twenty-one replies with the contents "At 7" to "At 27" give one full page of 20
            // notices and one more.
            repeat(21) { i ->
                store.reply(other, JsonObject().apply {
                    addProperty("news_id", newsId); addProperty("comment_id", comment.id); addProperty("content", "At ${i + 7}")
                })
            }
        }
        // Reads the first user's notices straight from the store, so backend state is checked
        // without relying on the screen.
        fun onBackend() = synchronized(store) { store.queryRemind(user, 0).getAsJsonArray("list").map { it.asJsonObject } }

        val controller = Robolectric.buildActivity(NoticeListActivity::class.java).setup()
        var notices = controller.get()
        var list = (notices.binding as FragmentRecyclerRefreshBinding).list
        fun shown() = notices.adapter!!.items.filterIsInstance<NoticeModel.NoticeItem>().map { it.notice }
        // The first page holds 20 of the 21 notices.
        assertTrue(waitFor { shown().size == 20 })
        // A first visit, with no boundary stored yet, files every notice as history: no divider
        assertTrue(notices.adapter!!.items.none { it is NoticeModel.NoticeDividerItem })
        // Scrolled to its end, the list loads the next page
        list.laidOut().scrollBy(0, 100_000)
        // A scroll of 100 000 px reaches the end of the list whatever the row heights are, which
        // loads the 21st notice.
        assertTrue(waitFor { shown().size == 21 })

        // The first notice's menu turns its reminders off
        list.scrollToPosition(0)
        // The list is laid out again after scrolling, so the holder at position 0 is bound before
        // it is used.
        fun firstRow() = list.laidOut().findViewHolderForAdapterPosition(0) as NoticeViewHolder
        val first = shown()[0]
        // New notices start with reminders on, which is why the menu offers to turn them off.
        assertTrue(first.isOpenNotify())
        // Each call opens a fresh options dialog from the first row, waits until its binding
        // exists and returns its root view for finding actions.
        fun menu(): View {
            firstRow().binding.rlMore.performClick()
            fun dialog() = notices.supportFragmentManager.fragments.filterIsInstance<NoticeOptionsDialog>().singleOrNull()
            assertTrue(waitFor { dialog()?.binding != null })
            return dialog()!!.binding!!.root
        }
        val notify = menu().findViewById<TextView>(R.id.action_notify)
        assertEquals(notices.getString(R.string.notice_notify_off), notify.text.toString())
        notify.performClick()
        assertTrue(waitFor { !first.isOpenNotify() })
        // only that reply's: the others of the comment keep theirs
        assertEquals(listOf(first.id), onBackend().filter { it.get("notice_flag").asInt == 0 }.map { it.get("id").asLong })
        // After muting, the row shows its notify indicator.
        assertEquals(View.VISIBLE, firstRow().binding.ivNotify.visibility)

        // and deletes it
        pass(600)
        menu().findViewById<View>(R.id.action_delete).performClick()
        // After the delete, the list holds the 20 remaining notices and the deleted one is absent.
        assertTrue(waitFor { shown().size == 20 && first !in shown() })
        assertTrue(onBackend().none { it.get("id").asLong == first.id })

        // Recreated with its screen (a rotation), the menu, which lost its notice, closes
        pass(600)
        menu()
        // The screen is recreated while the options dialog is still open; afterwards no
        // NoticeOptionsDialog may be attached.
        controller.recreate()
        // recreate() builds a new activity instance, so the activity and its list are fetched
        // again.
        notices = controller.get()
        list = (notices.binding as FragmentRecyclerRefreshBinding).list
        assertTrue(waitFor { shown().size == 20 })
        assertTrue(notices.supportFragmentManager.fragments.none { it is NoticeOptionsDialog })

        // The toolbar's clear action, confirmed, deletes every notice
        notices.mToolbarBinding.actionRightViceMenu.performClick()
        fun confirm() = notices.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().singleOrNull()
        assertTrue(waitFor { confirm()?.binding != null })
        // The rv_comment view inside the ConfirmDialog is the one clicked to confirm the clear.
        confirm()!!.binding!!.root.findViewById<View>(R.id.rv_comment).performClick()
        assertTrue(waitFor { shown().isEmpty() })
        // An empty notice list hides the RecyclerView itself.
        assertEquals(View.GONE, list.visibility)
        // The backend's store holds no notices for the user either.
        assertEquals(emptyList<JsonObject>(), onBackend())

        // Shown again and then recreated with its screen (a rotation), the dialog, which lost its texts, closes
        pass(600)
        notices.mToolbarBinding.actionRightViceMenu.performClick()
        assertTrue(waitFor { confirm()?.binding != null })
        // This time the screen is recreated while the confirm dialog is showing; after 300 ms no
        // ConfirmDialog may remain.
        controller.recreate()
        pass(300)
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is ConfirmDialog })
    }

    @Test
    fun theReadHistoryIsCleared() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opening a For You detail records a read, so the history is not empty.
        openForYouDetail(main)
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        assertTrue(waitFor { history.adapter!!.currentList.isNotEmpty() })

        // The main toolbar action clears the history with no confirm step.
        history.mToolbarBinding.actionRightMainMenu.performClick()
        assertTrue(waitFor { history.adapter!!.currentList.isEmpty() })
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao()
        // The DAO is read on Dispatchers.IO; the local read list must be empty, not just the
        // adapter.
        assertEquals(emptyList<Any>(), runBlocking(Dispatchers.IO) { dao.getReadNews() })
    }

    @Test
    fun aMediaIsUnfollowedFromTheFollowedList() {
        // The app's start loads the news sources; one is followed
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // A non-null next intent shows the splash moved on after start-up.
        assertNotNull(nextStarted(splash))
        val mediaDao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsMediaDao()
        // Polls the local DB until the start-up has stored the news sources.
        assertTrue(waitFor { runBlocking { mediaDao.getAllNewsMedia() }.isNotEmpty() })
        val mediaId = runBlocking { mediaDao.getAllNewsMedia() }[0].mediaId
        // The first stored source is followed through FollowViewModel, and the DAO's follow flag
        // becomes 1.
        FollowViewModel().markMediaFollow(mediaId, 0, 7)
        assertTrue(waitFor { runBlocking { mediaDao.getNewsMediaById(mediaId) }!!.follow == 1 })

        val followed = Robolectric.buildActivity(FollowedMediaActivity::class.java).setup().get()
        // The followed list must show exactly that one source.
        assertTrue(waitFor { (followed.adapter?.itemCount ?: 0) == 1 })
        val row = followed.binding.listView.laidOut().findViewHolderForAdapterPosition(0) as NewsMediaViewHolder
        assertEquals(followed.getString(2131886248), row.binding.titleText.text.toString())
        // Clicking the title toggles the follow; the test waits for its text to change.
        row.binding.titleText.performClick()
        assertTrue(waitFor { row.binding.titleText.text.toString() == followed.getString(2131886195) })
        // The DAO's follow flag goes back to 0.
        assertEquals(0, runBlocking { mediaDao.getNewsMediaById(mediaId) }!!.follow)
        assertFalse(row.binding.titleText.isSelected)
        // The backend's follow list must be empty; a null data makes the test fail.
        assertEquals(emptyList<Any>(), runBlocking { ApiServiceHolder.service.fetchFollowList(PageReq(1, 20)) }.data!!.list)
    }
}
