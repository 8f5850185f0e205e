/*
 * Handles a top-category selection by redrawing the affected rows of the TopCategoryAdapter with
 * partial payloads, then pointing DiscoveryFragment at the new category and reloading its media.
 * The chosen row, its neighbours and the rows around the previous choice are notified, skipping
 * rows already covered.
 */
package home.category

import app.newsfeed2.TopCategoryAdapter
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import ui.binding.ExpandableListBinding

class TopCategorySelectedAction(
    private val binding: ExpandableListBinding,
    private val fragment: DiscoveryFragment
) : (Int, NewsTopCategory) -> Unit {
    override fun invoke(index: Int, category: NewsTopCategory) {
        val adapter = binding.list.adapter as TopCategoryAdapter
        adapter.selectedIndex = index
        adapter.notifyItemChanged(index, 0)

        // For index 4 with a previous choice of 2, rows 4, 3 and 5 redraw; then rows 1 and 2 get
        // payloadSelectOff, while row 3, already notified, is skipped.
        var indexTemp = index
        indexTemp--
        if (indexTemp >= 0) {
            adapter.notifyItemChanged(indexTemp, adapter.payloadBoldOff)
        }

        indexTemp = index
        indexTemp++
        if (indexTemp <= adapter.list.size - 1) {
            adapter.notifyItemChanged(indexTemp, adapter.payloadBoldOn)
        }
        var lastIndex = adapter.lastClickedIndex
        lastIndex--
        if (lastIndex >= 0 && lastIndex != indexTemp && lastIndex != index) {
            adapter.notifyItemChanged(lastIndex, adapter.payloadSelectOff)
        }
        lastIndex = adapter.lastClickedIndex
        lastIndex++
        if (lastIndex <= adapter.list.size - 1 && lastIndex != indexTemp - 2 && lastIndex != index) {
            adapter.notifyItemChanged(lastIndex, adapter.payloadSelectOff)
        }
        if (adapter.lastClickedIndex != index && adapter.lastClickedIndex != indexTemp && adapter.lastClickedIndex != indexTemp - 2) {
            adapter.notifyItemChanged(adapter.lastClickedIndex, adapter.payloadSelectOff)
        }
        // selectedCategory must be set before refreshData, which reads it to pick the media to
        // load.
        adapter.lastClickedIndex = index
        fragment.selectedCategory = category
        fragment.refreshData()
    }
}
