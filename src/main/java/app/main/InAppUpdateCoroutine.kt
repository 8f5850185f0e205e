/*
 * Waits three seconds, then starts the Play in-app update flow for the given update info and type,
 * with asset pack deletion allowed.
 */
package app.main

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

internal suspend fun MainActivity.InAppUpdateCoroutine(
    appUpdateManager: AppUpdateManager,
    appUpdateInfo: AppUpdateInfo,
    updateType: Int
) {
    // delay can be cancelled, so if the calling scope is cancelled during the wait, the update
    // flow never starts.
    delay(3000)
    try {
        val appUpdateOptions = AppUpdateOptions
            .newBuilder(updateType)
            .setAllowAssetPackDeletion(true)
            .build()
        appUpdateManager.startUpdateFlow(
            appUpdateInfo,
            this,
            appUpdateOptions
        )
    } catch (e: IntentSender.SendIntentException) {
        e.printStackTrace()
    }
}
