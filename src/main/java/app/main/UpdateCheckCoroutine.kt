package app.main

import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay

/**
 * While the permission guide reminder shows, neither update handling nor the startup dialogs run.
 */
internal suspend fun MainActivity.UpdateCheckCoroutine(
    it: VersionResp,
    isPermissionGuideReminderShow: () -> Boolean,
    changeLogs: List<String>
) {
    delay(500)
    // read after the delay, so a change made meanwhile is seen
    if (!isPermissionGuideReminderShow()) {
        if (it.hasNewVersion()) {
            handleVersion(it, changeLogs)
        } else
            checkDialogQueue()
    }
}
