/*
 * Runs on a coroutine to decide when to reveal the actionMoreNews button on NewsLinkActivity. It
 * first samples the web view's scroll position until it equals the activity's loadCount, which
 * ends the loop by clearing isPageLoaded. It then waits 1.5 s and checks the position again. Only
 * if the position is still there does it switch to the main thread and animate the button in. The
 * two Ref holders are shared with the caller, which sees the last sampled time and position.
 */
package newsdetail

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.news.util.dpToPx

class DetectIdleScroll(
    private val activity: NewsLinkActivity,
    private val timestamp: Ref.LongRef,
    private val scrollState: Ref.IntRef,
) {

    suspend fun detectIdle() {
        // isPaused stays true while the check runs; it is cleared when the position has moved
        // during the pause or after the button has been animated.
        activity.isPaused = true
        // Sample the scroll position at most every 500 ms until it matches mLoadCount
        while (activity.isPageLoaded) {
            if (System.currentTimeMillis() - timestamp.element<=500) continue
            scrollState.element = activity.webView?.scrollY ?: 0
            timestamp.element = System.currentTimeMillis()
            if (scrollState.element == activity.loadCount) {
                activity.isPageLoaded = false
            }
        }
        System.currentTimeMillis()
        // The pause makes the button appear only when the position has stayed at loadCount for 1.5
        // s after the loop ends.
        delay(1500L)
        System.currentTimeMillis()
        scrollState.element = activity.webView?.scrollY ?: 0
        if (scrollState.element != activity.loadCount) {
            activity.isPaused = false
            return
        }
        withContext(Dispatchers.Main) {
            // The button is shown only while it is still GONE, so one that is already visible is
            // not animated again.
            if (activity.binding.actionMoreNews.visibility != View.GONE) return@withContext
            if (scrollState.element != activity.loadCount) return@withContext

            // The button starts transparent at 70% size, then over 700 ms fades in, grows to full
            // size and rises 16 dp.
            activity.binding.actionMoreNews.apply {
                visibility = View.VISIBLE
                alpha = 0f
                scaleX = 0.7f
                scaleY = 0.7f
                animate().setDuration(700)
                    .translationY((-16).dpToPx())
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .start()
            }
            activity.isPaused = false
        }
    }
}
