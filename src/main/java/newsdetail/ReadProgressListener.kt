/*
 * Reacts to text-to-speech progress for a news content fragment, using
 * TTSPushReceiver.moveCurrentToHistory() as the gate in each active callback. An utterance id is
 * either "title" or a paragraph index as a string.
 */
package newsdetail

import app.news.util.TtsEngineHolder
import app.util2.CoroutineUtils
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReadProgressListener(val fragment: NewsContentFragment) :
    TtsEngineHolder.UtteranceCallback {
    override fun onDone(utteranceId: String) {
        // Non-title ids are parsed as integers, so a non-numeric id throws NumberFormatException.
        if (TTSPushReceiver.moveCurrentToHistory() && utteranceId != "title") {
            val index =
                TTSPushReceiver.paragraphIndexes.indexOf(Integer.parseInt(utteranceId))
            // This matches only the last listed paragraph; an absent id gives -1, which equals
            // lastIndex only when the list is empty.
            if (index == TTSPushReceiver.paragraphIndexes.lastIndex) {
                // The launched block has no work of its own.
                CoroutineUtils.getLifecycleScope(fragment).launch(Dispatchers.Main) {
                }
            }
        }
    }

    override fun onStart(utteranceId: String) {
        // When the title starts speaking, the list scrolls back to the top.
        if (TTSPushReceiver.moveCurrentToHistory() && utteranceId == "title") {
            f0_2.d().launch {
                fragment.binding?.recyclerList?.scrollTo(0, 0)
            }
        }
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        TTSPushReceiver.moveCurrentToHistory()
    }

    override fun onError(utteranceId: String) {
    }
}
