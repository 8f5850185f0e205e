package newsdetail

import android.view.View
import app.tts.ActionClickListener
import app.tts.PlayerViewBinder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import floating.FloatViewListener
import floating.FloatWindowManager

/**
 * Binds the TTS floating window (layout_float_tts) once it is inflated: PlayerViewBinder shows the
 * player's state (the cover turns while the news is read; NewsDetailActivity binds it again on
 * each TTSPlayEvent), and the cancel button (ActionClickListener) stops the reading and removes
 * the window.
 */
class TtsFloatViewListener(private val activity: NewsDetailActivity) : FloatViewListener {
    override fun onViewCreated(view: View) {
        PlayerViewBinder(TTSPushReceiver.isPlaying, TTSPushReceiver.isPlaying).bind(view)
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(
            ActionClickListener(view, FloatWindowManager.controls["tts"], 0)
        )
    }
}
