/*
 * Finds which adapter positions of an attached RecyclerView have been exposed and reports each one
 * once to a listener. checkExposure runs on scroll from ExposureScrollListener. It takes the
 * first-to-last visible range from a linear, grid or staggered layout manager and tests every
 * position in it. An item counts when it is shown, sits in a vertical list and shows at least 30%
 * of its measured height. recyclerView and listener must be set first.
 */
package app.news.util

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.ArrayList
import java.util.HashMap

class ExposureTracker {

    /**
     * Holds positions already reported. A position is added once and never removed here, so it is
     * not reported again.
     */
    val exposedPositions = ArrayList<Int>()
    private val exposureCache = HashMap<Int, View?>()
    var recyclerView: RecyclerView? = null
    var listener: ExposureListener? = null

    interface ExposureListener {
        fun onItemExposed(position: Int)
    }

    fun checkExposure() {
        recyclerView?.apply {
            // Nothing is checked while the list itself is hidden or wholly off screen.
            if (visibility != View.VISIBLE || !isShown || !getGlobalVisibleRect(Rect())) {
                return
            }

            try {
                var exposureHelper = intArrayOf(0, 0)
                var orientation = -1
                val layoutManager = layoutManager
                if (layoutManager is LinearLayoutManager) {
                    exposureHelper = intArrayOf(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                    orientation = layoutManager.orientation
                } else if (layoutManager is GridLayoutManager) {
                    exposureHelper = intArrayOf(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                    orientation = layoutManager.orientation
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    exposureHelper = getVisiblePositionRange(layoutManager)
                    orientation = layoutManager.orientation
                }
                if (exposureHelper.size < 2) {
                    Log.e("", "exposureHelper range.length < 2")
                    return
                }
                // With any other layout manager the range stays 0..0 with orientation -1, so only
                // position 0 is tested, and it never counts. With nothing visible the bounds are
                // -1, findViewByPosition gives null, and nothing counts.
                for (i in exposureHelper[0]..exposureHelper[1]) {
                    checkItemExposure(layoutManager!!.findViewByPosition(i), i, orientation)
                }
            } catch(e: Exception) {
                e.printStackTrace()
                e.message
            }
        }
    }

    /**
     * Merges per-span results into the smallest first-visible and the largest last-visible
     * position. With first [4, 3] and last [9, 11], the range is 3..11.
     */
    fun getVisiblePositionRange(staggeredGridLayoutManager: StaggeredGridLayoutManager): IntArray {
        val firstVisiblePositions = IntArray(staggeredGridLayoutManager.spanCount)
        val lastVisiblePositions = IntArray(staggeredGridLayoutManager.spanCount)
        staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions)
        staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions)
        var minPosition = firstVisiblePositions[0]
        var maxPosition = lastVisiblePositions[0]
        for (i in 1 until staggeredGridLayoutManager.spanCount) {
            if (minPosition > firstVisiblePositions[i]) {
                minPosition = firstVisiblePositions[i]
            }
        }
        for (i in 1 until staggeredGridLayoutManager.spanCount) {
            if (maxPosition < lastVisiblePositions[i]) {
                maxPosition = lastVisiblePositions[i]
            }
        }
        return intArrayOf(minPosition, maxPosition)
    }

    fun checkItemExposure(view: View?, position: Int, orientation: Int) {
        val isShown = view?.visibility == View.VISIBLE && view.isShown
        val isGlobalVisibility = view?.getGlobalVisibleRect(Rect()) == true
        // 仅纵向列表且可见高度不少于 30% 时计为曝光
        val isFullyVertical = if (orientation == LinearLayoutManager.VERTICAL) {
            // For example, a 200 px item with 60 px on screen passes, since 60 >= 200 × 0.3.
            isGlobalVisibility && (Rect().apply { view?.getGlobalVisibleRect(this) }.height() >= view?.measuredHeight!! * 0.3f)
        } else {
            false
        }
        // When disabled, nothing is recorded or reported, and positions already stored stay.
        if (!enabled) {
            return
        }

        if (isShown && (isFullyVertical) && isGlobalVisibility && !exposedPositions.contains(position)) {
            exposedPositions.add(position)
            listener?.onItemExposed(position)
        }
    }

    var enabled = true

}
