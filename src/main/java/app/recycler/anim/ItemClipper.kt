package app.recycler.anim

import android.graphics.Rect
import android.view.View

internal class ItemClipper(val view: View) {
    val clipRect = Rect()

    var skipDraw = false

    /**
     * Example: with view height 100, a clip whose top is 100 or whose bottom is 0 shows nothing.
     */
    fun shouldSkipDraw(): Boolean {
        // Nothing of the view is left visible inside the clip rect
        return clipRect.isEmpty || clipRect.top >= view.height
                || clipRect.bottom <= 0
    }

    override fun toString(): String {
        return "ItemClipper(clipRect=$clipRect,skipDraw=${shouldSkipDraw()})"
    }
}
