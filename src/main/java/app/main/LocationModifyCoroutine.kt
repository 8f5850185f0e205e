/*
 * Refreshes the Me badge, but only for location-modify events that are not marked as local.
 */
package app.main

import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.ui.MainActivity

internal suspend fun MainActivity.LocationModifyCoroutine(it: LocationModifyOpenEvent) {
    if (!it.isFromLocal) {
        updateMeBadge()
    }
}
