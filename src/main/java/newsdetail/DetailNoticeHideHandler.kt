/*
 * When a notice-hide event arrives, removes every RecommendNewsNotice item from the fragment's
 * adapter list; the event's contents are never read.
 */
package newsdetail

import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.model.ParagraphModel

class DetailNoticeHideHandler(private val viewHolderRef: BaseNewsDetailFragment<ViewBinding>) {
    operator fun invoke(event: com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent) {
        viewHolderRef.adapter?.let { adp ->
            if (adp.itemCount > 0) {
                // Filters a copy of currentList and calls submitList only if the size dropped, so
                // a list with no notices is left untouched.
                adp.currentList.toMutableList().let { list ->
                    list.filterNot { item ->
                        item is ParagraphModel.RecommendNewsNotice
                    }.takeIf {
                        it.size != list.size
                    }?.let { adp.submitList(it) }
                }
            }
        }
    }
}
