/*
 * On RefreshEndEvent, resets the home tab when For You is current and resets the local tab in
 * every other case.
 */
package app.main

import app.news.home.ForYouFragment
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.ui.MainActivity

internal fun MainActivity.RefreshEndHandler() =
    { _: RefreshEndEvent ->
        if (currentTag == ForYouFragment::class.java.name) {
            resetHomeTab()
        } else {
            resetLocalTab()
        }
    }
