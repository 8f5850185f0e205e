package app.news.util

import android.speech.tts.UtteranceProgressListener

/**
 * The engine's utterance progress, which TtsInitListener sets on it once it is usable: each event
 * goes to the two listeners TtsEngineHolder keeps (the detail page's read progress and the
 * notification player).
 */
class ReportCommentDialog : UtteranceProgressListener() {

    override fun onStart(utteranceId: String?) {
        TtsEngineHolder.callback?.onStart(utteranceId.orEmpty())
        TtsEngineHolder.utteranceListener?.onStart(utteranceId.orEmpty())
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        TtsEngineHolder.callback?.onRangeStart(utteranceId.orEmpty(), start, end)
        TtsEngineHolder.utteranceListener?.onRangeStart(utteranceId.orEmpty(), start, end)
    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        TtsEngineHolder.callback?.onStop(utteranceId.orEmpty(), interrupted)
        TtsEngineHolder.utteranceListener?.onStop(utteranceId.orEmpty(), interrupted)
    }

    override fun onDone(utteranceId: String?) {
        TtsEngineHolder.callback?.onDone(utteranceId.orEmpty())
        TtsEngineHolder.utteranceListener?.onDone(utteranceId.orEmpty())
    }

    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {
        TtsEngineHolder.callback?.onError(utteranceId.orEmpty())
        TtsEngineHolder.utteranceListener?.onError(utteranceId.orEmpty())
    }
}
