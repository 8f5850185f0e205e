package ui.home

import ui.binding.MainPagerBinding
import kotlinx.coroutines.delay

suspend fun scrollTabCoroutine(fragment: HomeFragment, binding: MainPagerBinding) {
    delay(200)
    // Read after the 200 ms wait. With fixedTabCount 3, positions 0 to 2 stay and larger ones
    // become 0.
    val currentPosition = fragment.currentPosition
    // a saved position past the fixed tabs falls back to the first tab
    if (currentPosition > fragment.fixedTabCount - 1) {
        binding.pager.setCurrentItem(0, false)
    } else {
        binding.pager.setCurrentItem(currentPosition, false)
    }
}
