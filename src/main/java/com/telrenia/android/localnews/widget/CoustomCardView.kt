/*
 * Card that follows a finger drag: it waits until the finger moves more than the threshold, locks
 * the drag to one axis, then shifts its own layout bounds on each move. Vertical drags follow only
 * upward motion, while horizontal ones follow both ways. On release it passes whether a swipe was
 * in progress, and its direction, to the callback set through setOnTouchCall.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import kotlin.math.abs

class CoustomCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : CardView(context, attrs) {
    private var downX = 0f
    private var downY = 0f

    /**
     * Pixels, compared with a strict greater-than, so a move of exactly 10 does not start a drag.
     */
    private val slideThreshold = 10

    var isDragging = false

    // 0: moved up, 1: moved left, 2: moved right
    var swipeDirection = 0

    var isSwiping = false

    var isVertical = true

    private var onTouchCall: ((isSwiping: Boolean, swipeDirection: Int) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                isDragging = false
                isSwiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - downX
                val dy = y - downY
                // The move that crosses the threshold only picks the axis and does not shift the
                // card; dx 4 with dy -12 gives a vertical drag.
                if (!isDragging && (abs(dy) > slideThreshold || abs(dx) > slideThreshold)) {
                    isVertical = abs(dy) > abs(dx)
                    isDragging = true
                } else if (isDragging) {
                    if (isVertical) {
                        if (dy < 0) {
                            isSwiping = true
                            // Event coordinates are relative to this view, so after the card
                            // shifts, the next dx or dy is measured from its new position and each
                            // move adds only the remaining offset.
                            layout(left, (top + dy).toInt(), right, (bottom + dy).toInt())
                            swipeDirection = 0
                        } else {
                            // A downward drag leaves the card in place and keeps the previous
                            // swipeDirection.
                            isSwiping = false
                        }
                    } else {
                        isSwiping = true
                        // A dx of exactly 0 counts as left.
                        swipeDirection = if (dx > 0) 2 else 1
                        layout((left + dx).toInt(), top, (right + dx).toInt(), bottom)
                    }
                } else {
                    isSwiping = false
                }
            }
            MotionEvent.ACTION_UP -> {
                onTouchCall?.invoke(isSwiping, swipeDirection)
                isDragging = false
                isSwiping = false
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the move and up events
        // coming to this view.
        return true
    }

    fun setOnTouchCall(call: (isSwiping:Boolean, swipeDirection:Int) -> Unit) {
        onTouchCall = call
    }
}
