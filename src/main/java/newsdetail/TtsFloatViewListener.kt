package newsdetail

import android.view.View
import android.widget.ImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import floating.FloatViewListener
import floating.FloatWindowManager

/**
 * Binds the TTS floating window (layout_float_tts) once it is inflated: the cover turns while the
 * news is read, and the cancel button stops the reading and removes the window.
 */
class TtsFloatViewListener(private val activity: NewsDetailActivity) : FloatViewListener {
    override fun onViewCreated(view: View) {
        view.findViewById<ImageView>(R.id.iv_cover)?.let { TTSPushReceiver.startCoverAnimation(it) }
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            activity.applicationContext.sendBroadcast(TTSPushReceiver.buildStopIntent())
            FloatWindowManager.controls["tts"]?.cancel()
        }
    }
}
