/*
 * Drives the app's full-screen pushes under Robolectric against a backend that is started once per
 * class. Before each test, MainActivity goes to the background and the full-screen notice settings
 * are stored; a push is then triggered by the push task or by a screen-state broadcast. Each
 * posted Notification is read from the shadow NotificationManager, and its full-screen and tap
 * PendingIntents are unwrapped to the Intents they hold. Those Intents launch the target screens
 * as the system would. The third test instead opens a media page directly and follows its home URL
 * into the link screen.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.push2.PushDataSource
import app.push3.PushNotifyTask
import app.receiver.ScreenStateReceiver
import backend.SharedBackend
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.db.NewsDb
import kotlinx.coroutines.runBlocking
import zd.ApiServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.laidOut
import testing.nextStarted
import testing.waitFor
import ui.click.MediaFollowHolder

/** The hot news and hot-comment push screens the pushes open full screen, and a media's home page shown as a link. */
@RunWith(RobolectricTestRunner::class)
class PushScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The app went to the background after its main screen; the user allowed full-screen notices 3 days ago. */
    @Before
    fun appInBackground() {
        // setup() takes MainActivity through create, start and resume; pause() and stop() then
        // leave it stopped, so the pushes run with the app in the background.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        // 3 × 86,400,000 ms is 259,200,000 ms, so the stored first-day time lies exactly three
        // days before now.
        MMKV.defaultMMKV().encode("permission_guide_first_day", System.currentTimeMillis() - 3 * 86_400_000L)
        MMKV.defaultMMKV().encode("switch_full_screen_notice", true)
    }

    /**
     * Robolectric's PendingIntent shadow keeps the Intent the PendingIntent was built from. This
     * one is what the system would launch full screen, and tap() below is what a tap on the
     * notification launches.
     */
    private fun Notification.fullScreen() = shadowOf(fullScreenIntent).savedIntent
    private fun Notification.tap() = shadowOf(contentIntent).savedIntent

    @Test
    fun theHotNewsPushOpensItsScreenOnTheTopNews() {
        // The day's hot news window (drawn between 17:00 and 19:00) is open now
        PushNotifyTask.instance.cacheManager.apply { enabled = false; startSecond = 0; endSecond = 86_400 }
        // It offers only hot news the user has not got stored yet (the feeds the main screen stored are gone)
        runBlocking { NewsDb.getInstance(app).newsDao().deleteAll() }
        // The screen went off and on again within seconds: it is on
        for (action in listOf(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON)) {
            // The three broadcasts go in this order so that the last state the receiver sees is
            // screen on; the short sleeps keep them apart in time.
            ScreenStateReceiver().onReceive(app, Intent(action))
            Thread.sleep(10)
        }
        PushNotifyTask.instance.execute()
        assertTrue(waitFor { shadowOf(manager).getNotification(10007) != null })
        val push = shadowOf(manager).getNotification(10007)
        assertEquals(7, push.tap().getIntExtra("intent_param_from", -1))

        // The full-screen Intent starts the hot news screen, whose title view must match the
        // notification's title extra (key android.title).
        val screen = Robolectric.buildActivity(HotNewsPushActivity::class.java, push.fullScreen()).setup().get()
        assertEquals(push.extras.getCharSequence("android.title").toString(), screen.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theHotCommentPushOnUnlockOpensItsScreenAndItsTapTheNews() {
        // The hot-comment window (drawn from 11:00) is open now
        PushDataSource.instance.apply { pushEnabled = false; dndStartSeconds = 0; dndEndSeconds = 86_400 }
        // A news somebody commented on is the hot-comment news
        runBlocking { ApiServiceHolder.service.addComment(hashMapOf("news_id" to "1009", "content" to "Finally open again")) }
        // ACTION_USER_PRESENT is the broadcast sent when the user unlocks the device; here it is
        // what triggers the hot-comment push.
        ScreenStateReceiver().onReceive(app, Intent(Intent.ACTION_USER_PRESENT))
        // The push is found by its channel rather than by a fixed id; firstOrNull gives null until
        // a news_push notification has been posted.
        fun pushed() = shadowOf(manager).allNotifications.firstOrNull { it.channelId == "news_push" }
        assertTrue(waitFor { pushed() != null })
        val push = pushed()!!
        val title = push.extras.getCharSequence("android.title").toString()
        val screen = Robolectric.buildActivity(HotCommentNewsPushActivity::class.java, push.fullScreen()).setup().get()
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.tvTitle).text.toString() == title })
        // The tap goes to the notify splash, which starts MainActivity; that main screen then
        // starts the news detail.
        val splash = Robolectric.buildActivity(NotifySplashActivity::class.java, push.tap()).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash)!!).setup().get()
        var toDetail: Intent? = null
        // generateSequence ends when nextStartedActivity returns null, so each poll drains the
        // started activities until a NewsDetailActivity appears; any others taken on the way are
        // dropped.
        waitFor {
            toDetail = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == NewsDetailActivity::class.java.name }
            toDetail != null
        }
        // 1009 is the news_id the comment was added to above, so the tap must end on that
        // commented news.
        assertEquals(1009L, toDetail!!.getLongExtra("intent_key_news_id", 0))
    }

    @Test
    fun aMediaHomeUrlOpensAsALink() {
        val media = Robolectric.buildActivity(MediaDetailActivity::class.java,
            Intent().putExtra("intent_media", 1).putExtra("intent_media_name", "Cedar Hollow Courier")).setup().get()
        // Gives the first MediaHeaderItem among the adapter's current items, or null until the
        // media's page has loaded.
        fun header() = media.mAdapter.snapshot().filterIsInstance<MediaDetailModel.MediaHeaderItem>().firstOrNull()?.newsMedia
        assertTrue(waitFor { header() != null })
        // The RecyclerView is laid out first, since view holders exist only for laid-out
        // positions; the holder at position 0 carries the home URL.
        media.binding.recyclerView.laidOut()
        (media.binding.recyclerView.findViewHolderForAdapterPosition(0) as MediaFollowHolder).binding.homeUrlText.performClick()
        val toLink = nextStarted(media)!!
        assertEquals(NewsLinkActivity::class.java.name, toLink.component!!.className)

        val link = Robolectric.buildActivity(NewsLinkActivity::class.java, toLink).setup().get()
        assertEquals("https://" + header()!!.homeUrl, shadowOf(link.webView).lastLoadedUrl)
    }
}
