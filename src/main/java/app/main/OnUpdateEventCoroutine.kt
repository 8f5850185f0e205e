/*
 * After a one-second delay, reports a page show for the Home or For You fragment, whichever is
 * current, unless the activity is paused by then.
 */
package app.main

import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.delay
import ui.home.HomeFragment
import app.news.home.ForYouFragment
import ui.home.MeFragment

internal suspend fun MainActivity.OnUpdateEventCoroutine() {
    delay(1000)
    // The pause state is read after the wait.
    if (!isPaused) {
        when (currentTag) {
            HomeFragment::class.java.name -> {
                newsFragment.reportCurrentTabShow()
            }

            ForYouFragment::class.java.name -> {
                foryouFragment.reportPageShow()
            }

            MeFragment::class.java.name -> {

            }
        }
    }
}
