/*
 * Binds one news row: it logs a show event, fills in the title, cover, comment count and hot
 * comment, then lays out up to five commentator avatar slots and installs click listeners. Views
 * are reached through itemBinding, a second binding over the same root, except bottomDivider,
 * which goes through binding. bindNews ends by calling bindTypeAndRead, which sets the video or
 * voice icon and the read-state colors. Each bind rewrites slot visibility, the type icon and the
 * colors, so a recycled row carries none of that state over from its previous item.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsManager
import app.news.util.bindCoverImage
import app.news.util.dpToPx
import app.unity.ImageBridge
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.NewsItemBinding3

class NewsItemHolder(
    val context: Context,
    val binding: NewsItemBinding3,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    // Second binding bound to the same root view
    var itemBinding = NewsItemBinding3.bind(binding.root)

    /**
     * Avatar edge length in pixels: 26 passed through dpToPx and truncated, used as both width and
     * height for every commentator image.
     */
    val avatarSize = 26.dpToPx().toInt()

    fun bindNews(news: News) {
        // The event name is a constant literal, so both isEmpty checks pass and the show event is
        // submitted on every bind.
        if (!TextUtils.isEmpty("Sum_News_mostdiscussed_Show")) {
            AnalyticsManager.instance.submitRawEvent("Sum_News_mostdiscussed_Show", null)
            val companion = NewsApplication.Companion
            companion.INSTANCE
            if (!TextUtils.isEmpty("Sum_News_mostdiscussed_Show")) {
                android.support.v4.media.a_2.c(companion, "Sum_News_mostdiscussed_Show", null)
            }
        }

        itemBinding.apply {
            // The title view carries the news id as its tag, replaced on each bind.
            categoryText.text = news.title
            categoryText.tag = news.id

            // Cover loading is handed to bindCoverImage with not_img as the fallback resource and
            // onFailLoadImage as the failure callback.
            bindCoverImage(
                coverImage,
                null,
                null,
                news,
                R.drawable.not_img,
                onFailLoadImage
            )

            // titleText shows the comment count as plain text, e.g. 12 becomes "12".
            titleText.text = "${news.commentCount}"
            news.commentCount
            val  hotCommentJson = news.hotCommentJson
            val  commentatorListJson = news.commentatorListJson

            val hotComment = news.getHotCommentFromJson()
            // The hot comment line reads "userName: content", e.g. userName "a" and content "ok"
            // give "a: ok"; when getHotCommentFromJson returns null the row is set empty, so no
            // earlier text remains.
            val hotCommentStr = if (hotComment == null) "" else "${hotComment.userName}: " +
                    "${hotComment.content}"
            shareCountText.text = hotCommentStr
            // Hides the slots past the comment count or the commentator list. For example, commentCount 2 clears and hides
            // slots 3 to 5. This must run before the commentator loop, which can make a slot
            // visible again.
            for (i in 1..5){
                // A slot is hidden when its number exceeds either limit, so the smaller one
                // decides: with commentCount 4 and two commentators, slots 3 to 5 are cleared, and
                // a null commentator list counts as size 0 and hides all five.
                if (i > news.commentCount || i > (news.getCommentatorListFromJson()?.size ?: 0)){
                    when(i){
                        1 ->  {
                            summaryText.text = ""
                            ivHeader1.visibility = View.GONE
                        }
                        2 -> {
                            sourceText.text = ""
                            ivHeader2.visibility = View.GONE}
                        3 -> {
                            timeText.text = ""
                            ivHeader3.visibility = View.GONE
                        }
                        4 -> {
                            commentCountText.text = ""
                            ivHeader4.visibility = View.GONE
                        }
                        5 -> {
                            likeCountText.text = ""
                            ivHeader5.visibility = View.GONE
                        }
                    }
                }
            }
            news.getCommentatorListFromJson()?.forEachIndexed { index, commentator ->
                val name = runCatching { commentator.name.trim().getOrNull(0)?.toString() }.getOrNull() ?: "U"
                // Indexes 0 to 4 fill slots 1 to 5, and further commentators are ignored. A slot
                // with a photo clears its text and loads the image at avatarSize square; without a
                // photo it shows that slot's fixed drawable with the initial in its text view.
                when(index){
                    0 -> {
                        ivHeader1.visibility = View.VISIBLE
                        if (commentator.photo.isNotEmpty()){
                            summaryText.text = ""
                            ImageBridge.loadImageInto(
                                ivHeader1,
                                commentator.photo,
                                avatarSize,
                                avatarSize
                            )
                        }else{
                            ivHeader1.setImageResource(R.drawable.news_summary_airbnb)
                            summaryText.text = name
                        }
                    }
                    1 -> {
                        ivHeader2.visibility = View.VISIBLE
                        if (commentator.photo.isNotEmpty()){
                            sourceText.text = ""
                            ImageBridge.loadImageInto(
                                ivHeader2,
                                commentator.photo,
                                avatarSize,
                                avatarSize
                            )
                        }else{
                            ivHeader2.setImageResource(R.drawable.news_summary_fa)
                            sourceText.text = name}
                    }
                    2 -> {
                        ivHeader3.visibility = View.VISIBLE
                        if (commentator.photo.isNotEmpty()){
                            timeText.text = ""
                            ImageBridge.loadImageInto(
                                ivHeader3,
                                commentator.photo,
                                avatarSize,
                                avatarSize
                            )
                        }else{
                            ivHeader3.setImageResource(R.drawable.news_summary_bt)
                            timeText.text = name
                        }
                    }
                    3 -> {
                        ivHeader4.visibility = View.VISIBLE
                        if (commentator.photo.isNotEmpty()){
                            commentCountText.text = ""
                            ImageBridge.loadImageInto(
                                ivHeader4,
                                commentator.photo,
                                avatarSize,
                                avatarSize
                            )
                        }else{
                            ivHeader4.setImageResource(R.drawable.news_summary_ed13)
                            commentCountText.text = name}
                    }
                    4 -> {
                        ivHeader5.visibility = View.VISIBLE
                        if (commentator.photo.isNotEmpty()){
                            likeCountText.text = ""
                            ImageBridge.loadImageInto(
                                ivHeader5,
                                commentator.photo,
                                avatarSize,
                                avatarSize
                            )
                        }else{
                            ivHeader5.setImageResource(R.drawable.news_summary_romuland121)
                            likeCountText.text = name}
                    }
                }

            }


            // A new listener is built on each bind, so it holds this item's news together with the
            // holder.
            root.setOnClickListener(
                DiscussedNewsReadClickListener(
                    news,
                    this@NewsItemHolder
                )
            )
        }
        // Type/Read indicators and bottom divider binding
        bindTypeAndRead(news)
    }

    /**
     * Video is tested before voice, so an item matching both shows the video icon; matching
     * neither hides the icon, which resets a recycled row.
     */
    fun bindTypeAndRead(news: News) {
        // Type indicator (video/voice)
        if (news.isVideoNews()) {
            itemBinding.ivType.visibility = View.VISIBLE
            itemBinding.ivType.setImageResource(R.drawable.new_video_icon)
        } else if (news.isVoiceNews()) {
            itemBinding.ivType.visibility = View.VISIBLE
            itemBinding.ivType.setImageResource(R.drawable.ic_news_voice)
        } else {
            itemBinding.ivType.visibility = View.GONE
        }

        // Read state styling
        if (news.isRead == 1) {
            itemBinding.categoryText.setTextColor(ContextCompat.getColor(context, R.color.news_item_text_second))
            itemBinding.shareCountText.setTextColor(ContextCompat.getColor(context, R.color.news_item_text_second))
        } else {
            // Any isRead value other than 1, including 0, gets the primary dark color for both the
            // title and the hot comment.
            itemBinding.categoryText.setTextColor(ContextCompat.getColor(context, R.color.title_primary_dark))
            itemBinding.shareCountText.setTextColor(ContextCompat.getColor(context, R.color.title_primary_dark))
        }
        // This listener is set through binding rather than itemBinding; both wrap the same root,
        // and it is rebuilt on each bind with the current news.
        binding.bottomDivider.setOnClickListener(
            NewsDiscussedClickListener(this, news)
        )
    }

}
