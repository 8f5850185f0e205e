package app.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Block launched by AppUpdateSuccessListener when an update is available: runs InAppUpdateCoroutine
 * for the activity with the given update type.
 */
class InAppUpdateBlock(
    private val appUpdateManager: AppUpdateManager,
    private val appUpdateInfo: AppUpdateInfo,
    private val activity: MainActivity,
    private val updateType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.InAppUpdateCoroutine(appUpdateManager, appUpdateInfo, updateType)
    }
}
