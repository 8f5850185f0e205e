/*
 * Checks two notices that the scheduled push task posts while the app is in the background. One is
 * an update notice, driven by a newer version the shared backend reports; the other is a weather
 * alert for a manually saved city. Each test runs the task, polls the shadow NotificationManager
 * for the notice's id, inflates its custom RemoteViews to read the shown text, and checks the tap
 * Intent.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import app.location2.CityLocator
import app.push3.PushNotifyTask
import backend.SharedBackend
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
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

/** The background update check's notice and the weather alert push, both run by the scheduled push task. */
@RunWith(RobolectricTestRunner::class)
class UpdateNoticeWeatherAlertTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The app's main screen came up once and went to the background, where the push task runs. */
    @Before
    fun appInBackground() {
        // MainActivity is created, resumed, paused and stopped, which leaves the app in the
        // background before each test.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
    }

    private fun posted(id: Int): Notification? = shadowOf(manager).getNotification(id)

    /**
     * The text sits in a custom RemoteViews layout rather than in the notification extras, so the
     * content view is inflated into a throwaway FrameLayout and the TextView is read from it.
     */
    private fun Notification.shownText(viewId: Int) =
        contentView.apply(app, FrameLayout(app)).findViewById<TextView>(viewId).text.toString()

    @Test
    fun aNewerVersionPostsTheUpdateNoticeThatOpensTheApp() {
        // The backend answers the next version check with this object, and the notice must show
        // its title.
        SharedBackend.server().newerVersion = JsonObject().apply {
            addProperty("remind_type", 0); addProperty("force_update", 0); addProperty("update_method", 1)
            addProperty("title", "Local News 9.0 is out"); addProperty("client_version", "9.0")
        }
        // The scheduler's once-a-minute run
        PushNotifyTask.instance.execute()
        assertTrue(waitFor { posted(10000) != null })
        val notice = posted(10000)!!
        assertEquals("Local News 9.0 is out", notice.shownText(R.id.push_title))

        val tap = shadowOf(notice.contentIntent).savedIntent
        assertEquals(NotifySplashActivity::class.java.name, tap.component!!.className)
        val splash = Robolectric.buildActivity(NotifySplashActivity::class.java, tap).setup().get()
        val toMain = nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        // The splash hands MainActivity the intent_param_from value 1.
        assertEquals(1, toMain.getIntExtra("intent_param_from", -1))
    }

    @Test
    fun aWeatherAlertOfTheUsersCityIsPostedOnce() {
        // Stores a manual location so the weather alert is fetched for Brookhaven Flats, whose
        // name the alert text must contain.
        CityLocator.saveManualLocation(true, "Brookhaven Flats", "Brookhaven Flats", "Texas", "Texas", -97.7, 31.1)
        PushNotifyTask.instance.execute()
        assertTrue(waitFor { posted(10006) != null })
        val alert = posted(10006)!!
        assertEquals("Heat advisory for Brookhaven Flats until Friday evening", alert.shownText(R.id.tv_desc))
        // Collapsed it shows the small layout, expanded the big one
        assertEquals(R.layout.layout_bad_weather_alert_push, alert.contentView.layoutId)
        assertEquals(R.layout.layout_bad_weather_alert_push_big, alert.bigContentView.layoutId)
        assertEquals(5, shadowOf(alert.contentIntent).savedIntent.getIntExtra("intent_param_from", -1))

        // The same alert is not posted again on the next run
        manager.cancel(10006)
        PushNotifyTask.instance.execute()
        // The counter block turns true only on its 41st call, so the second run gets that many
        // polls to post before the check that nothing came.
        var runs = 0
        waitFor { ++runs > 40 }
        assertEquals(null, posted(10006))
    }
}
