/*
 * Passes RecyclerView scroll events to an ExposureTracker. Every change to idle, dragging or
 * settling, and every scroll offset update, calls checkExposure, so visible items are rechecked
 * during scrolling and again when it stops.
 */
package app.news.util

import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动监听器，滚动时检查条目曝光
 */
class ExposureScrollListener(private val exposureTracker: ExposureTracker): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                exposureTracker.checkExposure()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                exposureTracker.checkExposure()
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                exposureTracker.checkExposure()
            }
        }
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        exposureTracker.checkExposure()
    }
}
