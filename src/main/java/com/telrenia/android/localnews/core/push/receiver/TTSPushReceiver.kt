package com.telrenia.android.localnews.core.push.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.speech.tts.TextToSpeech
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.news.util.TtsEngineHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel

/**
 * Reads a news aloud with the app's one engine (TtsEngineHolder.tts) on the broadcasts
 * INTENT_KEY_PLAY, INTENT_KEY_PAUSE, INTENT_KEY_STOP, INTENT_KEY_PRE and INTENT_KEY_NEXT, which
 * NotificationService registers it for when TTS playback is on.
 *
 * The playback state sits in the companion, shared with the detail page (which hands over its
 * news and paragraphs as pendingNews / paragraphs), TtsUtteranceListener (which moves the state on
 * as utterances start, stop and finish) and the player views. Utterance ids are "title" for the
 * title and, for a paragraph, its position in paragraphs (paragraphIndexes).
 */
class TTSPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        when (intent.action) {
            ACTION_PLAY -> play(context)
            ACTION_PAUSE -> pause(context)
            ACTION_STOP -> stop(context)
            ACTION_PRE -> skip(context, -1)
            ACTION_NEXT -> skip(context, 1)
        }
    }

    /**
     * Resumes a paused paragraph where it stopped (charOffset); otherwise starts the pending news
     * from its title. The title's onDone queues the paragraphs.
     */
    private fun play(context: Context) {
        val tts = TtsEngineHolder.tts ?: return
        val target = pendingTarget
        if (isPaused && currentNews != null && !target.isNullOrEmpty() && target != "title") {
            val index = paragraphIndexes.indexOf(target.toInt())
            if (index >= 0) {
                val text = paragraphTexts[index]
                tts.speak(text.substring(charOffset.coerceAtMost(text.length)), TextToSpeech.QUEUE_FLUSH, null, target)
                queueFrom(index + 1)
                isPlaying = true
                onPlayStateChanged(context, true)
                return
            }
        }
        val news = pendingNews ?: currentNews ?: return
        currentNews = news
        takeParagraphs()
        resetProgress()
        tts.speak(news.title, TextToSpeech.QUEUE_FLUSH, null, "title")
        isPlaying = true
        onPlayStateChanged(context, true)
    }

    /** Stopping the engine reports an interrupted stop, on which the listener keeps the resume point. */
    private fun pause(context: Context) {
        TtsEngineHolder.tts?.stop()
        isPlaying = false
        onPlayStateChanged(context, false)
    }

    private fun stop(context: Context) {
        TtsEngineHolder.tts?.stop()
        currentNews = null
        resetProgress()
        isPlaying = false
        try {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        EventBusHolder.get().post(TTSPlayEvent::class.java.name, TTSPlayEvent(false))
    }

    /** Moves to the paragraph before or after the one being read, from its start. */
    private fun skip(context: Context, step: Int) {
        val tts = TtsEngineHolder.tts ?: return
        if (currentNews == null || paragraphIndexes.isEmpty()) return
        val target = speakTarget
        val index = if (target.isNullOrEmpty() || target == "title") -1 else paragraphIndexes.indexOf(target.toInt())
        val next = (index + step).coerceIn(0, paragraphIndexes.size - 1)
        resetProgress()
        tts.stop()
        tts.speak(paragraphTexts[next], TextToSpeech.QUEUE_FLUSH, null, "${paragraphIndexes[next]}")
        queueFrom(next + 1)
        isPlaying = true
        onPlayStateChanged(context, true)
    }

    private fun queueFrom(start: Int) {
        for (i in start until paragraphTexts.size) {
            TtsEngineHolder.tts?.speak(paragraphTexts[i], TextToSpeech.QUEUE_ADD, null, "${paragraphIndexes[i]}")
        }
    }

    private fun onPlayStateChanged(context: Context, playing: Boolean) {
        showNewsNotification(context.applicationContext, playing)
        EventBusHolder.get().post(TTSPlayEvent::class.java.name, TTSPlayEvent(playing))
    }

    /** The player notification: the news title with previous, play or pause, next and stop. */
    fun showNewsNotification(context: Context, playing: Boolean) {
        val news = currentNews ?: return
        try {
            val builder = NotificationCompat.Builder(context, "resident_notification_1")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(news.title)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(R.drawable.icon_play, "Previous", broadcast(context, ACTION_PRE))
                .addAction(
                    if (playing) R.drawable.icon_pause else R.drawable.icon_play,
                    if (playing) "Pause" else "Play",
                    broadcast(context, if (playing) ACTION_PAUSE else ACTION_PLAY)
                )
                .addAction(R.drawable.icon_play, "Next", broadcast(context, ACTION_NEXT))
                .addAction(R.drawable.icon_stop, "Stop", broadcast(context, ACTION_STOP))
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
        } catch (e: Throwable) {
            // Without the notification permission the player keeps reading without it.
            e.printStackTrace()
        }
    }

    /** After the last paragraph: the news is done and the detail page shows the idle icon. */
    suspend fun onSpeakFinished() {
        currentNews = null
        resetProgress()
        isPlaying = false
        EventBusHolder.get().post(TTSPlayEvent::class.java.name, TTSPlayEvent(false))
    }

    companion object {
        const val ACTION_PLAY = "INTENT_KEY_PLAY"
        const val ACTION_PRE = "INTENT_KEY_PRE"
        const val ACTION_NEXT = "INTENT_KEY_NEXT"
        const val ACTION_STOP = "INTENT_KEY_STOP"
        const val ACTION_PAUSE = "INTENT_KEY_PAUSE"
        private const val NOTIFICATION_ID = 10002

        /** The news being read. */
        @JvmField
        var currentNews: News? = null

        /** The news of the detail page on screen, which play starts when nothing is paused. */
        @JvmField
        var pendingNews: News? = null

        /** The detail page's paragraphs of pendingNews. */
        @JvmField
        val paragraphs: MutableList<ParagraphModel> = ArrayList()

        /** The texts read for currentNews, taken from paragraphs when play starts. */
        @JvmField
        val paragraphTexts: MutableList<String> = ArrayList()

        /** For each entry of paragraphTexts, its position in paragraphs: the utterance id. */
        @JvmField
        val paragraphIndexes: MutableList<Int> = ArrayList()

        /** The utterance being spoken. */
        @JvmField
        var speakTarget: String? = null

        /** The utterance interrupted by a pause, to resume. */
        @JvmField
        var pendingTarget: String? = null

        /** The start of the last range spoken within the current utterance. */
        @JvmField
        var playRequestCount: Int = 0

        /** Where in the paused paragraph the resumed text starts. */
        @JvmField
        var charOffset: Int = 0

        @JvmField
        var isPlaying: Boolean = false

        @JvmField
        var isPaused: Boolean = false

        @JvmStatic
        fun buildPlayIntent(): Intent = Intent(ACTION_PLAY)

        @JvmStatic
        fun buildStopIntent(): Intent = Intent(ACTION_STOP)

        /**
         * True when the detail page's news is the one the player holds, or the one it will take
         * because it holds none.
         */
        @JvmStatic
        fun isCurrentNewsPending(): Boolean {
            val pending = pendingNews ?: return false
            val current = currentNews ?: return true
            return current.newsId == pending.newsId
        }

        /** True when the news being read is the detail page's news. */
        @JvmStatic
        fun moveCurrentToHistory(): Boolean {
            val current = currentNews ?: return false
            return current.newsId == pendingNews?.newsId
        }

        /** Turns the cover slowly, like a record, while the news is read. */
        @JvmStatic
        fun startCoverAnimation(view: ImageView) {
            val rotate = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.duration = 10000L
            rotate.repeatCount = Animation.INFINITE
            rotate.interpolator = LinearInterpolator()
            view.startAnimation(rotate)
        }

        private fun takeParagraphs() {
            paragraphTexts.clear()
            paragraphIndexes.clear()
            paragraphs.forEachIndexed { index, model ->
                val text = when (model) {
                    is ParagraphModel.FirstParagraph -> model.paragraph
                    is ParagraphModel.NewsParagraph -> model.paragraph
                    is ParagraphModel.NewsLastParagraph -> model.paragraph
                    else -> null
                }
                if (!text.isNullOrBlank()) {
                    paragraphTexts.add(text)
                    paragraphIndexes.add(index)
                }
            }
        }

        private fun resetProgress() {
            speakTarget = null
            pendingTarget = ""
            playRequestCount = 0
            charOffset = 0
            isPaused = false
        }

        private fun broadcast(context: Context, action: String): PendingIntent {
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags or PendingIntent.FLAG_IMMUTABLE
            }
            return PendingIntent.getBroadcast(context, 30010, Intent(action).setPackage(context.packageName), flags)
        }
    }
}
