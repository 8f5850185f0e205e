/*
 * Queues runnables onto the Android main thread through one shared handler bound to the main
 * looper.
 */
package app.threading2

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())

fun postToMainThread(runnable: Runnable) {
    mainHandler.post(runnable)
}
