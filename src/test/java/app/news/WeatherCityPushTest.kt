package app.news

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import androidx.core.view.isVisible
import app.location2.CityLocator
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import app.push.NotificationHelper
import app.push2.PushCallback
import app.push2.PushDataSource
import backend.SharedBackend
import newsdetail.NewsContentFragment
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.binding.CardListBinding
import ui.binding.SearchListBinding
import ui.binding.WeatherActivityBinding
import testing.waitFor
import testing.nextStarted
import testing.pass

/** The weather detail, changing the city, and a news push opened from the notification shade. */
@RunWith(RobolectricTestRunner::class)
class WeatherCityPushTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun theWeatherDetailShowsTheCitysWeatherAndTheComingDays() {
        // A city half an hour off the whole hours (UTC+5:30), whose sun rises at 06:00 local time
        CityLocator.applyCity(City("India", "IN", 13.3, 77.1, "Nandipur", "Karnataka", "Nandipur", "Karnataka"), false, true)
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        val binding = activity.binding as WeatherActivityBinding
        assertEquals(CityLocator.cityName, binding.tvCity.text.toString())
        assertTrue(waitFor { binding.maxTemp.text.isNotEmpty() && binding.dayWeatherView.days.size == 7 })
        assertTrue(binding.minTemp.text.isNotEmpty())
        assertEquals("06:00", binding.tvSunRise.text.toString())
    }

    @Test
    fun aCitySearchedAndPickedBecomesTheAppsCityAndGivesTheLocalPageItsWeather() {
        // The News tab's Local page, of Cedar Hollow, under its weather (the stand-in's: partly cloudy)
        assertNotNull(nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get()))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_dashboard
        assertTrue(waitFor { main.newsFragment.localFragment() != null })
        CityLocator.applyCity(City("United States", "US", 44.26, -72.58, "Cedar Hollow", "Vermont", "Cedar Hollow", "Vermont"), false, true)
        fun weather() = (main.newsFragment.localFragment()?.adapter?.currentList?.firstOrNull() as? NewsModel.WeatherHeaderItem)?.weatherInfo
        assertTrue(waitFor { weather()?.weather?.description == "partly_cloudy" })

        val location = Robolectric.buildActivity(LocationActivity::class.java,
            Intent().putExtra("INTENT_KEY_FROM", 3)).setup().get()
        (location.binding as CardListBinding).container.performClick()
        val toSearch = nextStarted(location)!!
        assertEquals(CitySearchActivity::class.java.name, toSearch.component!!.className)

        val search = Robolectric.buildActivity(CitySearchActivity::class.java, toSearch).setup().get()
        val binding = search.binding as SearchListBinding
        // Enter on the empty field sends no search and leaves the popular cities listed
        assertTrue(waitFor { search.defaultAdapter.itemCount > 0 })
        val popular = search.defaultAdapter.snapshot().items
        binding.inputCityKey.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        pass(500)
        assertEquals("", binding.inputCityKey.text.toString())
        assertSame(search.defaultAdapter, binding.rvCityList.adapter)
        assertEquals(popular, search.defaultAdapter.snapshot().items)

        // A word no city matches shows the empty text; clearing the field lists the popular cities again
        binding.inputCityKey.setText("Zzyzx")
        Thread.sleep(300)
        binding.inputCityKey.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(waitFor { binding.tvEmptyView.isVisible })
        binding.inputCityKey.setText("")
        assertTrue(binding.rvCityList.isVisible && !binding.tvEmptyView.isVisible)

        binding.inputCityKey.setText("Brookhaven")
        // The app takes a key or tap only 300 ms after the last one (isRapidRepeat), as a user's come
        Thread.sleep(300)
        binding.inputCityKey.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val list = binding.rvCityList
        assertTrue(waitFor {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            search.searchAdapter.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null
        })
        Thread.sleep(300)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { search.isFinishing })
        assertEquals("Brookhaven Flats", CityLocator.cityName)
        // The Local page's header now shows the town's own weather (clear, 88 °F)
        assertTrue(waitFor { weather()?.weather?.description == "clear" && weather()?.main?.temp == 88f })
    }

    @Test
    fun aNewsPushPostsANotificationThatOpensTheNews() {
        val app = RuntimeEnvironment.getApplication()
        // The news the push data source hands to the push task (stored so its notification can open it)
        var pushed: News? = null
        PushDataSource.instance.getNormalPushNews(object : PushCallback<News> {
            override fun onSuccess(t: News) { pushed = t }
            override fun onFailed() {}
        })
        assertTrue(waitFor { pushed != null })
        val news = pushed!!
        // The cover comes from an image host the stand-in doesn't serve: post as after it loaded
        NotificationHelper.showNewsPush(app, news, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single {
            it.extras.getCharSequence("android.title")?.toString() == news.title
        }
        val tap = shadowOf(posted.contentIntent).savedIntent
        val splash = Robolectric.buildActivity(NotifySplashActivity::class.java, tap).setup().get()
        var toMain = nextStarted(splash)!!
        // Before the main screen was ever started in this process, the tap goes through the splash
        if (toMain.component!!.className == SplashActivity::class.java.name) {
            toMain = nextStarted(Robolectric.buildActivity(SplashActivity::class.java, toMain).setup().get())!!
        }
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        var toDetail: Intent? = null
        waitFor {
            toDetail = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == NewsDetailActivity::class.java.name }
            toDetail != null
        }
        assertEquals(news.newsId, toDetail!!.getLongExtra("intent_key_news_id", 0))
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, toDetail).setup().get()
        val page = detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().single()
        val shown = { (page.adapter?.currentList?.firstOrNull() as? ParagraphModel.FirstParagraph)?.paragraph.orEmpty() }
        assertTrue(waitFor { shown().isNotEmpty() && shown().startsWith(news.content) })
    }
}
