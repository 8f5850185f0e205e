package app.main

import app.news.util.Tracker
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.DialogDelayCoroutine() {
    // The tracker fires only after a 300 ms wait.
    delay(300)

    Tracker.trigger()
}
