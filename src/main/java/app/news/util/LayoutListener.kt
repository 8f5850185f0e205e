package app.news.util

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Watches the layout of a content view for the soft keyboard. On every layout pass it measures the
 * visible part of the window; when more than 15% of the root height is covered the keyboard counts
 * as shown. [callback] gets the covered height and whether the keyboard shows; [height] keeps the
 * visible bottom of the last pass. The listener is registered on construction.
 */
class LayoutListener(val view: ViewGroup) {

    var callback: ((Int, Boolean) -> Unit)? = null

    var height = 0

    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val rootViewHeight = view.rootView.height
        height = rect.bottom
        val differHeight = rootViewHeight - rect.bottom
        callback?.invoke(differHeight, differHeight > rootViewHeight * 0.15f)
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
