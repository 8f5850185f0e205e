/*
 * Tracks text-to-speech progress for a news item in the static fields of TTSPushReceiver.
 * Utterance "title" is the headline, and the other ids are paragraph indexes converted to strings.
 * When the title finishes, onDone queues every paragraph. Interruptions record a resume position
 * in charOffset, and finishing the last paragraph ends the session through the receiver.
 */
package app.tts

import android.speech.tts.TextToSpeech
import app.news.util.AppScope
import app.news.util.TtsEngineHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import kotlinx.coroutines.launch

class TtsUtteranceListener(private val receiver: TTSPushReceiver) : TtsEngineHolder.UtteranceCallback {
    override fun onStart(utteranceId: String) {
        TTSPushReceiver.speakTarget = utteranceId
        val news = if (utteranceId == "title") {
            val newsId = TTSPushReceiver.currentNews?.newsId
            TTSPushReceiver.currentNews?.title
        } else {
            TTSPushReceiver.pendingTarget
        }
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {
        TTSPushReceiver.speakTarget = utteranceId
        // Paragraph ids must be numeric before the range is stored
        if (utteranceId != "title") {
            utteranceId.toInt()
        }
        // Keeps the latest range start. onStop adds it to charOffset when speech is interrupted.
        TTSPushReceiver.playRequestCount = start
        val text = if (utteranceId == "title") {
            TTSPushReceiver.currentNews?.title?.substring(start, end)
        } else {
            val currentId = utteranceId.toInt()
            val index = TTSPushReceiver.paragraphIndexes.indexOf(currentId)
            val offset = TTSPushReceiver.charOffset
            // The engine's start and end are shifted by charOffset, the sum of starts saved at
            // earlier interruptions. Example: charOffset 40 with start 5 and end 9 reads
            // characters 45 to 49.
            TTSPushReceiver.paragraphTexts[index].substring(offset + start, offset + end)
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        // Branches on the stored speakTarget rather than the utteranceId passed in.
        if (TTSPushReceiver.speakTarget == "title") {
            TTSPushReceiver.isPlaying = interrupted
        } else {
            val currentId = utteranceId.toInt()
            val index = TTSPushReceiver.paragraphIndexes.indexOf(currentId)
            val offset = TTSPushReceiver.charOffset
            if (interrupted) {
                TTSPushReceiver.isPlaying = interrupted
                // A pending paragraph that differs from the one being spoken means its saved
                // offset does not apply here, so it is reset before accumulating.
                if (!TTSPushReceiver.pendingTarget.isNullOrEmpty() && TTSPushReceiver.pendingTarget != TTSPushReceiver.speakTarget) {
                    TTSPushReceiver.charOffset = 0
                }
                TTSPushReceiver.pendingTarget = utteranceId
                TTSPushReceiver.isPaused = true
                // Example: charOffset 0 and an interruption after a range starting at 40 gives
                // charOffset 40.
                TTSPushReceiver.charOffset += TTSPushReceiver.playRequestCount
            }
        }
    }

    override fun onDone(utteranceId: String) {
        TTSPushReceiver.pendingTarget = ""
        if (utteranceId == "title") {
            // QUEUE_ADD keeps the paragraphs in list order. Each utterance id is the string form
            // of its paragraphIndexes entry, so the later toInt calls can parse it. Example:
            // indexes [3, 5, 8] queue ids "3", "5", "8".
            TTSPushReceiver.paragraphTexts.forEachIndexed { index, element ->
                TtsEngineHolder.tts?.speak(element, TextToSpeech.QUEUE_ADD, null, "${TTSPushReceiver.paragraphIndexes[index]}")
            }
            return
        }
        val currentId = utteranceId.toInt()
        val index = TTSPushReceiver.paragraphIndexes.indexOf(currentId)
        // Reaching the last index, such as "8" in [3, 5, 8], ends the session. It clears
        // pendingNews, shows the notification as not playing, and runs onSpeakFinished in
        // AppScope.
        if (currentId == TTSPushReceiver.paragraphIndexes.last()) {
            TTSPushReceiver.pendingNews = null
            receiver.showNewsNotification(NewsApplication.appHelper.getContext().applicationContext, playing = false)
            AppScope.launch {
                receiver.onSpeakFinished()
            }
            return
        }
        // A paused utterance that then completed clears all pause and offset state.
        if (TTSPushReceiver.isPaused && TTSPushReceiver.speakTarget == utteranceId) {
            TTSPushReceiver.isPlaying = false
            TTSPushReceiver.isPaused = false
            TTSPushReceiver.pendingTarget = ""
            TTSPushReceiver.playRequestCount = 0
            TTSPushReceiver.charOffset = 0
        }
    }

    override fun onError(utteranceId: String) {
        // Any engine error resets every playback field to idle.
        TTSPushReceiver.pendingTarget = ""
        TTSPushReceiver.isPlaying = false
        TTSPushReceiver.isPaused = false
        TTSPushReceiver.playRequestCount = 0
        TTSPushReceiver.charOffset = 0
    }
}
