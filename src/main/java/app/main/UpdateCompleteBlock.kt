package app.main

import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Block launched by UpdateCompleteListener once the update-info task completes: after
 * UpdateCheckCoroutine's delay, the version is handled only when neither the success nor the failure
 * listener has set hasCallBack.
 */
class UpdateCompleteBlock(
    private val hasCallBack: Ref.BooleanRef,
    private val versionResp: VersionResp,
    private val activity: MainActivity,
    private val ignoreList: List<String>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.UpdateCheckCoroutine(versionResp, { hasCallBack.element }, ignoreList)
    }
}
