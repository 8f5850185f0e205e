package fastscroll

/**
 * What a fast-scroll thumb needs from the scrolling view it drives: the viewport size, the
 * scroll range and offset in pixels, a way to jump to an offset, and callbacks on scroll and on
 * redraw (see app.recyclerscroll.RecyclerViewScrollHelper).
 */
interface ScrollHelper {
    val viewportWidth: Int
    val viewportHeight: Int
    val maxScrollOffset: Int

    fun computeScrollOffset(): Int

    fun computeScrollRange(): Int

    fun scrollToOffset(offset: Int)

    fun addScrollListener(listener: (ScrollHelper) -> Unit)

    fun addScrollDrawListener(listener: (ScrollHelper) -> Unit)
}
