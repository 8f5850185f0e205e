/*
 * Gesture listener for the detail page that reacts only to a fling. It records the end of the
 * current ad showing, then tells the floating provider whether the TTS control is visible and
 * dismisses the floating controller.
 */
package newsdetail

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import config.ConfigManager
import tracker.AdTrackerImpl
import tracker.BaseAdTracker
import app.ui.callbacks.GestureListener

/**
 * 手势监听-详情页面
 */
class FloatViewCallback(
    private val activity: NewsDetailActivity
) : GestureListener {

    override fun onGestureMove(event: MotionEvent) {
    }

    override fun onGestureUp(event: MotionEvent) {
    }

    override fun onGestureCancel() {
    }

    override fun onGestureFling() {
        // 收起浮窗
        ConfigManager.adTracker?.let {
            (it as BaseAdTracker).insertOrUpdateShowEnd(activity)
            // The same tracker is cast to both BaseAdTracker and AdTrackerImpl, so a tracker of
            // any other type throws a ClassCastException.
            val tracker = it as AdTrackerImpl
            val controller = tracker.floatingController
            if (controller != null) {
                val provider = tracker.floatingProvider
                if (provider != null) {
                    // A missing float_tts view yields 0, which equals View.VISIBLE, so the offset
                    // is then set as if the control were shown.
                    val floatTts = controller.findCachedView(R.id.float_tts) as LinearLayout?
                    provider.setOffset((floatTts?.visibility ?: 0) == View.VISIBLE)
                }
                controller.dismiss(true)
            }
        }
    }

    override fun onGestureReset() {
    }

    override fun onGestureEnd() {
    }
}
