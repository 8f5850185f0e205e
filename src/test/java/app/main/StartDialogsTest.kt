/*
 * Robolectric tests check which start dialogs the main screen shows, on which start, and where
 * their buttons lead. Before building MainActivity, startMain sets the MMKV flags that decide
 * which dialogs are due and resets the once-per-process update check, so each call acts as a cold
 * start. The tests wait for a dialog to be added, advance time with pass, click its buttons and
 * read the intents it starts. They also read the stored flags that keep a dialog from coming back.
 * When a dialog must not appear, queueBuilt is awaited first, so its absence is checked only after
 * the queue exists.
 */
package app.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.net.Uri
import android.widget.TextView
import androidx.core.view.isVisible
import app.dialog.RateFeedbackDialog
import app.startup.ActivityTracker
import backend.SharedBackend
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import dialog.AddShortcutDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.nextStarted
import testing.pass
import testing.waitFor
import utils.DialogQueue
import ui.home.MeFragment

/** The main screen's start dialogs: permission guides, the shortcut offer, the rating dialogs. */
@RunWith(RobolectricTestRunner::class)
class StartDialogsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    /**
     * A getter, so each use returns the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A cold start where only the dialogs under test are due (the hot-word popup was seen). */
    private fun startMain(shortcutTried: Boolean = true, hotWordSeen: Boolean = true): MainActivity {
        // Reset on every call because the start's update check, which queues these dialogs,
        // otherwise runs only once per process.
        ActivityTracker.needCheckUpdate = true
        MMKV.defaultMMKV().encode("key_has_try_add_app_short_cut", shortcutTried)
        MMKV.defaultMMKV().encode("list_show_hot_word_dialog", hotWordSeen)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Checks that the next started intent is the notification settings screen for this package,
     * and returns it so a caller can answer it with an activity result.
     */
    private fun notificationSettings(main: MainActivity) = nextStarted(main)!!.also {
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", it.action)
        assertEquals(app.packageName, it.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    /** Waits for [main]'s start to build the dialog queue. */
    private fun queueBuilt(main: MainActivity) = waitFor { DialogQueue.fragmentManager === main.supportFragmentManager }

    @Test
    fun withNotificationsOffThePermissionGuidesShowOnceADayAndOpenTheSettings() {
        // Notifications reported as off make the permission guides due.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val main = startMain()
        assertTrue(waitFor { main.fullScreenPermissionGuide?.isAdded == true })
        pass(600)
        main.fullScreenPermissionGuide!!.binding!!.actionOpen.performClick()
        // Back from the settings, the guide closes
        shadowOf(main).receiveResult(notificationSettings(main), Activity.RESULT_CANCELED, null)
        assertTrue(waitFor { main.fullScreenPermissionGuide?.isAdded == false })

        // The same day the full-screen guide is not offered again, the bottom guide is
        val second = startMain()
        assertTrue(waitFor { second.bottomPermissionGuide?.isAdded == true })
        // The full-screen guide is not created at all on this second start, not merely hidden.
        assertNull(second.fullScreenPermissionGuide)
        pass(600)
        second.bottomPermissionGuide!!.binding!!.actionOpen.performClick()
        notificationSettings(second)

        val third = startMain()
        // Waiting for the queue first gives the null checks meaning: by then any guide that was
        // due would already exist.
        assertTrue(queueBuilt(third))
        assertNull(third.fullScreenPermissionGuide)
        assertNull(third.bottomPermissionGuide)
    }

    @Test
    fun theShortcutOfferPinsTheAppShortcutAndIsOfferedOnceAheadOfTheHotWordPopup() {
        // Both flags are cleared, so the shortcut offer and the hot-word popup are both due and
        // their order can be checked.
        val main = startMain(shortcutTried = false, hotWordSeen = false)
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is AddShortcutDialog } })
        val offer = main.supportFragmentManager.fragments.filterIsInstance<AddShortcutDialog>().first()
        pass(1000)
        // A second after the offer appears the hot-word popup must still be held back behind it.
        assertFalse(main.hotWordPopup?.isShowing == true)
        offer.binding!!.secondButton.performClick()
        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        assertTrue(waitFor { shortcuts.pinnedShortcuts.any { it.id == "app_shortcut" } })
        // The queue goes on to the hot-word popup
        assertTrue(waitFor { main.hotWordPopup?.isShowing == true })

        // Passing the stored tried flag back in makes this a real next start, on which the offer
        // must not return.
        val again = startMain(shortcutTried = MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false))
        assertTrue(queueBuilt(again))
        assertFalse(again.supportFragmentManager.fragments.any { it is AddShortcutDialog })
    }

    @Test
    fun theRatingDialogsLeadToFeedbackOrTheStore() {
        // From the second start the splash marks the review guide due
        MMKV.defaultMMKV().encode("grade_view", false)
        MMKV.defaultMMKV().encode("show_guide_review", true)
        val main = startMain()
        assertTrue(waitFor { main.reviewGuide?.isAdded == true })
        val low = main.reviewGuide!!.binding!!
        pass(600)
        // A low score of two stars must switch the guide to written feedback and hide the store
        // button.
        low.ivRate2.performClick()
        assertTrue(low.rateContent.isVisible && !low.actionRateGp.isVisible)
        low.reviewContent.setText("Too few local stories")
        low.actionSubmit.performClick()
        val store = SharedBackend.server().store()
        @Suppress("UNCHECKED_CAST")
        val sent = store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<JsonObject>
        // The list is read only inside synchronized(store), since the backend may be adding to it
        // while the test reads.
        assertTrue(waitFor { synchronized(store) { sent.any { it.toString().contains("Too few local stories") } } })
        assertTrue(waitFor { main.reviewGuide?.isAdded != true })
        // Submitting sets grade_view, which keeps the guide from returning until the flag is
        // cleared again.
        assertTrue(MMKV.defaultMMKV().decodeBool("grade_view", false))

        // Three days on the splash marks it due again: a full score leads to the store
        MMKV.defaultMMKV().encode("grade_view", false)
        val again = startMain()
        assertTrue(waitFor { again.reviewGuide?.isAdded == true })
        val high = again.reviewGuide!!.binding!!
        pass(600)
        high.ivRate5.performClick()
        // Five stars shows the store button, and its click must start a link that ends with
        // details?id= and this package's name.
        high.actionRateGp.performClick()
        assertTrue(nextStarted(again)!!.data.toString().endsWith("details?id=" + app.packageName))

        // Me's rating entry mails the feedback
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "mail.Send" } }
        // A mail app is registered for mailto SENDTO, so the feedback link has an activity to
        // resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        again.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        assertTrue(waitFor { again.currentTag == MeFragment::class.java.name })
        val me = again.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment
        me.binding!!.menuItemRate.performClick()
        assertTrue(waitFor { me.childFragmentManager.fragments.any { it is RateFeedbackDialog } })
        val feedback = me.childFragmentManager.fragments.filterIsInstance<RateFeedbackDialog>().first()
        pass(600)
        feedback.binding!!.root.findViewById<TextView>(R.id.link_open).performClick()
        val mail = nextStarted(again)!!
        // The mail must be a SENDTO whose body text begins with "App: ".
        assertTrue(mail.action == Intent.ACTION_SENDTO && mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("App: "))
    }
}
