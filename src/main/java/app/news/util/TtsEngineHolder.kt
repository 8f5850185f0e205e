package app.news.util

import android.speech.tts.TextToSpeech

/**
 * The app's one text-to-speech engine and the listeners that follow its utterances: [callback]
 * for the news detail page's read progress, [utteranceListener] for the notification player.
 */
object TtsEngineHolder {
    @JvmField
    var tts: TextToSpeech? = null

    @JvmField
    var callback: UtteranceCallback? = null

    @JvmField
    var utteranceListener: UtteranceCallback? = null

    /** Told whether the engine is usable once it has initialised. */
    interface Callback {
        fun onResult(enabled: Boolean)
    }

    /** The utterance progress events of the engine, by utterance id. */
    interface UtteranceCallback {
        fun onStart(utteranceId: String)
        fun onRangeStart(utteranceId: String, start: Int, end: Int)
        fun onStop(utteranceId: String, interrupted: Boolean)
        fun onDone(utteranceId: String)
        fun onError(utteranceId: String)
    }
}
