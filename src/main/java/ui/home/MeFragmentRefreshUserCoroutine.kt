package ui.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows a finished cache clear on MeFragment (CacheSizeObserver launches it): the clean-cache
 * dialog keeps its success state for a second, then closes and the user info is shown again.
 */
class MeFragmentRefreshUserCoroutine(
    private val fragment: MeFragment,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<in Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        fragment.view?.postDelayed({
            fragment.cleanCacheDialog?.dismissAllowingStateLoss()
            fragment.cleanCacheDialog = null
            fragment.refreshUserInfo()
        }, 1000L)
        return Unit
    }
}
