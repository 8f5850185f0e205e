/*
 * Moves the view inside its parent by dragging. onInterceptTouchEvent claims every gesture, so
 * children never receive touches. onTouchEvent records the press and counts the gesture as a drag
 * once it passes the touch slop. On release it either calls the listener set through
 * setOnClickLister or animates x to an edge.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A floating button the reader can drag around inside its parent; a tap without a drag runs the
 * click listener. On release it settles against the nearer side edge.
 */
class DragFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragged = false
    private var clickListener: (() -> Unit)? = null

    fun setOnClickLister(listener: () -> Unit) {
        clickListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parentView = parent as? View
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-relative coordinates.
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragged && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragged = true
                if (dragged && parentView != null) {
                    // coerceAtLeast(0f) keeps the upper bound from dropping below the lower one
                    // when the view is larger than its parent, which coerceIn would reject.
                    x = (startX + dx).coerceIn(0f, (parentView.width - width).toFloat().coerceAtLeast(0f))
                    y = (startY + dy).coerceIn(0f, (parentView.height - height).toFloat().coerceAtLeast(0f))
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragged) {
                    clickListener?.invoke()
                } else if (parentView != null) {
                    // The view's centre decides the edge. In a 1080 px parent, a 120 px view at x
                    // = 400 has its centre at 460, left of 540, so it goes to 0. At x = 500 its
                    // centre is 560, so it goes to 960.
                    val toX = if (x + width / 2f < parentView.width / 2f) 0f else (parentView.width - width).toFloat()
                    animate().x(toX).setDuration(200).start()
                }
            }
        }
        return true
    }
}
