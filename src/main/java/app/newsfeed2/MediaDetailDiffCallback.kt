/*
 * Tells the paging diff whether two MediaDetailModel entries are the same item and whether their
 * shown content changed. Identity is plain equals, content is compared per subtype, and any change
 * of content returns one shared payload that the adapter's payload overload treats as a partial
 * refresh.
 */
package app.newsfeed2

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.MediaDetailModel

class MediaDetailDiffCallback :
    DiffUtil.ItemCallback<MediaDetailModel>() {

    /**
     * One instance is reused for every change; the adapter only checks that payloads are non-empty
     * and never looks at which object is inside.
     */
    val changePayload = Any()

    override fun areContentsTheSame(
        oldItem: MediaDetailModel,
        newItem: MediaDetailModel
    ): Boolean {
        // Mixed subtypes and BottomItem pairs give false. Offline items compare only mediaId, so a
        // changed name or URL with the same mediaId counts as unchanged.
        return when {
            oldItem is MediaDetailModel.MediaHeaderItem && newItem is MediaDetailModel.MediaHeaderItem -> {
                oldItem.newsMedia.getContentSame(newItem.newsMedia)
            }

            oldItem is MediaDetailModel.MediaNewsItem && newItem is MediaDetailModel.MediaNewsItem -> {
                newItem.news.getContentSame(oldItem.news)
            }

            oldItem is MediaDetailModel.MediaOfflineItem && newItem is MediaDetailModel.MediaOfflineItem -> {
                newItem.mediaId == oldItem.mediaId
            }

            else -> {
                false
            }
        }
    }

    override fun getChangePayload(
        oldItem: MediaDetailModel,
        newItem: MediaDetailModel
    ): Any? {
        return if (areContentsTheSame(oldItem, newItem)) {
            null
        } else {
            changePayload
        }
    }

    /**
     * DiffUtil calls areContentsTheSame and getChangePayload only for pairs that this equals check
     * has already matched.
     */
    override fun areItemsTheSame(
        oldItem: MediaDetailModel,
        newItem: MediaDetailModel
    ): Boolean {
        return oldItem == newItem
    }
}
