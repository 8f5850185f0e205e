/*
 * Marks a notification id as taken when a broadcast delivers it: the INTENT_KEY_ID extra is added
 * to NotificationIdPool.usedIds if absent and removed from releasedIds, so the shared pool stops
 * offering it.
 */
package app.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.NotificationIdPool
import java.util.Objects

class NotificationIdReceiver : BroadcastReceiver() {

    companion object {
        const val INTENT_KEY_ID = "INTENT_KEY_ID"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            val id = intent.getIntExtra(INTENT_KEY_ID, -1)
            // -1 is the default for a missing extra, so such intents change nothing.
            if (id != -1) {
                Objects.toString(NotificationIdPool.usedIds)
                if (!NotificationIdPool.usedIds.contains(id)) {
                    NotificationIdPool.usedIds.add(id)
                    Objects.toString(NotificationIdPool.usedIds)
                }
                if (NotificationIdPool.releasedIds.contains(id)) {
                    NotificationIdPool.releasedIds.remove(id)
                }
            }
        }
    }
}
