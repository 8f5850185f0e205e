package pm

import android.view.MotionEvent
import android.view.View

/**
 * The TTS floating window's scroll listener (FloatWindowConfig.scrollListener) under a short
 * synthetic name: it watches the window's touches without taking them, so dragging and clicks
 * work as the window itself handles them.
 */
class FloatWindowTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
