/*
 * Waits 500 ms, then reads whether the shared TTS engine is speaking and launches a floating-view
 * refresh with that state. A missing engine counts as not speaking.
 */
package newsdetail

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.push.receiver.UpdateFloatViewLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.news.util.TtsEngineHolder

/**
 * 延迟 500ms 后按朗读状态刷新悬浮窗
 */
suspend fun delayedFloatViewUpdate() {
    kotlinx.coroutines.delay(500)
    val isSpeaking = TtsEngineHolder.tts?.isSpeaking ?: false
    f0_2.d().launch {
        UpdateFloatViewLambda(true, isSpeaking).update()
    }
}
