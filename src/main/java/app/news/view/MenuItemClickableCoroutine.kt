/*
 * A suspend function type taking a CoroutineScope that makes the switch button clickable after one
 * second; cancelling the coroutine during the delay skips that step.
 */
package app.news.view

import com.telrenia.android.localnews.widget.MenuItemView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MenuItemClickableCoroutine(private val menuItemView: MenuItemView) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        menuItemView.binding.switchBtn.isClickable = true
    }
}
