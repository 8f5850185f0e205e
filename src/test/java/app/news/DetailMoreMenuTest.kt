/*
 * Taps each row of the news detail's more menu and checks what follows: a browser intent for the
 * news link, the share screen, an entry in the user's collection, the report dialog, and a
 * dark-mode switch that recreates the screens. The rows are tapped in the order 0, 1, 2, 4, 3, so
 * the dark-mode switch, which destroys the detail, comes last. The recreated night detail's own
 * menu then switches back to day. Each tap goes through tapMenuItem, which waits out the click
 * throttle, records the row labels and checks that the popup opened and closed.
 */
package app.news

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.dialog.NewsReportDialog
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import newsdetail.NewsDetailNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.nextStarted
import ui.home.MeFragment
import testing.openForYouDetail
import testing.waitFor
import java.time.Duration
import zd.ApiServiceHolder

/** The news detail's "more" menu: browser, share, favourite, dark mode, not-interested dialog. */
@RunWith(RobolectricTestRunner::class)
class DetailMoreMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Starts the shared backend once, before any test of this class runs.
            SharedBackend.start()
        }
    }

    /** Opens the menu of [detail] and taps its [index]th row; returns the rows' labels. */
    private fun tapMenuItem(detail: NewsDetailActivity, index: Int): List<String> {
        // past the toolbar button's 500 ms click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
        // Together with the looper idle above, this clears the 500 ms throttle on both the looper
        // clock and the wall clock.
        Thread.sleep(550)
        detail.mToolbarBinding.actionRightMainMenu.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The popup must be showing after the menu tap, and every row tap is expected to dismiss
        // it.
        assertTrue(popup.isShowing)
        val rows = popup.contentView.findViewById<LinearLayout>(R.id.comment_container)
        // Labels are read before the tap, because the tap closes the popup; the fourth label
        // differs between day and night mode.
        val labels = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv).text.toString() }
        rows.getChildAt(index).performClick()
        assertFalse(popup.isShowing)
        return labels
    }

    /**
     * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES.
     */
    private fun night(activity: android.app.Activity) =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @Test
    fun eachMoreMenuItemDoesItsJob() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val (news, detail) = openForYouDetail(mainController.get())

        // 0: the news' link in a browser; 1: the share screen for that news
        tapMenuItem(detail, 0)
        // nextStarted yields the next intent that the detail started, and here it must be an
        // ACTION_VIEW on the news link.
        val browser = nextStarted(detail)!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(news.linkUrl, browser.dataString)
        tapMenuItem(detail, 1)
        assertEquals(ShareAppActivity::class.java.name, nextStarted(detail)!!.component!!.className)

        // 2: handed back to the detail, which adds the news to the user's collection
        tapMenuItem(detail, 2)
        // Polls until the detail's backState turns true after the favourite row.
        assertTrue(waitFor { detail.backState })
        // Fetches page 1 of 20 entries from the collection; the news must appear within those
        // first 20, and orEmpty turns a null list into a failed check.
        val collected = runBlocking { ApiServiceHolder.service.fetchCollectionList(PageReq(1, 20)).first() }.data.list.orEmpty()
        assertTrue(collected.any { it.newsId == news.newsId })

        // 4: the not-interested / report dialog for the news
        tapMenuItem(detail, 4)
        // The dialog must be attached for this same news, not merely present.
        assertTrue(waitFor { detail.supportFragmentManager.fragments.any { it is NewsReportDialog && it.news?.newsId == news.newsId } })

        // 3: dark mode is stored and applied; the main screen (on its tab) and the detail come back in night mode
        val dayMain = mainController.get()
        // Selects this tab before the mode switch; the same tab tag is checked again after the
        // recreation.
        dayMain.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        assertTrue(waitFor { dayMain.currentTag == MeFragment::class.java.name })
        val dayLabels = tapMenuItem(detail, 3)
        // The mode switch destroys the detail and replaces the main controller's activity with a
        // new instance.
        assertTrue(waitFor { detail.isDestroyed && mainController.get() !== dayMain })
        // The choice is stored under DAY_NIGHT_MODE and applied as AppCompat's default night mode.
        assertTrue(MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val main = mainController.get()
        assertTrue(night(main))
        assertTrue(waitFor { main.currentTag == MeFragment::class.java.name })
        // The last entry of activityStack is a reference whose get() returns the recreated detail.
        val nightDetail = NewsDetailNavigator.activityStack.last().get()!!
        assertNotSame(detail, nightDetail)
        assertTrue(night(nightDetail))
        // Waits until the recreated detail has loaded the same news again.
        assertTrue(waitFor { nightDetail.binding.likeShareView.news?.newsId == news.newsId })
        // Row 3 of the night detail now reads as light mode and switches back to day.
        val nightLabels = tapMenuItem(nightDetail, 3)
        assertEquals(main.getString(R.string.menu_dark_mode), dayLabels[3])
        assertEquals(main.getString(R.string.menu_light_mode), nightLabels[3])
        // and back to day
        assertTrue(waitFor { !MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", true) && !night(mainController.get()) })
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
