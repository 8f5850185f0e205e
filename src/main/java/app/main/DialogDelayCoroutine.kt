package app.main

import utils.DialogQueue
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.DialogDelayCoroutine() {
    // The queue is shown only after a 300 ms wait.
    delay(300)

    DialogQueue.flush()
}
