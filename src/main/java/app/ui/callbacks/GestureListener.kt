/*
 * Callbacks for a touch gesture's phases; only move and up receive the MotionEvent.
 */
package app.ui.callbacks

import android.view.MotionEvent

interface GestureListener {

    fun onGestureReset()

    fun onGestureMove(motionEvent: MotionEvent)

    fun onGestureUp(motionEvent: MotionEvent)

    fun onGestureCancel()

    fun onGestureFling()

    fun onGestureEnd()
}
