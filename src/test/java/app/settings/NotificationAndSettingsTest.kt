/*
 * Covers the resident notification and two settings paths against a shared backend. The first test
 * finds the NotificationService start that MainActivity's setup queued, runs that service, then
 * fires the refresh PendingIntent's Intent as a broadcast and watches the notification change. The
 * second test reads and toggles the push switches stored in MMKV through NoticeSettingActivity.
 * The third walks MeFragment's menu, following each click by taking the next Intent the main
 * screen started.
 */
package app.settings

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.dialog.RateFeedbackDialog
import app.util.DeviceUtils
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.binding.MenuBarBinding
import ui.home.MeFragment
import testing.waitFor
import testing.nextStarted

/** The resident notification, the push (notice) settings, and the Me tab's settings entry. */
@RunWith(RobolectricTestRunner::class)
class NotificationAndSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun theServiceTheMainScreenStartsPostsTheResidentNotificationAndItsRefreshUpdatesIt() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Drains the started services until it reaches the NotificationService one; first() throws
        // if the queue runs out without it.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == NotificationService::class.java.name }
        // Robolectric does not run started services by itself, so the service is built from that
        // Intent and given onCreate and onStartCommand, with flags 0 and start id 1.
        Robolectric.buildService(NotificationService::class.java, started).create().startCommand(0, 1)

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val resident = manager.getNotification(10001)!!
        assertEquals(app.getString(R.string.app_name), resident.extras.getCharSequence("android.title").toString())
        assertTrue(resident.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // Collapsed it shows the small layout, expanded the large one
        assertEquals(R.layout.layout_notification, resident.contentView.layoutId)
        assertEquals(R.layout.layout_notification_large, resident.bigContentView.layoutId)

        // The user taps the notification's refresh button: the notification shows it refreshing
        Thread.sleep(300) // the receiver drops a broadcast within 300 ms of the last one (isRapidRepeat)
        // The pending intent the notification's refresh button (llRefresh) carries
        val refresh = shadowOf(DeviceUtils.getRefreshPendingIntent(app)).savedIntent
        app.sendBroadcast(refresh)
        // Polled, because the title switches to refresh_tip only once the receiver has handled the
        // broadcast.
        assertTrue(waitFor {
            manager.getNotification(10001)?.extras?.getCharSequence("android.title")?.toString() ==
                app.getString(R.string.refresh_tip)
        })
    }

    @Test
    fun theNoticeSettingsShowTheStoredSwitchesAndAToggleIsStored() {
        // Stored before the screen opens: switch and refer on, reply off, which the first, second
        // and third rows show in that order.
        MMKV.defaultMMKV().encode("key_push_like_switch", true)
        MMKV.defaultMMKV().encode("key_push_like_refer", true)
        MMKV.defaultMMKV().encode("key_push_like_reply", false)
        val controller = Robolectric.buildActivity(NoticeSettingActivity::class.java).setup()
        val binding = controller.get().binding as MenuBarBinding
        assertTrue(binding.first.switch.isChecked)
        assertTrue(binding.second.switch.isChecked)
        assertFalse(binding.third.switch.isChecked)

        // Toggling rows three and two flips reply to on and refer to off; the untouched first row
        // keeps switch on.
        binding.third.switch.performClick()
        binding.second.switch.performClick()
        // The stored values are read only after pause, so the checks hold whether the screen
        // stores on each click or when it pauses.
        controller.pause()
        assertTrue(MMKV.defaultMMKV().decodeBool("key_push_like_reply", false))
        assertFalse(MMKV.defaultMMKV().decodeBool("key_push_like_refer", true))
        assertTrue(MMKV.defaultMMKV().decodeBool("key_push_like_switch", false))

        // A new instance must read the toggled values back from MMKV: on, off, on.
        val again = Robolectric.buildActivity(NoticeSettingActivity::class.java).setup().get().binding as MenuBarBinding
        assertTrue(again.first.switch.isChecked)
        assertFalse(again.second.switch.isChecked)
        assertTrue(again.third.switch.isChecked)
    }

    @Test
    fun theMeTabsEntriesOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_home
        // The fragment is looked up by the main screen's current tag, which is MeFragment's class
        // name once the switch has happened.
        assertTrue(waitFor { main.currentTag == MeFragment::class.java.name })
        val me = main.supportFragmentManager.findFragmentByTag(MeFragment::class.java.name) as MeFragment
        me.binding!!.menuItemSettings.performClick()
        val intent = nextStarted(main)!!
        assertEquals(PreferenceSettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, intent).setup().get()
        // The preferences list fills asynchronously, so its adapter is polled until it has at
        // least one item.
        assertTrue(waitFor { (settings.binding.listView.adapter?.itemCount ?: 0) > 0 })
        // Two top categories of one order each keep their section
        settings.listAdapter!!.updateSections(mapOf(NewsTopCategory(1, "News", 3) to arrayListOf(), NewsTopCategory(2, "Lifestyle", 3) to arrayListOf()))
        assertEquals(2, settings.listAdapter!!.sections.size)
        // The screen's only other action: a tap on its background closes it
        settings.binding.rootView.performClick()
        assertTrue(settings.isFinishing)

        // The menu's other entries: push settings, privacy and terms pages, the rating dialog
        me.binding!!.menuItemNotifications.performClick()
        assertEquals(NoticeSettingActivity::class.java.name, nextStarted(main)!!.component!!.className)
        me.binding!!.menuItemPrivacy.performClick()
        // Here and in the terms check, getBooleanExtra's default is the opposite of the expected
        // value, so a missing extra fails both.
        assertTrue(nextStarted(main)!!.getBooleanExtra("intent_is_privacy", false))
        me.binding!!.menuItemTerms.performClick()
        assertFalse(nextStarted(main)!!.getBooleanExtra("intent_is_privacy", true))
        me.binding!!.menuItemRate.performClick()
        // The rating dialog is shown as a child fragment of MeFragment, whose fragments are
        // searched until it appears.
        assertTrue(waitFor { me.childFragmentManager.fragments.any { it is RateFeedbackDialog } })
    }
}
