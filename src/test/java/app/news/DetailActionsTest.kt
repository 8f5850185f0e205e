/*
 * Drives a news detail screen under Robolectric against a backend started once for the class,
 * checking three actions: the font-size dialog, the like button and the rows of the not-interested
 * / report dialog. Each test opens a detail from the For You feed and waits past the detail's
 * click throttle before every tap. It then polls with waitFor until the screen or the backend's
 * store shows the action's effect. The store is read by reflection while its monitor is held, the
 * same way in every test here.
 */
package app.news

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.LinearLayout
import app.dialog.CustomReportDialogFragment
import app.dialog.NewsReportDialog
import app.dialog.TypeFaceFontDialogFragment
import app.news.home.ForYouFragment
import backend.SharedBackend
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import newsdetail.NewsContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.laidOut
import testing.forYouFragment
import testing.openForYouDetail
import testing.waitFor
import ui.binding.InputFormBinding
import ui.binding.ItemBannerBinding
import java.time.Duration

/** The news detail's font size button, like button and not-interested / report dialog. */
@RunWith(RobolectricTestRunner::class)
class DetailActionsTest {

    /**
     * Runs once before any test of the class, so every test talks to the same backend and sees
     * what earlier tests stored there.
     */
    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    /** Past the 500 ms click throttle of the detail's buttons. */
    private fun pastThrottle() {
        // Advances the main looper's clock and also lets 550 ms of wall time pass, so the 500 ms
        // gap is crossed on either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
        Thread.sleep(550)
    }

    private fun articleTextSize(detail: NewsDetailActivity): Float {
        // single() fails the test unless the detail holds exactly one NewsContentFragment.
        val page = detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().single()
        // Lays the list out so position 0 is bound; the !! throws if the article has no first row
        // yet, so callers first wait for the adapter to hold items.
        return page.binding!!.recyclerList.laidOut().findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.content_text).textSize
    }

    /** The backend stand-in's [name] list of what the app posted. */
    @Suppress("UNCHECKED_CAST")
    private fun posted(name: String): List<JsonObject> = SharedBackend.server().store().let { store ->
        synchronized(store) { (store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as List<JsonObject>).toList() }
    }

    /** Opens the not-interested dialog from the more menu's last row and taps its [row]. */
    private fun tapReportRow(detail: NewsDetailActivity, row: Int) {
        // The menu tap must come more than 500 ms after any earlier tap, or the throttle swallows
        // it.
        pastThrottle()
        detail.mToolbarBinding.actionRightMainMenu.performClick()
        // The more menu opens as a popup window, and its rows are the children of
        // comment_container.
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<LinearLayout>(R.id.comment_container)
        // The last row of the more menu is the one that opens the not-interested dialog.
        rows.getChildAt(rows.childCount - 1).performClick()
        var view: View? = null
        // Polls until a NewsReportDialog is attached and has created its view, and keeps that view
        // for the row lookup below.
        assertTrue(waitFor { detail.supportFragmentManager.fragments.filterIsInstance<NewsReportDialog>().firstOrNull()?.view.also { view = it } != null })
        // The dialog row tap must also be more than 500 ms after the menu row tap.
        pastThrottle()
        // row is a view id inside the dialog, such as R.id.tv_report_others.
        view!!.findViewById<View>(row).performClick()
    }

    @Test
    fun fontSizeButtonStoresTheGearAndResizesTheArticle() {
        val (_, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The elvis binds tighter than the comparison, so this reads (itemCount ?: 0) > 0 and
        // waits until the article has rows for articleTextSize.
        assertTrue(waitFor { detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().singleOrNull()?.adapter?.itemCount ?: 0 > 0 })
        val before = articleTextSize(detail)
        pastThrottle()
        // The toolbar's secondary button opens the TypeFaceFontDialogFragment.
        detail.mToolbarBinding.actionRightViceMenu.performClick()
        // The lambda looks the dialog up again on each call and yields null until the dialog and
        // its binding exist.
        val slider = { (detail.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().firstOrNull()?.binding as ItemBannerBinding?)?.label }
        // Waits until the label has a listener, so the touch below is handled and not dropped.
        assertTrue(waitFor { slider()?.listener != null })
        // a tap on the slider's last step
        val label = slider()!!
        // An ACTION_UP at x = width - 1 and half the height selects the last step. Afterwards the
        // stored gear must read 3; decodeInt returns its default of 1 only if nothing was stored.
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, label.viewWidth - 1f, label.viewHeight / 2, 0))
        assertEquals(3, MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1))
        // Polls, because the new size reaches the already-shown article only after the dialog's
        // change has been applied.
        assertTrue(waitFor { articleTextSize(detail) > before })
    }

    @Test
    fun likeCountsIsSentAndKeptWhenReopened() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (news, detail) = openForYouDetail(main)
        val view = detail.binding.likeShareView
        // The count before the click; the like must raise it by exactly one.
        val count = view.news!!.likeCount
        pastThrottle()
        view.detailBinding!!.actionLike.performClick()
        // isLiked is an Int flag, and 1 means liked.
        assertEquals(1, view.news!!.isLiked)
        assertEquals(count + 1, view.news!!.likeCount)
        val store = SharedBackend.server().store()
        // likeCount(Long) is a private method of the store, made reachable by reflection.
        val likes = store.javaClass.getDeclaredMethod("likeCount", Long::class.java).apply { isAccessible = true }
        // Expects exactly one like for this news in the store, so no other test may like the same
        // news on the shared backend.
        assertTrue(waitFor { synchronized(store) { likes.invoke(store, news.newsId) == 1 } })  // sent to the backend
        // Closes the detail so the same first news can be opened afresh from the feed.
        detail.finish()

        val (_, again) = openForYouDetail(main)
        // The reopened detail must show the liked flag and the raised count, so the like outlives
        // the screen that made it.
        assertEquals(1, again.binding.likeShareView.news!!.isLiked)
        assertEquals(count + 1, again.binding.likeShareView.news!!.likeCount)
    }

    @Test
    fun reportDialogSendsTheReportAndHidesTheNews() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val (news, detail) = openForYouDetail(main)
        // "others": the typed reason is submitted as the news' feedback
        tapReportRow(detail, R.id.tv_report_others)
        var input: CustomReportDialogFragment? = null
        // Polls until the reason-input dialog is attached and its view exists, keeping the
        // fragment for its binding.
        assertTrue(waitFor { detail.supportFragmentManager.fragments.filterIsInstance<CustomReportDialogFragment>().firstOrNull().also { input = it }?.view != null })
        // Runs 200 ms of main-looper tasks before typing into the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val form = input!!.binding as InputFormBinding
        form.input.setText("misleading headline")
        pastThrottle()
        // Tapping the form's title is what submits the typed reason.
        form.title.performClick()
        val id = news.newsId.toString()
        // Each feedback entry has a body whose news_id, read as a string, and content must match
        // this news and the typed text.
        assertTrue(waitFor { posted("feedback").any { it["body"].asJsonObject.let { b -> b["news_id"].asString == id && b["content"].asString == "misleading headline" } } })

        // "fake news": the news is reported as untrue
        tapReportRow(detail, R.id.tv_report_fake)
        // A fake-news report is stored in the reports list with kind "untruth" and the news id in
        // its body.
        assertTrue(waitFor { posted("reports").any { it["kind"].asString == "untruth" && it["body"].asJsonObject["news_id"].asString == id } })

        // "not interested": the news leaves the For You feed
        tapReportRow(detail, R.id.tv_not_interested)
        val forYou = forYouFragment(main)
        // Polls until no CommonNewsItem for this news remains in the For You adapter's current
        // list.
        assertTrue(waitFor { forYou.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().none { it.news.newsId == news.newsId } })
    }
}
