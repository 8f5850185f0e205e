package app.tts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import app.news.util.TtsEngineHolder
import app.news.util.TtsInitListener
import backend.SharedBackend
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.MainActivity
import floating.FloatWindowManager
import newsdetail.NewsContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import testing.openForYouDetail
import testing.waitFor
import java.time.Duration
import java.util.Locale

/**
 * Listening to a news: the engine NotificationService makes (TtsInitListener) and the player it
 * hosts (TTSPushReceiver with TtsUtteranceListener). The service itself starts the player only
 * where Google Play services are, which this host lacks, so the test joins the parts as it does.
 */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {

    companion object { @BeforeClass @JvmStatic fun backend() { SharedBackend.start() } }

    private var usable: Boolean? = null

    private fun engineOnDevice(google: Boolean): TextToSpeech {
        val app = RuntimeEnvironment.getApplication()
        val engine = ComponentName(if (google) "com.google.android.tts" else "com.other.tts", "Service")
        shadowOf(app.packageManager).addServiceIfNotPresent(engine)
        shadowOf(app.packageManager).addIntentFilterForService(engine, IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        val tts = TextToSpeech(app, TtsInitListener(object : TtsEngineHolder.Callback {
            override fun onResult(enabled: Boolean) { usable = enabled }
        }))
        TtsEngineHolder.tts = tts
        // The engine reports that it has started
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        return tts
    }

    @Test
    fun aNewsIsReadFromItsTitleThroughItsParagraphs() {
        val app = RuntimeEnvironment.getApplication()
        val receiver = TTSPushReceiver()
        TtsEngineHolder.utteranceListener = TtsUtteranceListener(receiver)
        val tts = engineOnDevice(google = true)
        assertEquals(true, usable)

        // What the detail page hands over before it sends the play broadcast
        val news = Gson().fromJson("""{"news_id": 7, "title": "Harbour reopens"}""", News::class.java)
        TTSPushReceiver.pendingNews = news
        TTSPushReceiver.paragraphs.clear()
        TTSPushReceiver.paragraphs.addAll(listOf(
            ParagraphModel.NewsParagraph(news, "Boats are back.", 0),
            ParagraphModel.NewsParagraph(news, "The pier opens at noon.", 1)
        ))
        receiver.onReceive(app, TTSPushReceiver.buildPlayIntent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(listOf("Harbour reopens", "Boats are back.", "The pier opens at noon."), shadowOf(tts).spokenTextList)
    }

    @Test
    fun withoutTheGoogleEngineReadingIsOff() {
        engineOnDevice(google = false)
        assertEquals(false, usable)
    }

    @Test
    fun theDetailsListenButtonReadsInAFloatingPlayerWhoseCancelStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        val receiver = TTSPushReceiver()
        TtsEngineHolder.utteranceListener = TtsUtteranceListener(receiver)
        val tts = engineOnDevice(google = true)
        // as NotificationService registers the player
        app.registerReceiver(receiver, IntentFilter(TTSPushReceiver.ACTION_PLAY).apply { addAction(TTSPushReceiver.ACTION_STOP) }, Context.RECEIVER_NOT_EXPORTED)
        val (news, detail) = openForYouDetail(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertTrue(waitFor { detail.supportFragmentManager.fragments.filterIsInstance<NewsContentFragment>().singleOrNull()?.adapter?.itemCount ?: 0 > 0 })
        // past the 500 ms click throttle of the detail's buttons
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550))
        Thread.sleep(550)
        detail.mToolbarBinding.actionRightViceMenu2.performClick()

        // the floating player shows over the detail; while the news is read (the engine's stand-in
        // reads at once, so the looper runs task by task) it shows pause and turns the cover
        val player = FloatWindowManager.controls["tts"]!!.view!!
        assertTrue(player.parent != null)
        val cover = player.findViewById<View>(R.id.iv_cover)
        repeat(100) { if (TTSPushReceiver.currentNews == null || cover.animation == null) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(news.newsId, TTSPushReceiver.currentNews!!.newsId)
        assertTrue(cover.animation != null)
        assertEquals(R.drawable.icon_pause, shadowOf(player.findViewById<View>(R.id.btn_play).background).createdFromResId)
        assertTrue(waitFor { shadowOf(tts).spokenTextList.firstOrNull() == news.title })

        // its cancel button stops the player and takes the window away
        player.findViewById<View>(R.id.btn_cancel).performClick()
        assertTrue(waitFor { shadowOf(app).broadcastIntents.any { it.action == TTSPushReceiver.ACTION_STOP } })
        assertNull(player.parent)
        assertNull(cover.animation)
        assertNull(FloatWindowManager.controls["tts"])
    }
}
