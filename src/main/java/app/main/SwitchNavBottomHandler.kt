/*
 * Maps SwitchNavBottomEvent.tab to a bottom-bar item: 0 selects news, 1 selects me and 2 selects
 * local. Any other value leaves the current selection unchanged.
 */
package app.main

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity

internal fun MainActivity.SwitchNavBottomHandler() =
    { it: SwitchNavBottomEvent ->
        when (it.tab) {
            0 -> binding.bottomBar.selectedItemId = R.id.news_nav
            1 -> binding.bottomBar.selectedItemId = R.id.me_nav
            2 -> binding.bottomBar.selectedItemId = R.id.local_nav
        }
        Unit
    }
