package app.news.util

import android.view.ViewGroup

/**
 * Watches the layout of a content view for the soft keyboard. On every layout pass its listener
 * (KeyboardVisibilityListener) measures the visible part of the window; when more than 15% of the
 * root height is covered the keyboard counts as shown. [callback] gets the covered height and
 * whether the keyboard shows; [height] keeps the visible bottom of the last pass. The listener is
 * registered on construction.
 */
class LayoutListener(@JvmField val view: ViewGroup) {

    @JvmField
    var callback: ((Int, Boolean) -> Unit)? = null

    @JvmField
    var height = 0

    val listener = KeyboardVisibilityListener(this)

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
