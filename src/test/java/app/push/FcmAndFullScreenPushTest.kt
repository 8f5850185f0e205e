/*
 * Tests the Firebase push path and the full-screen normal push under Robolectric against the
 * shared backend. openedThroughSplash runs a notification's intent through NotifySplashActivity
 * and MainActivity. It then drains the main screen's started intents until one names the wanted
 * screen. uploadedTokens reads the backend store's private fcmTokens map by reflection under the
 * store's lock. The default time zone is captured when each test instance is built and restored
 * after the test, because the full-screen test moves it.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import app.receiver.ScreenStateReceiver
import app.splash.FcmTokenListener
import backend.SharedBackend
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.push.NormalPushActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.nextStarted
import testing.waitFor
import java.util.SimpleTimeZone
import java.util.TimeZone

/** A Firebase push message and token, and the normal news push's full-screen card. */
@RunWith(RobolectricTestRunner::class)
class FcmAndFullScreenPushTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * JUnit builds a new instance for each test, so this holds the zone in force before that test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    /** The screen [intent] leads to through the notify splash and the main screen. */
    private fun openedThroughSplash(intent: Intent, screen: Class<*>): Intent {
        val splash = Robolectric.buildActivity(NotifySplashActivity::class.java, intent).setup().get()
        // Builds the main screen straight from what the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash)!!).setup().get()
        var next: Intent? = null
        waitFor {
            // generateSequence keeps pulling started intents until nextStartedActivity returns
            // null, which ends it; intents for other screens are consumed and discarded.
            next = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            next != null
        }
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun uploadedTokens(): Collection<String> = SharedBackend.server().store().let { store ->
        synchronized(store) { (store.javaClass.getDeclaredField("fcmTokens").apply { isAccessible = true }.get(store) as Map<Long, String>).values.toList() }
    }

    @Test
    fun aCommentPushFromFirebasePostsItsNoticeWhoseTapOpensTheNotices() {
        // Firebase hands a message to the service the app's manifest declares for its messaging event
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Resolves the service through the manifest rather than naming it, so the test fails if
        // the declared service changes.
        val resolved = app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        assertEquals(FCMService::class.java.name, resolved)
        val fcm = Robolectric.buildService(Class.forName(resolved).asSubclass(FirebaseMessagingService::class.java), event).create().get()
        // Data keys as a comment push carries them; the image URL points at the local backend so
        // the cover can be fetched.
        fcm.onMessageReceived(RemoteMessage(mapOf("jump_page" to "4", "type" to "1", "title" to "Reader 7 replied to you",
            "content" to "The council did", "imgUrl" to SharedBackend.server().baseUrl() + "img/media/1.png"), null))
        // Polls for the notification under id 10003 rather than reading it at once after
        // onMessageReceived.
        assertTrue(waitFor { shadowOf(manager).getNotification(10003) != null })
        val notice = shadowOf(manager).getNotification(10003)
        assertEquals("notice_notification", notice.channelId)
        assertEquals("Reader 7 replied to you", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Reaching NoticeListActivity is the check: if no intent names it, the !! in
        // openedThroughSplash throws.
        openedThroughSplash(shadowOf(notice.contentIntent).savedIntent, NoticeListActivity::class.java)
    }

    @Test
    fun aNewTokenFailingToUploadIsKeptAndTheNextLaunchSendsIt() {
        val fcm = Robolectric.buildService(FCMService::class.java).create().get()
        // With the backend down the upload fails, and the token must then be kept in MMKV under
        // FCM_TOKEN.
        SharedBackend.server().down = true
        try {
            fcm.onNewToken("token-7")
            assertTrue(waitFor { MMKV.defaultMMKV().decodeString("FCM_TOKEN") == "token-7" })
        } finally {
            // Brings the backend back up even if the wait fails, so later tests are not left with
            // it down.
            SharedBackend.server().down = false
        }
        // The next launch's token fetch (UserLoader) answers the same token
        FcmTokenListener.onComplete(Tasks.forResult("token-7"))
        // A successful upload stores the token on the backend and clears the kept copy.
        assertTrue(waitFor { "token-7" in uploadedTokens() && MMKV.defaultMMKV().decodeString("FCM_TOKEN") == null })
    }

    @Test
    fun withFullScreenNoticesOnTheNormalPushShowsItsCardWhoseTapOpensTheNews() {
        // 3 am, before the day's weather push: an unlock posts the normal news push
        val now = System.currentTimeMillis()
        // The offset makes the local time 03:00: with now at 10:00 UTC in its day (36,000,000 ms),
        // the offset is 10,800,000 minus 36,000,000, which is -25,200,000 (UTC-7), and 10:00 minus
        // 7 h is 03:00.
        TimeZone.setDefault(SimpleTimeZone((3 * 3_600_000L - now % 86_400_000L).toInt(), "night"))
        // The main screen is set up, paused and stopped, leaving it started but in the background
        // when the unlock arrives.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        MMKV.defaultMMKV().encode("switch_full_screen_notice", true)
        // The unlock broadcast is handed straight to a new receiver instead of going through the
        // system.
        ScreenStateReceiver().onReceive(app, Intent(Intent.ACTION_USER_PRESENT))
        fun pushed() = shadowOf(manager).allNotifications.firstOrNull { it.channelId == "news_push" }
        assertTrue(waitFor { pushed() != null })
        val push = pushed()!!
        val title = push.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

        // The notification's full-screen intent opens the card screen.
        val screen = Robolectric.buildActivity(NormalPushActivity::class.java, shadowOf(push.fullScreenIntent).savedIntent).setup().get()
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.news_title).text.toString() == title })
        val card = screen.findViewById<android.view.View>(R.id.container)
        val t = SystemClock.uptimeMillis()
        // A touch down and a touch up 50 ms later at the same point, dispatched by hand, make a
        // tap on the card.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val toDetail = openedThroughSplash(nextStarted(screen)!!, NewsDetailActivity::class.java)
        // The card's news id, read from its intent under intent_key_news, must reach the detail
        // under intent_key_news_id.
        assertEquals(screen.intent.getLongExtra("intent_key_news", 0), toDetail.getLongExtra("intent_key_news_id", 0))
    }
}
