/*
 * Tells RecyclerView's DiffUtil how to match and compare ParagraphModel variants in an article
 * list. Items of different variants never match. News paragraphs match by index and both kinds of
 * recommended news by newsId, while the other listed variants match only when equals holds.
 * Content is then compared per variant through isContentSame, which also decides the change
 * payload.
 */
package news.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ParagraphModel

class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {

    /**
     * Returns false for any pair of different variants, and for a variant not listed, so DiffUtil
     * treats the pair as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        if (oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph) {
            // Because paragraphs match by position, a paragraph that keeps its index but changes
            // its text is updated in place rather than replaced.
            return newItem.index == oldItem.index
        } else if (oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews) {
            return newItem.news.newsId == oldItem.news.newsId
        } else if (oldItem is ParagraphModel.RecommendCommonNews && newItem is ParagraphModel.RecommendCommonNews) {
            return newItem.news.newsId == oldItem.news.newsId
        } else {
            // These variants have no separate key: they match only when equals returns true, so
            // areContentsTheSame is reached only for pairs that equals already accepts.
            return when {
                oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
                    newItem == oldItem
                }
                oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.TopicItem && newItem is ParagraphModel.TopicItem -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.HotNewsItem && newItem is ParagraphModel.HotNewsItem -> {
                    oldItem == newItem
                }
                oldItem is ParagraphModel.RecommendNewsNotice && newItem is ParagraphModel.RecommendNewsNotice -> {
                    oldItem == newItem
                }
                else -> false
            }
        }
    }

    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return isContentSame(oldItem, newItem)
    }

    /**
     * Returns the string changeItem whenever contents differ and null otherwise; DiffUtil hands
     * this value to the adapter as the change payload.
     */
    override fun getChangePayload(oldItem: ParagraphModel, newItem: ParagraphModel): Any? {
        return if (!isContentSame(oldItem, newItem)) {
            "changeItem"
        } else {
            null
        }
    }

    /**
     * FirstParagraph also compares status, so a status change alone counts as a content change.
     * The ad variants compare only id, so other ad fields changing go unnoticed. TopicItem,
     * HotNewsItem and mismatched variants fall through to false, so they always count as changed.
     */
    fun isContentSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return if (oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph) {
            newItem.paragraph == oldItem.paragraph && newItem.status == oldItem.status
        } else if (oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph) {
            newItem.paragraph == oldItem.paragraph
        } else if (oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph) {
            newItem.paragraph == oldItem.paragraph
        } else if (oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is ParagraphModel.RecommendCommonNews && newItem is ParagraphModel.RecommendCommonNews) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph) {
            oldItem.id == newItem.id
        } else if (oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews) {
            oldItem.id == newItem.id
        } else if (oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph) {
            oldItem.imageUrl == newItem.imageUrl
        } else if (oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem) {
            oldItem.id == newItem.id
        } else if (oldItem is ParagraphModel.RecommendNewsNotice && newItem is ParagraphModel.RecommendNewsNotice) {
            oldItem.content == newItem.content
        } else false
    }
}
