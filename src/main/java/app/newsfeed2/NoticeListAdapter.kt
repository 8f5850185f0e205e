/*
 * Adapter for a notice list with two kinds of rows, NoticeItem and NoticeDividerItem, using the
 * row layout id as the view type. Notice rows are built by inflating the notice layout and looking
 * up each child by id, and the adapter throws with the name of the first missing child. Divider
 * rows get a LoadingViewHolder and are not bound. Binding a notice fills the read and notify
 * markers, avatar, message text, time, news image and title, and sets throttled click listeners on
 * the whole row, the news area and the more button. setItems replaces the whole list and redraws
 * every row.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.functions.TernaryFunction
import app.news.util.setThrottledClickListener
import app.ui.notice.LoadingViewHolder
import app.ui.notice.MoreClickLambda
import app.ui.notice.NewsClickLambda
import app.ui.notice.NoticeClickLambda
import app.ui.notice.NoticeViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel
import java.util.Objects
import ui.binding.ItemNoticeBinding
import ui.binding.LinearBinding
import androidx.viewbinding.ViewBindings

/**
 * onItemAction is handed to each NoticeViewHolder, and its third argument is a nullable
 * NoticeSection.
 */
class NoticeListAdapter constructor(
    val context: Context,
    val onItemAction: TernaryFunction<View, Notice, NoticeSection?, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<NoticeModel>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so NoticeItem and NoticeDividerItem are all of the NoticeModel
     * subtypes. Layout ids double as view types, which onCreateViewHolder checks.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is NoticeModel.NoticeItem -> R.layout.item_notice
            is NoticeModel.NoticeDividerItem -> R.layout.item_notice_loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the loading layout builds a notice row.
        if (viewType != R.layout.item_notice_loading) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notice, parent, false)
            // Id of the first child view that is missing, reported in the exception below
            var missingId = R.id.iv_avatar
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as ShapeableImageView?
            if (ivAvatar != null) {
                missingId = R.id.iv_news_image
                val ivNewsImage = ViewBindings.findChildViewById(view, R.id.iv_news_image) as ShapeableImageView?
                if (ivNewsImage != null) {
                    missingId = R.id.iv_notify
                    val ivNotify = ViewBindings.findChildViewById(view, R.id.iv_notify) as AppCompatImageView?
                    if (ivNotify != null) {
                        missingId = R.id.iv_red_dot
                        val ivRedDot = ViewBindings.findChildViewById(view, R.id.iv_red_dot) as ImageView?
                        if (ivRedDot != null) {
                            missingId = R.id.rl_more
                            val rlMore = ViewBindings.findChildViewById(view, R.id.rl_more) as RelativeLayout?
                            if (rlMore != null) {
                                missingId = R.id.tv_notice_content
                                val tvContent = ViewBindings.findChildViewById(view, R.id.tv_notice_content) as TextView?
                                if (tvContent != null) {
                                    missingId = R.id.tv_news_title
                                    val tvNewsTitle = ViewBindings.findChildViewById(view, R.id.tv_news_title) as TextView?
                                    if (tvNewsTitle != null) {
                                        missingId = R.id.time_text
                                        val tvTime = ViewBindings.findChildViewById(view, R.id.time_text) as TextView?
                                        if (tvTime != null) {
                                            missingId = R.id.v_news_click
                                            val vNewsClick = ViewBindings.findChildViewById(view, R.id.v_news_click) as View?
                                            if (vNewsClick != null) {
                                                // The root of the notice layout must be a
                                                // ConstraintLayout for this cast.
                                                val binding = ItemNoticeBinding(
                                                    view as ConstraintLayout, ivAvatar, ivNewsImage, ivNotify,
                                                    ivRedDot, rlMore, tvContent, tvNewsTitle, tvTime, vNewsClick
                                                )
                                                return NoticeViewHolder(context, binding, onItemAction)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId names the lookup that failed, for example tv_notice_content when every
            // view before it was found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notice_loading, parent, false)
        // Throws NullPointerException with the message rootView if inflation returned null; the
        // root must be a LinearLayout for the cast below.
        Objects.requireNonNull(view, "rootView")
        return LoadingViewHolder(LinearBinding(view as LinearLayout))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is NoticeModel.NoticeItem -> {
                // This cast holds because getItemViewType gave this position the notice layout, so
                // onCreateViewHolder built a NoticeViewHolder for it.
                val noticeHolder = holder as NoticeViewHolder
                val notice = item.notice
                val binding = noticeHolder.binding
                // The red dot marks unread notices, and the notify icon shows while isOpenNotify
                // is false.
                binding.ivRedDot.visibility = if (!notice.isRead) View.VISIBLE else View.GONE
                binding.ivNotify.visibility = if (!notice.isOpenNotify()) View.VISIBLE else View.GONE
                // An empty avatar url uses the default drawable and makes no load request.
                if (notice.fromUserHeaderUrl.isEmpty()) {
                    binding.ivAvatar.setImageResource(R.drawable.ic_notice_avatar_default)
                } else {
                    noticeHolder.repository.load(notice.fromUserHeaderUrl).into(binding.ivAvatar)
                }
                // Each bind creates new lambdas that capture this notice, so a recycled holder
                // reports the notice it now shows.
                binding.root.setThrottledClickListener { NoticeClickLambda(noticeHolder, notice)(it) }
                binding.vNewsClick.setThrottledClickListener { NewsClickLambda(noticeHolder, notice)(it) }
                binding.rlMore.setThrottledClickListener { MoreClickLambda(noticeHolder, notice)(it) }
                // Type 1 gives the replied text, 2 the referred text, and any other value, such as
                // 0 or 3, the liked text.
                val textRes = when (notice.type) {
                    1 -> R.string.notice_replied
                    2 -> R.string.notice_referred
                    else -> R.string.notice_liked
                }
                // The sender name with a tab appended is the format argument of the chosen string.
                binding.tvContent.text = noticeHolder.context.getString(textRes, notice.fromUserName + "\t")
                binding.tvTime.text = notice.getCreateTime(noticeHolder.context)
                // If the news image fails to load, the placeholder drawable is shown instead.
                noticeHolder.repository.load(notice.newsImg).error(R.drawable.img_notice_news_placeholder).into(binding.ivNewsImage)
                binding.tvNewsTitle.text = notice.newsTitle
            }
            else -> {}
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen; notifyDataSetChanged then rebinds every row.
     */
    fun setItems(items: List<NoticeModel>) {
        this.items.clear()
        this.items += items
        notifyDataSetChanged()
    }

    /**
     * Values for the third argument of onItemAction.
     */
    enum class NoticeSection {
        NOTICE, NEWS, MORE
    }
}
