/*
 * Shows a plain list of News in one fixed layout. onCreateViewHolder looks up five child views and
 * wraps them in ActionBarBinding, onBindViewHolder fills them from newsList, and onViewRecycled
 * clears the two image views. A story with newsId 0 is drawn as a special entry with a fixed
 * string and icon, while every other story shows its title, its cover and an optional video or
 * voice badge. The caller fills newsList, and because RecyclerView does not watch that list, each
 * change needs a notify call.
 */
package app.newsfeed2

import app.news.util.bindCoverImage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.NewsItemViewHolder
import app.adapter.NewsPrimaryClickListener
import app.adapter.NewsSecondaryClickListener
import app.startup.ImageLoader
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import ui.binding.ActionBarBinding

class NewsAdapter(
    private val onClickListener: (View, Any, Int) -> Unit,
    // 图片加载失败回调
    private val onFailLoadImage: (View, Any, Int) -> Unit,
) : RecyclerView.Adapter<NewsItemViewHolder>() {

    /**
     * Positions index straight into this list, and getItemCount returns its size, so it must not
     * change without notifying the adapter.
     */
    val newsList = arrayListOf<News>()

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): NewsItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_local_news, parent, false)
        // id follows each lookup so the exception names the first missing view, and the root must
        // be a LinearLayout. cover_image is stored as avatarImage, iv_image as thumbnailImage,
        // iv_player as badgeIcon and item_title as countText.
        var id = R.id.btn_top_show
        val actionsLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
        if (actionsLayout != null) {
            val rootView = view as LinearLayout
            id = R.id.cover_image
            val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
            if (avatarImage != null) {
                id = R.id.iv_image
                val thumbnailImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                if (thumbnailImage != null) {
                    id = R.id.iv_player
                    val badgeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (badgeIcon != null) {
                        id = R.id.item_title
                        val countText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (countText != null) {
                            return NewsItemViewHolder(
                                ActionBarBinding(
                                    rootView, actionsLayout, avatarImage,
                                    thumbnailImage, badgeIcon, countText
                                ),
                                onClickListener, onFailLoadImage
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        val news = newsList[position]
        holder.binding.run {
            // Both branches set min lines, actionsLayout visibility, badge visibility and the
            // click listener, because one holder can show either kind of row after recycling.
            if (news.newsId == 0L) {
                // newsId 为 0 时显示特殊入口条目
                countText.text = countText.context.getString(R.string.load_hot_local_news)
                countText.setMinLines(1)
                actionsLayout.visibility = View.VISIBLE
                badgeIcon.visibility = View.GONE
                avatarImage.setImageResource(R.drawable.ic_all_domestic)
                // The special entry uses NewsPrimaryClickListener, while content rows use
                // NewsSecondaryClickListener.
                rootView.setOnClickListener(NewsPrimaryClickListener(holder, news))
            } else {
                // 展示内容
                actionsLayout.visibility = View.GONE

                countText.setMinLines(3)
                if (news.hasCover()) {
                    // With a cover, bindCoverImage gets both image views and no third view. Its
                    // placeholder depends on type: voice stories get the bright ripple cover and
                    // all others get the plain default.
                    val placeholder = if (news.isVoiceNews()) {
                        R.drawable.ic_coverimage_default_bright_ripple
                    } else {
                        R.drawable.ic_coverimage_default
                    }
                    bindCoverImage(
                        avatarImage, thumbnailImage, null,
                        news, placeholder, holder.onFailLoadImage
                    )
                } else {
                    // Without a cover the logo is shown. For a voice story the branch below
                    // replaces it, so a voice story without a cover ends with the bright ripple
                    // image and the voice badge.
                    avatarImage.setImageResource(R.drawable.ic_logo_app)
                }

                // Video is checked first, so a story for which both checks hold gets the video
                // badge only.
                if (news.isVideoNews()) {
                    badgeIcon.setImageResource(R.drawable.ic_video_play_white_ripple)
                    badgeIcon.visibility = View.VISIBLE
                } else if (news.isVoiceNews()) {
                    badgeIcon.visibility = View.VISIBLE
                    if (!news.hasCover()) {
                        avatarImage.setImageResource(R.drawable.ic_coverimage_default_bright_ripple)
                    }
                    badgeIcon.setImageResource(R.drawable.ic_voice_play_24_white_ripple)
                } else {
                    badgeIcon.visibility = View.GONE
                }

                countText.text = news.title
                rootView.setOnClickListener(NewsSecondaryClickListener(holder, news))
            }
        }
    }

    override fun onViewRecycled(holder: NewsItemViewHolder) {
        super.onViewRecycled(holder)

        // Both images are cleared through the loader bound to the application. Any exception is
        // printed and swallowed, so recycling itself never fails here.
        try {
            val appHelper = NewsApplication.appHelper
            ImageLoader.with(appHelper.getApplication()).clear(holder.binding.avatarImage)
            ImageLoader.with(appHelper.getApplication()).clear(holder.binding.thumbnailImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = newsList.size
}
