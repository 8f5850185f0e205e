/*
 * Covers three ways into the offline news screen. The first is the News tab's download button,
 * where a pull fills the list, reading one news removes it, and the delete icon empties the rest.
 * The second is a Wi-Fi connectivity broadcast handed straight to NetworkStateReceiver, which must
 * lead to 20 stored news. The third is the launcher shortcut, whose intent is read from the
 * shortcuts XML in the splash activity's meta-data and passed through the splash and main screens.
 * All three tests share one backend started once for the class.
 */
package app.news

import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import app.receiver.NetworkStateReceiver
import backend.SharedBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.offline.SelbeRelActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import org.xmlpull.v1.XmlPullParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import ui.home.HomeFragment
import testing.laidOut
import testing.pull
import testing.nextStarted
import testing.waitFor

/** Offline reading: the News tab's download entry, the Wi-Fi auto-download and the app shortcut. */
@RunWith(RobolectricTestRunner::class)
class OfflineReadingTest {

    companion object {
        /**
         * The Android XML namespace. getAttributeValue needs it to read android: attributes from
         * the shortcuts resource.
         */
        const val ANDROID = "http://schemas.android.com/apk/res/android"

        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    @Test
    fun theDownloadEntryOpensOfflineNewsWhichAPullDownloadsAndReadOrDeleteRemoves() {
        // Unlike the other tests, this one starts the main screen without going through the
        // splash.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = R.id.navigation_dashboard
        assertTrue(waitFor { main.currentTag == HomeFragment::class.java.name })
        val home = main.newsFragment.binding!!
        // The red dot shows before the download entry is first tapped, and the tap below hides it.
        assertEquals(View.VISIBLE, home.ivRedDot.visibility)
        home.ivDownload.performClick()
        assertEquals(View.GONE, home.ivRedDot.visibility)
        val intent = nextStarted(main)!!
        assertEquals(SelbeRelActivity::class.java.name, intent.component!!.className)
        // Opening from the News tab marks the source as "Home". The shortcut path marks it "ICON".
        assertEquals("Home", intent.getStringExtra("from"))

        val offline = Robolectric.buildActivity(SelbeRelActivity::class.java, intent).setup().get()
        val list = offline.binding.recyclerView
        // Before any download the store is empty, so the screen shows its empty view.
        assertTrue(waitFor { offline.emptyView?.visibility == View.VISIBLE })
        fun shown() = offline.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }.toSet()
        pull(offline.binding.refreshLayout, list)
        // The backend's download list (20 news unless set) is stored and listed
        assertTrue(waitFor { shown().size == 20 })
        // The delete icon appears once stored news are listed. It is tapped at the end to remove
        // all of them.
        assertEquals(View.VISIBLE, offline.binding.icon.visibility)

        // A tap on a news opens it, and (auto-delete after reading) it leaves the stored list
        val first = shown().first()
        list.laidOut()
        // Lays the list out and taps the first news row. If there were no news row, indexOfFirst
        // would give -1 and the !! would fail.
        list.findViewHolderForAdapterPosition(offline.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem })!!.itemView.performClick()
        val detail = nextStarted(offline)!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // The screen keeps its list until it reads the store again
        assertTrue(waitFor { offline.viewModel.getSelbeRel(); shown().size == 19 && first !in shown() })

        // Tapping the icon deletes every stored news, leaving the empty view again.
        offline.binding.icon.performClick()
        assertTrue(waitFor { shown().isEmpty() && offline.emptyView?.visibility == View.VISIBLE })
    }

    @Test
    fun theFirstWifiConnectionDownloadsNewsForOfflineReadingAsTheDefaultSettingAsks() {
        val context = RuntimeEnvironment.getApplication()
        // A connected Wi-Fi NetworkInfo is set as the active network, so the receiver sees Wi-Fi
        // when it checks connectivity.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        // The connectivity broadcast, as delivered to the receiver NotificationService registers 5 s after its
        // start (the receiver skips a broadcast within 300 ms of the app's own start, see isRapidRepeat)
        Thread.sleep(300)
        // Delivers the connectivity broadcast by calling the receiver directly, not through the
        // system.
        NetworkStateReceiver().onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Opened with no intent. Each poll calls getSelbeRel to read the store again, since the
        // screen's list does not refresh by itself.
        val offline = Robolectric.buildActivity(SelbeRelActivity::class.java).setup().get()
        assertTrue(waitFor {
            offline.viewModel.getSelbeRel()
            offline.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }.toSet().size == 20
        })
    }

    @Test
    fun theOfflineLauncherShortcutOpensOfflineNews() {
        // The launcher's shortcut, as the manifest's shortcuts resource gives it
        val app = RuntimeEnvironment.getApplication()
        // The shortcuts resource id is stored as int meta-data named android.app.shortcuts on the
        // splash activity.
        val splashInfo = app.packageManager.getActivityInfo(android.content.ComponentName(app, SplashActivity::class.java), PackageManager.GET_META_DATA)
        val parser = app.resources.getXml(splashInfo.metaData.getInt("android.app.shortcuts"))
        var shortcut: Intent? = null
        var id: String? = null
        // Walks the XML start tags in order. Each shortcut tag sets the current id, and an intent
        // tag under the "offline" shortcut builds the intent from its action, target package and
        // class. If no such intent exists, shortcut stays null.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "shortcut") id = parser.getAttributeValue(ANDROID, "shortcutId")
            if (parser.name == "intent" && id == "offline") shortcut = Intent(parser.getAttributeValue(ANDROID, "action"))
                .setClassName(parser.getAttributeValue(ANDROID, "targetPackage"), parser.getAttributeValue(ANDROID, "targetClass"))
        }
        MMKV.defaultMMKV().encode("boot_time", 2) // a returning user
        // The splash hands its intent to the main screen, and the main screen built from that
        // intent then starts the offline screen.
        val toMain = nextStarted(Robolectric.buildActivity(SplashActivity::class.java, shortcut).setup().get())!!
        val next = nextStarted(Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get())!!
        assertEquals(SelbeRelActivity::class.java.name, next.component!!.className)
        // The "ICON" source marks the launcher shortcut path, as opposed to "Home" from the News
        // tab.
        assertEquals("ICON", next.getStringExtra("from"))
    }
}
