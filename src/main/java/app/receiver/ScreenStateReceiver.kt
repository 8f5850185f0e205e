/*
 * Tracks screen and unlock state in two process-wide flags driven by system broadcasts. Screen-off
 * clears both flags, and screen-on sets screenOn and may move lastAlertTime. User-present sets
 * both flags and then asks PushNotifyTask to send the unlock push.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.news.util.lastAlertTime
import app.push3.PushNotifyTask

class ScreenStateReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Both flags start true, so before any broadcast arrives the device counts as on and
         * unlocked.
         */
        var screenOn = true
        var userPresent = true
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                try {
                    val now = System.currentTimeMillis()
                    val interval = now - lastAlertTime
                    // A screen-on within 10 seconds of lastAlertTime (e.g. 3000 ms later) counts
                    // as repeated and leaves lastAlertTime unchanged; screenOn is set either way.
                    if (interval !in 1..9999) {
                        lastAlertTime = now
                    }
                    screenOn = true
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            Intent.ACTION_SCREEN_OFF -> {
                try {
                    // Screen-off also clears userPresent, so it stays false until the next
                    // user-present broadcast; screen-on alone does not restore it.
                    screenOn = false
                    userPresent = false
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            Intent.ACTION_USER_PRESENT -> {

                val unlockNow = System.currentTimeMillis()
                val unlockElapsed = unlockNow - 0
                if (unlockElapsed in 1..8999) {
                    return
                }

                screenOn = true
                userPresent = true

                // Called after both flags are set, so they already read true when it runs.
                PushNotifyTask.instance.triggerUnlockPush()
            }
        }
    }
}
