/*
 * Stops the loading animation if a binding exists, waits 300 ms, then refreshes offline views.
 */
package ui.home

import kotlinx.coroutines.delay

suspend fun hideAnimationCoroutine(fragment: HomeFragment) {
    val binding = fragment.binding
    if (binding != null) {
        binding.loadingAnimation?.cancelAnimation()
    }
    delay(300)
    HomeFragment.TAB_INDEX_ZERO
    fragment.updateOfflineViews()
}
