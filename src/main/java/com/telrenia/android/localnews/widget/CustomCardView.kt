/*
 * Turns gestures on the card into one callback. onInterceptTouchEvent and onTouchEvent share downX
 * and downY: the intercept records the press, and once a move passes the touch slop the card takes
 * over the gesture. After that, its onTouchEvent sees only the later moves and the release, and
 * measures them from the press the intercept recorded.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.cardview.widget.CardView
import kotlin.math.abs

/**
 * The card of the push popups. A swipe reports (true, direction): 1 to the left, 2 to the right,
 * 3 upwards, as SlidePopupActivity.dismissWithSlide takes it; a tap reports (false, 0).
 */
class CustomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var onTouchCall: ((Boolean, Int) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    fun setOnTouchCall(call: (Boolean, Int) -> Unit) {
        onTouchCall = call
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Children's clicks (the close buttons) keep working; a drag is taken over by the card.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop) return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // Claiming the press here sends the rest of the gesture to this method.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // With no callback set, the release is consumed and no click is performed.
                val call = onTouchCall ?: return true
                // Horizontal wins ties. With a slop of 24 px, dx = -60 and dy = -40 report (true,
                // 1), and dx = 10 and dy = -50 report (true, 3). A downward drag with dy = 50
                // reports nothing at all.
                if (abs(dx) > touchSlop && abs(dx) >= abs(dy)) {
                    call(true, if (dx < 0) 1 else 2)
                } else if (dy < -touchSlop) {
                    call(true, 3)
                } else if (abs(dx) <= touchSlop && abs(dy) <= touchSlop) {
                    performClick()
                    call(false, 0)
                }
                return true
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
