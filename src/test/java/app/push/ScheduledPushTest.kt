package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.push2.PushDataSource
import app.push3.PushNotifyTask
import app.receiver.ScreenStateReceiver
import backend.SharedBackend
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import testing.nextStarted
import testing.waitFor
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The pushes the app posts by itself in the background: the normal news push and the daily weather push. */
@RunWith(RobolectricTestRunner::class)
class ScheduledPushTest {

    companion object {
        @BeforeClass @JvmStatic
        fun backend() { SharedBackend.start() }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val zone = TimeZone.getDefault()

    /** The main screen came up once (it stores the city's weather) and went to the background; it is noon here. */
    @Before
    fun appInBackground() {
        val now = System.currentTimeMillis()
        TimeZone.setDefault(SimpleTimeZone((12 * 3_600_000L - now % 86_400_000L).toInt(), "noon"))
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
    }

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    private fun pushes(channel: String) = shadowOf(manager).allNotifications.filter { it.channelId == channel }

    /** The tap of [push] through the notify splash to the main screen, and the screen the main screen opens. */
    private fun opened(push: Notification, screen: Class<*>): Intent {
        val splash = Robolectric.buildActivity(NotifySplashActivity::class.java, shadowOf(push.contentIntent).savedIntent).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash)!!).setup().get()
        var next: Intent? = null
        waitFor {
            next = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
            next != null
        }
        return next!!
    }

    /** Lets a run that would post finish (the unlock push starts after a second). */
    private fun waitAWhile() {
        val until = System.currentTimeMillis() + 2_500
        waitFor { System.currentTimeMillis() > until }
    }

    @Test
    fun theNormalPushPostsABackendNewsThatOpensItAndHoldsTheNextBack() {
        // The scheduler's once-a-minute run
        PushNotifyTask.instance.execute()
        assertTrue(waitFor { pushes("news_push").isNotEmpty() })
        val push = pushes("news_push").single()
        val toDetail = opened(push, NewsDetailActivity::class.java)
        val newsId = toDetail.getLongExtra("intent_key_news_id", 0)
        val news = runBlocking { PushDataSource.instance.repository.getNewsByNewsId(newsId) }!!
        assertEquals(news.title, push.extras.getCharSequence("android.title").toString())

        // Within the push interval the next run posts none
        manager.cancelAll()
        PushNotifyTask.instance.execute()
        waitAWhile()
        assertEquals(0, pushes("news_push").size)
    }

    @Test
    fun theDailyWeatherPushOnUnlockOpensTheWeatherDetail() {
        ScreenStateReceiver().onReceive(app, Intent(Intent.ACTION_USER_PRESENT))
        assertTrue(waitFor { shadowOf(manager).getNotification(10005) != null })
        opened(shadowOf(manager).getNotification(10005), WeatherDetailActivity::class.java)

        // Once a day: the next unlock posts none
        manager.cancelAll()
        ScreenStateReceiver().onReceive(app, Intent(Intent.ACTION_USER_PRESENT))
        waitAWhile()
        assertEquals(null, shadowOf(manager).getNotification(10005))
    }
}
