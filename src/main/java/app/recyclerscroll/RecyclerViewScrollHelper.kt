/*
 * Maps a RecyclerView with a vertical LinearLayoutManager or GridLayoutManager onto the pixel
 * scroll model that ScrollHelper expects. It takes the decorated height of the first attached
 * child as the height of every row, counts rows (a grid's spans share one row), and from those
 * derives the total range, the current offset and the adapter position for a target offset.
 * computeScrollOffset and scrollToOffset are inverses over the same row-height arithmetic. When
 * the layout manager is missing or horizontal, the offset and range are 0 and scrollToOffset does
 * nothing. Listeners are notified after each scroll and after each item-decoration draw pass.
 */
package app.recyclerscroll

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fastscroll.ScrollHelper

class RecyclerViewScrollHelper(
    private val recyclerView: RecyclerView
) : ScrollHelper {

    /**
     * Scratch rect reused by getItemHeight and computeScrollOffset; each caller reads it right
     * after filling it, so calls must not interleave.
     */
    private val itemRect = Rect()

    override val viewportWidth: Int
        get() = recyclerView.width

    override val viewportHeight: Int
        get() = recyclerView.height

    /**
     * Negative when the content is shorter than the view, including when the range is 0.
     */
    override val maxScrollOffset: Int
        get() = computeScrollRange() - recyclerView.height

    override fun computeScrollOffset(): Int {
        val position = recyclerView.takeIf { it.childCount != 0 }?.let { rv ->
            val topView = rv.getChildAt(0)
            getLinearLayoutManager()?.getPosition(topView)
        } ?: RecyclerView.NO_POSITION
        val firstItemOffset = getLinearLayoutManager()?.let { layoutManager ->
            when {
                // A grid row holds spanCount items, so the adapter position is turned into a row
                // index.
                layoutManager is GridLayoutManager -> position / layoutManager.spanCount
                else -> position
            }
        } ?: RecyclerView.NO_POSITION
        return if (firstItemOffset == RecyclerView.NO_POSITION) {
            0
        } else {
            val itemHeight = getItemHeight()
            val itemTop = recyclerView.takeIf { it.childCount != 0 }?.let { rv ->
                val topView = rv.getChildAt(0)
                rv.getDecoratedBoundsWithMargins(topView, itemRect)
                itemRect.top
            } ?: -1
            // Example: row 3, rows 100 px, paddingTop 16, top child's decorated top at -40 gives
            // 300 + 16 + 40 = 356.
            firstItemOffset * itemHeight + recyclerView.paddingTop - itemTop
        }
    }

    override fun computeScrollRange(): Int {
        val itemCount = getItemRowCount()
        val itemHeight = getItemHeight()

        // With no attached child the height is 0, so an empty or not-yet-laid-out list reports a
        // range of 0.
        return if (itemCount == 0 || itemHeight == 0) {
            0
        } else {
            // Example: 25 items in 3 spans give 9 rows; at 100 px with 16 px padding on each side
            // that is 16 + 900 + 16 = 932.
            recyclerView.paddingTop + itemCount * itemHeight + recyclerView.paddingBottom
        }
    }

    override fun scrollToOffset(offset: Int) {
        recyclerView.stopScroll()

        // Find the row at the given pixel offset and how far its top lies above that offset.
        val offsetMinusPadding = offset - recyclerView.paddingTop

        val itemRelation = offsetMinusPadding / getItemHeight()
        // Clamps the row to 0 for offsets lying above the first row.
        val topmostItemPosition = itemRelation.coerceAtLeast(0)
        // Example: offset 356 with paddingTop 16 gives 340; 340 / 100 = row 3, and 300 - 340 =
        // -40.
        val itemTopOffset = topmostItemPosition * getItemHeight() - offsetMinusPadding

        getLinearLayoutManager()?.let { layoutManager ->
            val adapterPosition = when (layoutManager) {
                is GridLayoutManager -> topmostItemPosition * layoutManager.spanCount
                else -> topmostItemPosition
            }
            // Continuing the example with 3 spans: adapter position 9, offset -40 - 16 = -56.
            layoutManager.scrollToPositionWithOffset(
                adapterPosition,
                itemTopOffset - recyclerView.paddingTop
            )
        }
    }

    /**
     * Number of rows; in a grid each row of spans counts once.
     */
    fun getItemRowCount(): Int {
        val layoutManager = getLinearLayoutManager() ?: return 0
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return 0
        }
        return when (layoutManager) {
            is GridLayoutManager -> (itemCount - 1) / layoutManager.spanCount + 1
            else -> itemCount
        }
    }

    fun getItemHeight(): Int {
        return if (recyclerView.childCount == 0) {
            0
        } else {
            val child = recyclerView.getChildAt(0)
            recyclerView.getDecoratedBoundsWithMargins(child, itemRect)
            // Includes decorations and margins, which keeps it consistent with the top read in
            // computeScrollOffset.
            itemRect.height()
        }
    }

    fun getLinearLayoutManager(): LinearLayoutManager? {
        // Only vertical linear (or grid) layout managers are supported.
        return recyclerView.layoutManager.takeIf { manager ->
            (manager as? LinearLayoutManager)?.orientation == LinearLayoutManager.VERTICAL
        } as? LinearLayoutManager
    }

    override fun addScrollListener(listener: (ScrollHelper) -> Unit) {
        recyclerView.addOnScrollListener(ScrollPositionListener(listener, this))
    }

    override fun addScrollDrawListener(listener: (ScrollHelper) -> Unit) {
        recyclerView.addItemDecoration(ScrollDrawDecoration(listener, this))
    }

    class ScrollPositionListener(
        private val listener: (ScrollHelper) -> Unit,
        private val helper: RecyclerViewScrollHelper
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listener.invoke(helper)
        }
    }

    class ScrollDrawDecoration(
        private val listener: (ScrollHelper) -> Unit,
        private val helper: RecyclerViewScrollHelper
    ) : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            // onDrawOver runs after the children are drawn on each frame, so the listener sees the
            // layout as painted.
            listener.invoke(helper)
        }
    }
}
