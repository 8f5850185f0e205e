package floating

import android.view.MotionEvent
import android.view.View

/**
 * How one floating window looks and where it may show: it is laid out from layoutId at gravity
 * (4 = bottom-end) moved by offsetX/offsetY, and shown over the activities of whiteList that are
 * not in blackList.
 */
class FloatWindowConfig(
    val tag: String,
    val blackList: List<Class<*>>,
    val whiteList: List<Class<*>>,
    val enableAllActivity: Boolean,
    val clickListener: View.OnClickListener?
) {
    var enableFx = false
    var layoutId = 0
    var gravity = 0
    var offsetX = 0f
    var offsetY = 0f
    var edgeOffset = 0f
    var enableEdgeAdsorption = false
    var enableAnimation = false
    var borderMargin = FloatMargin()
    var enableTouch = false
    var enableSaveDirection = false
    var enableClickListener = false
    var viewListener: FloatViewListener? = null
    var scrollListener: View.OnTouchListener? = null
    var logTag = ""
    var logger: FloatLogger? = null

    /** Whether the window may show over an activity of class cls. */
    fun isAllowed(cls: Class<*>): Boolean =
        !blackList.contains(cls) && (enableAllActivity || whiteList.contains(cls))

    internal fun onTouch(view: View, event: MotionEvent): Boolean =
        scrollListener?.onTouch(view, event) ?: false
}
