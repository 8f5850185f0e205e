package com.telrenia.android.localnews.widget.webview

import android.content.Context
import android.util.AttributeSet
import app.webview.CustomWebView

/**
 * The news page's web view inside a NestedScrollingContainer: it keeps the content height it was
 * measured at (or that the page's script reported), whether the reader expanded the full text,
 * and tells a listener once its content has been scrolled to the bottom.
 */
class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomWebView(context, attrs, defStyleAttr) {

    /** True once the reader asked for the full content. */
    var isExpanded = false

    /** The content height last measured or reported by the page's script, in px. */
    var measureWebViewContentHeight = 0
        private set

    private var bottomListener: (() -> Unit)? = null

    /** The web view's own vertical scroll position. */
    val scrollOffset: Int
        get() = scrollY

    fun setMeasureWebViewContentHeight(height: Int) {
        measureWebViewContentHeight = height
    }

    /** The height the page's script reported for its content. */
    fun setJsCallWebViewContentHeight(height: Int) {
        measureWebViewContentHeight = height
    }

    /** listener runs each time the content reaches its bottom while scrolling down. */
    fun setFastBottomDetectionListener(listener: () -> Unit) {
        bottomListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (t > oldt && !canScrollVertically(1)) {
            bottomListener?.invoke()
        }
    }
}
