/*
 * On RefreshResetEvent, calls showTabRefresh(true, 1) only when the Home or For You fragment is
 * current; other tabs ignore the event.
 */
package app.main

import app.news.home.ForYouFragment
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity
import ui.home.HomeFragment

internal fun MainActivity.RefreshResetHandler() =
    { _: RefreshResetEvent ->
        if (currentTag == HomeFragment::class.java.name || currentTag == ForYouFragment::class.java.name) {
            showTabRefresh(true, 1)
        }
    }
