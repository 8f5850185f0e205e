/*
 * Tracks the paragraph list's scrolling for the news detail fragment. Each scroll step adds its dy
 * to a shared running total and asks the fragment to re-check visible items. Each state change
 * records the first visible position, and once scrolling stops it may reveal the back-to-top
 * button and shows any pending related-news popup.
 */
package newsdetail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.NestedWebPageBinding
import kotlin.jvm.internal.Ref
import app.news.util.Analytics

class NewsContentScrollListener(private val totalDy: Ref.IntRef, private val fragment:
NewsContentWebFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            fragment.firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
            layoutManager.findLastVisibleItemPosition()
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        // Back-to-top appears once the list is at least two viewport heights down, e.g. 1600 for
        // an 800 viewport; a zero viewport height skips the check.
        if (fragment.viewportHeight != 0) {
            val binding = fragment.binding as NestedWebPageBinding?
            if (binding != null
                && binding.listContent.computeVerticalScrollOffset() >= fragment.viewportHeight * 2) {
                if (binding.actionTop.isGone) {
                    Analytics.logEvent("Back_Top_Show", "From", "NewsDetails")
                    binding.actionTop.isVisible = true
                    binding.actionTop.animate().alpha(1f).setDuration(200).start()

                }
            }
        }
        fragment.relatedNews?.let { relatedNews ->
            fragment.showPopup(relatedNews)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // totalDy is never reset here, so it holds the net offset since this listener was added.
        totalDy.element += dy
        fragment.checkVisibleItems(totalDy.element)
    }

}
