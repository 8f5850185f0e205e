/*
 * Feeds a RecyclerView on a news detail screen from a list of ParagraphModel entries: the opening
 * paragraph with its CustomWebView, body text, images, a closing block with tags and like/share
 * controls, recommended news in several layouts, ads, hot-news rows and topic rows.
 * getItemViewType maps each entry to a layout id, onCreateViewHolder turns that id into a holder
 * with a hand-built binding, and the two-argument onBindViewHolder fills it in. The public update
 * methods change entries or adapter fields and then call notifyItemChanged with a payload, which
 * the payload overload routes to a narrow rebind instead of a full one. Binds share several
 * adapter fields: the font gear read at construction, the current CustomWebView and its changed
 * flag, the follow flag, the image numbering map and the list of tracked views.
 */
package news.detail

import app.ads2.AdHelper
import android.graphics.Paint
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.datepicker.f_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.ExpandableTextView
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsHotCommentView
import com.telrenia.android.localnews.widget.SafeShapeImageView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.CommentListBinding
import ui.binding.ExpandableItemBinding
import ui.binding.DualPanelBinding
import ui.binding.HorizontalListBinding
import ui.binding.ItemHeaderBinding2
import ui.binding.ItemVideoBinding
import ui.binding.LinearPairBinding
import ui.binding.LottieSwitcherBinding
import ui.binding.ItemExpandableBinding
import ui.binding.NewsItemBinding
import ui.binding.ItemNewsBinding
import ui.binding.NewsItemBinding3
import ui.binding.ShapeImageBinding
import ui.binding.SingleViewBinding
import ui.binding.TextOnlyBinding
import app.detail.DetailContentViewHolder
import app.detail.FirstParagraphViewHolder
import app.detail.HolderLinkClick
import app.detail.HolderTextClick
import app.detail.ImageClickAction
import app.detail.ImageNewsViewHolder
import app.detail.ImageViewHolder
import app.detail.MoreContentViewHolder
import app.detail.LikeShareBinder
import app.detail.NewsClickListener
import app.detail.NewsCommentClickListener
import app.adapter.NewsCoverHolder
import app.detail.NewsDetailClearFocusListener
import app.detail.NewsDetailFocusListener
import app.detail.NewsDetailTouchListener
import app.detail.NewsImageClickListener
import app.detail.NewsReadClick
import app.detail.NewsShareClickListener
import app.detail.NoticeHideClick
import app.detail.PermissionNoticeViewHolder
import app.detail.bindRecommend
import app.detail.RecommendNewsViewHolder
import app.detail.TextNewsViewHolder
import news.diff.ParagraphDiffCallback
import app.adapter.AdHolder
import app.adapter.AdRecommendViewHolder
import app.adapter.AdSlotViewHolder
import app.adapter.NewsItemHolder
import app.adapter.NewsListViewHolder
import app.adapter.NewsSmallHolder
import app.adapter.TopicViewHolder
import app.adapter.WrapHeightUpdaterAlt
import androidx.lifecycle.lifecycleScope
import app.newsfeed2.TagAdapter
import app.news.util.bindContentTypeVisibility
import app.news.util.setCopyOnlySelectionCallback
import app.news.util.setTextSizeAndSpacing
import app.news.util.setThrottledClickListener
import androidx.viewbinding.ViewBindings
import app.webview.CustomWebView
import java.util.ArrayList

/**
 * Rows are diffed by ParagraphDiffCallback when a list is submitted. anchorView goes only to the
 * first-paragraph holder. newsConfig is the CustomWebView handed to that holder. onClickLister and
 * onFailLoadImage are passed on to most holders, so click handling and image-failure handling
 * happen outside this adapter.
 */
class NewsParagraphAdapter(
    val anchorView: View?,
    var newsConfig: CustomWebView?,
    val activity: FragmentActivity,
    val onClickLister: (View, Any?, Int) -> Unit,
    val onFailLoadImage: (View, Any?, Int) -> Unit
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(ParagraphDiffCallback()) {
    /**
     * Holds the tracked view of every ad, image and first-paragraph holder, added both at creation
     * and on every full bind. This adapter only appends to it and never removes or clears entries,
     * so one holder can show up here more than once.
     */
    var trackedViews: ArrayList<Any?> = ArrayList()
    /**
     * Running count of distinct image positions numbered so far. It starts at 0 and is incremented
     * before use, so the first image gets number 1.
     */
    var imageIndexCounter: Int = 0
    /**
     * Maps an adapter position to its 1-based image number. A number is assigned the first time
     * that position is bound and reused after that, so scrolling away and back keeps it. Example:
     * images bound at positions 3, then 5, then 3 again get 1, 2 and 1.
     */
    var mImageIndexMap: SparseArray<Int>
    /**
     * Text size step used by every text bind through bindContent and setTextSizeAndSpacing. It is
     * read from storage only once, in init, so a stored value written later is not seen unless
     * this field is set again.
     */
    var fontGear: Int
    /**
     * Set by updateFollowState. A full bind of the first paragraph copies it into
     * holder.isExpanded, and the String follow payload passes it to bindParagraph.
     */
    var followEnabled: Boolean = false
    /**
     * Set by updateNewsConfig and cleared by both the payload-1 rebind and the full bind of the
     * first paragraph. While it is true, a full bind resets the holder's videoLoaded flag.
     */
    var configChanged: Boolean = false

    init {
        // A missing key gives gear 1. Any exception while reading also falls back to 1, so a
        // storage failure does not stop the adapter from being built.
        fontGear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (exception: Exception) {
            exception.printStackTrace()
            1
        }
        mImageIndexMap = SparseArray()
    }

    /**
     * Only the first and last entries are checked, so a FirstParagraph anywhere else is left
     * alone. A match on newsId changes the model in place and notifies with the "updateFollow"
     * String payload. That payload reaches holder.bindParagraph in the payload bind. Because the
     * list object is not replaced, the diff callback never runs, and this notify is the only thing
     * that redraws the row.
     */
    fun onFollowChanged(news: News) {
        if (currentList.size > 0) {
            val model: ParagraphModel = currentList.get(0)
            if (model is ParagraphModel.FirstParagraph) {
                val firstParagraph: ParagraphModel.FirstParagraph = model
                if (firstParagraph.news.newsId == news.newsId) {
                    firstParagraph.status = "change_follow"
                    firstParagraph.news.followed = news.followed
                    notifyItemChanged(0, "updateFollow")
                }
            }
            // In a one-item list, index 0 and size - 1 are the same entry, so it can be updated
            // and notified twice.
            val model2: ParagraphModel = currentList.get(currentList.size - 1)
            if (model2 is ParagraphModel.FirstParagraph) {
                val firstParagraph: ParagraphModel.FirstParagraph = model2
                if (firstParagraph.news.newsId == news.newsId) {
                    firstParagraph.status = "change_follow"
                    firstParagraph.news.followed = news.followed
                    notifyItemChanged(currentList.size - 1, "updateFollow")
                }
            }
        }
    }

    /**
     * Always notifies position 0 with a Boolean payload, whatever type that row is. A
     * first-paragraph holder sets isExpanded from it and calls bindNews again. Text rows treat any
     * non-String payload as a request to reapply their content.
     */
    fun updateFollowState(enabled: Boolean) {
        followEnabled = enabled
        if (currentList.size > 0) {
            notifyItemChanged(0, followEnabled)
        }
    }

    /**
     * Clears hideLine on every RecommendNews entry and notifies each one with "showLine". The
     * item_video_card payload branch then calls bindMeta with the updated hideLine, so only the
     * meta area is redrawn.
     */
    fun showRecommendLines() {
        if (currentList.size > 0) {
            for (o in currentList.withIndex()) {
                val pos = o.index
                val item = o.value
                if (item is ParagraphModel.RecommendNews) {
                    item.hideLine = false
                    notifyItemChanged(pos, "showLine")
                }
            }
        }
    }

    // The layout resource id of each row doubles as its view type.
    override fun getItemViewType(position: Int): Int {
        // The browser mode is read on every call, not cached, so a new stored value takes effect
        // at the next type lookup. Each bind also calls this method, once per payload in the
        // payload overload.
        val browserMode: Int = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (exception: Exception) {
            exception.printStackTrace()
            0
        }
        val curPosition: ParagraphModel = getItem(position)
        return when (curPosition) {
            is ParagraphModel.FirstParagraph ->
                R.layout.news_item
            is ParagraphModel.AdItemParagraph ->
                R.layout.dual_panel
            is ParagraphModel.NewsParagraph ->
                R.layout.text_only
            is ParagraphModel.NewsLastParagraph ->
                R.layout.comment_list
            is ParagraphModel.AdItemRecommendNews ->
                R.layout.linear_pair
            is ParagraphModel.NewsImageParagraph ->
                R.layout.shape_image
            is ParagraphModel.RecommendNews ->
                R.layout.item_video_card
            is ParagraphModel.RecommendCommonNews -> {
                // Mode 1 gives detail_module (TextNewsViewHolder), mode 2 gives news_cover_item
                // (ImageNewsViewHolder), and any other value, including the default 0, gives
                // news_item2 (NewsCoverHolder).
                when (browserMode) {
                    1 ->
                        R.layout.detail_module
                    2 ->
                        R.layout.news_cover_item
                    else ->
                        R.layout.news_item2
                }
            }
            is ParagraphModel.RecommendHotCommentNews ->
                R.layout.news_item3
            is ParagraphModel.AdItem ->
                R.layout.item_header2
            is ParagraphModel.TopicItem ->
                R.layout.item_topic_type
            is ParagraphModel.HotNewsItem ->
                R.layout.horizontal_list
            is ParagraphModel.RecommendNewsNotice ->
                R.layout.single_view
            else -> 0
        }
    }

    /**
     * Replaces the CustomWebView, sets configChanged and notifies position 0 with the Int payload
     * 1. In the news_item payload branch, that payload resets videoLoaded, hands the holder the
     * new instance and calls bindNews only when the new value is non-null.
     */
    fun updateNewsConfig(config: CustomWebView?) {
        newsConfig?.toString()
        config?.toString()
        newsConfig = config
        configChanged = true
        notifyItemChanged(0, 1)
    }

    /**
     * Each payload in the list is handled on its own and in order. When RecyclerView merges
     * several notifies into one bind, each one is applied. An empty list means a full bind: super
     * passes it on to the two-argument overload below.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (it in payloads) {
                val item = getItem(position)
                when (getItemViewType(position)) {
                    // Ad, header, horizontal-list and topic rows ignore payloads entirely and keep
                    // what they show.
                    R.layout.dual_panel, R.layout.item_header2, R.layout.horizontal_list, R.layout.item_topic_type -> {
                    }
                    R.layout.linear_pair -> {
                        holder as AdRecommendViewHolder
                    }
                    R.layout.news_item -> {
                        holder as FirstParagraphViewHolder
                        // The first paragraph understands three payload kinds. Int 1 comes from
                        // updateNewsConfig, a String from onFollowChanged and a Boolean from
                        // updateFollowState. Any Int other than 1 does nothing.
                        if (it is Int) {
                            if (it == 1 && item is ParagraphModel.FirstParagraph) {
                                newsConfig?.toString()
                                configChanged = false
                                val news: News = item.news
                                val config = newsConfig
                                holder.videoLoaded = false
                                holder.webView = config
                                // If the new config is null, the holder's webView becomes null and
                                // bindNews is skipped, so the news is not bound again.
                                config?.let {
                                    holder.bindNews(news)
                                }
                            }
                        } else if (it is String) {
                            if (item is ParagraphModel.FirstParagraph) {
                                holder.bindParagraph(item, followEnabled)
                            }
                        }
                        if (it is Boolean) {
                            if (item is ParagraphModel.FirstParagraph) {
                                // The Boolean is the follow flag from updateFollowState and is
                                // stored as the expanded state before the news is bound again.
                                holder.isExpanded = it
                                holder.bindNews(item.news)
                            }
                        }
                    }
                    R.layout.shape_image -> {
                        holder as ImageViewHolder
                    }
                    R.layout.comment_list -> {
                        holder as DetailContentViewHolder
                        if (item is ParagraphModel.NewsLastParagraph) {
                            if (it is String) {
                                // "likeShareView" refreshes only the like/share bar, with a null
                                // binder, while the full bind passes a LikeShareBinder. Any other
                                // payload reapplies the paragraph text at the current fontGear.
                                if (it == "likeShareView") {
                                    val news = item.news
                                    holder.bindLikeShare(news, null)
                                } else {
                                    holder.bindContent(item.paragraph, fontGear)
                                }
                            } else {
                                holder.bindContent(item.paragraph, fontGear)
                            }
                        }
                    }
                    R.layout.text_only -> {
                        holder as MoreContentViewHolder
                        // Whatever the payload type, the text is bound again at the current
                        // fontGear, which picks up a change to the gear.
                        if (item is ParagraphModel.NewsParagraph) {
                            if (it is String) {
                                holder.bindContent(item.paragraph, fontGear)
                            } else {
                                holder.bindContent(item.paragraph, fontGear)
                            }
                        }
                    }
                    R.layout.item_video_card -> {
                        holder as RecommendNewsViewHolder
                        // bindMeta receives the current hideLine, so the showLine payload from
                        // showRecommendLines makes the divider's new state visible.
                        if (item is ParagraphModel.RecommendNews) {
                            holder.bindMeta(item.news, item.hideLine)
                        }
                    }
                    else -> {
                        // Types with no payload branch (news_item2, news_item3, news_cover_item,
                        // detail_module, single_view) fall back to a full bind, once for each
                        // payload in the list.
                        super.onBindViewHolder(holder, position, emptyList())
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    // Bindings are resolved by hand; a missing child fails with the id of the first one not found.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewType, so each branch here must match a
        // branch there.
        return when (viewType) {
            R.layout.dual_panel -> {
                val view = f_2.b(parent, R.layout.dual_panel, parent, false)
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_ad)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_ad))
                // The holder only gets the root LinearLayout and the ad container.
                val binding = DualPanelBinding(view as LinearLayout, layout)
                AdSlotViewHolder(binding)
            }
            R.layout.linear_pair -> {
                val view = f_2.b(parent, R.layout.linear_pair, parent, false)
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_ad)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_ad))
                val binding = LinearPairBinding(view as LinearLayout, layout)
                val itemHolder = AdRecommendViewHolder(binding)
                // The tracked view is registered here and again on every full bind of this type.
                this.trackedViews.add(itemHolder.trackedView)
                itemHolder
            }
            R.layout.item_header2 -> {
                val binding = ItemHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent)
                // The item view is tracked, not a separate tracked view. The ad itself is attached
                // later, in the full bind.
                val adHolder = AdHolder(binding)
                this.trackedViews.add(adHolder.itemView)
                adHolder
            }
            R.layout.news_item3 -> {
                val binding = NewsItemBinding3.bind(LayoutInflater.from(this.activity).inflate(R.layout.news_item3, parent, false))
                // Built with the activity's inflater rather than the parent's context, like the
                // other recommend layouts.
                NewsItemHolder(this.activity, binding, onClickLister, onFailLoadImage)
            }
            R.layout.news_item2 -> {
                val view = LayoutInflater.from(this.activity).inflate(R.layout.news_item2, parent, false)
                // In this branch the lookups only check that each child exists. The binding the
                // holder uses comes from ItemNewsBinding.bind on the whole view, and the local
                // results are not used.
                ViewBindings.findChildViewById<TextView>(view, R.id.head_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.head_title))
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.text_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_container))
                ViewBindings.findChildViewById<Barrier>(view, R.id.title_barrier)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title_barrier))
                ViewBindings.findChildViewById<TextView>(view, R.id.head_subtitle)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.head_subtitle))
                ViewBindings.findChildViewById<NewsHotCommentView>(view, R.id.hot_comment)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hot_comment))
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_city)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_city))
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.news_image)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_image))
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.image_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_container))
                ViewBindings.findChildViewById<LikeShareView>(view, R.id.like_share_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.like_share_view))
                val line = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider_line))
                val content = ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.content_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_text))
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.news_cover)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_cover))
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.news_thumbnail)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_thumbnail))
                ViewBindings.findChildViewById<TextView>(view, R.id.news_title_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_title_text))
                ViewBindings.findChildViewById<TextView>(view, R.id.time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time))
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.view_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_container))
                val binding = ItemNewsBinding.bind(view)
                // NewsCoverHolder is the holder for browser mode 0 and for any unknown mode.
                NewsCoverHolder(this.activity, binding, onClickLister, onFailLoadImage)
            }
            R.layout.news_cover_item -> {
                val view = LayoutInflater.from(this.activity).inflate(R.layout.news_cover_item, parent, false)
                ViewBindings.findChildViewById<NewsHotCommentView>(view, R.id.hot_comment)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hot_comment))
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.news_image)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_image))
                ViewBindings.findChildViewById<LikeShareView>(view, R.id.like_share_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.like_share_view))
                val line = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider_line))
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.left_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.left_container))
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.right_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.right_container))
                val content = ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.content_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_text))
                ViewBindings.findChildViewById<TextView>(view, R.id.news_title_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_title_text))
                val label = ViewBindings.findChildViewById<TextView>(view, R.id.tv_label)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_label))
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_third)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_third))
                // All children are checked, but only the root, the divider and the expandable
                // content text go into the binding.
                val binding = ItemExpandableBinding(view as ConstraintLayout, line, content)
                ImageNewsViewHolder(this.activity, binding, onClickLister, onFailLoadImage)
            }
            R.layout.detail_module -> {
                val view = LayoutInflater.from(this.activity).inflate(R.layout.detail_module, parent, false)
                ViewBindings.findChildViewById<NewsHotCommentView>(view, R.id.hot_comment)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hot_comment))
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.news_image)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_image))
                ViewBindings.findChildViewById<LikeShareView>(view, R.id.like_share_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.like_share_view))
                val line = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider_line))
                val content = ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.content_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_text))
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.small_cover)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.small_cover))
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.small_thumbnail)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.small_thumbnail))
                ViewBindings.findChildViewById<TextView>(view, R.id.small_source)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.small_source))
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.small_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.small_container))
                // All children are checked, but the binding keeps only the root, the divider and
                // the content text. The holder is the one used for browser mode 1.
                val binding: ExpandableItemBinding = ExpandableItemBinding(view as ConstraintLayout, line, content)
                TextNewsViewHolder(this.activity, binding, onClickLister, onFailLoadImage)
            }
            R.layout.news_item -> {
                val view = f_2.b(parent, R.layout.news_item, parent, false)
                val actionFollow = ViewBindings.findChildViewById<TextView>(view, R.id.action_follow)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_follow))
                val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.action_more)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_more))
                val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_icon)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_icon))
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.text_label)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_label))
                val webContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.web_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.web_container))
                val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.iv_long_weather)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_long_weather))
                val line = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider_line))
                val indicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.load_indicator)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.load_indicator))
                val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_loading)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottie_loading))
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.news_layout)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_layout))
                val publishTime = ViewBindings.findChildViewById<TextView>(view, R.id.publish_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.publish_time))
                val newsContent = ViewBindings.findChildViewById<TextView>(view, R.id.content_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_text))
                val newsImage = ViewBindings.findChildViewById<SafeShapeImageView>(view, R.id.news_cover)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_cover))
                val newsTitle = ViewBindings.findChildViewById<TextView>(view, R.id.news_title_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_title_text))
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.right)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.right))
                val sourceIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_icon))
                val sourceName = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_name))
                val divider = ViewBindings.findChildViewById<View>(view, R.id.separator)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.separator))
                val viewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.video_container)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.video_container))
                // The arguments must follow NewsItemBinding's constructor order. The news_layout
                // and right children are checked but not passed in.
                val binding = NewsItemBinding(
                    view as ConstraintLayout,
                    actionFollow, layout, image, text, webContainer,
                    innerLayout, line, indicator, lottie, publishTime,
                    newsContent, newsImage, newsTitle, sourceIcon, sourceName,
                    divider, viewContainer
                )
                // The holder gets the CustomWebView current at creation. Later replacements reach
                // it only through payload 1 or through a full bind, which sets holder.webView.
                FirstParagraphViewHolder(this.activity, binding, onClickLister, onFailLoadImage, anchorView, this.newsConfig)
            }
            R.layout.shape_image -> {
                val view = f_2.b(parent, R.layout.shape_image, parent, false)
                val image = ViewBindings.findChildViewById<SafeShapeImageView>(view, R.id.news_cover)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_cover))
                // The binding holds the root LinearLayout and the cover image. The URL, the index
                // and the click action are set at bind time.
                val binding = ShapeImageBinding(view as LinearLayout, image)
                val imageHolder = ImageViewHolder(
                    this.activity,
                    binding,
                    onClickLister
                )
                this.trackedViews.add(imageHolder.trackedView)
                imageHolder
            }
            R.layout.comment_list -> {
                val view = f_2.b(parent, R.layout.comment_list, parent, false)
                val actionSource = ViewBindings.findChildViewById<TextView>(view, R.id.action_source)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_source))
                val actionSourceEnhance = ViewBindings.findChildViewById<TextView>(view, R.id.action_source_enhance)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_source_enhance))
                val likeShareView = ViewBindings.findChildViewById<LikeShareView>(view, R.id.like_share_view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.like_share_view))
                val moreContent = ViewBindings.findChildViewById<TextView>(view, R.id.more_content)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.more_content))
                val tagsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tags_list)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tags_list))
                // Holds both source actions, the like/share bar, the text and the tag list. The
                // full bind decides which source action is shown.
                val binding = CommentListBinding(
                    view as ConstraintLayout,
                    actionSource,
                    actionSourceEnhance,
                    likeShareView,
                    moreContent,
                    tagsList
                )
                DetailContentViewHolder(this.activity, binding, onClickLister)
            }
            R.layout.text_only -> {
                val binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent)
                MoreContentViewHolder(this.activity, binding)
            }
            R.layout.item_video_card -> {
                val binding: ItemVideoBinding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent)
                RecommendNewsViewHolder(this.activity, binding, onClickLister, onFailLoadImage)
            }
            R.layout.single_view -> {
                val view = f_2.b(parent, R.layout.single_view, parent, false)
                ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.barrier_title))
                val line = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.divider_line))
                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.news_cover)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_cover))
                ViewBindings.findChildViewById<TextView>(view, R.id.news_title_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.news_title_text))
                ViewBindings.findChildViewById<TextView>(view, R.id.sub_title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sub_title))
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.source_icon)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_icon))
                ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.source_name))
                val binding: SingleViewBinding = SingleViewBinding(view as ConstraintLayout, line)
                // Only the divider goes into the binding. The other children are checked and then
                // dropped.
                PermissionNoticeViewHolder(this.activity, binding, onClickLister)
            }
            R.layout.horizontal_list -> {
                val binding: HorizontalListBinding = HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent)
                NewsListViewHolder(binding, onClickLister, onFailLoadImage)
            }
            R.layout.item_topic_type -> {
                val binding = LottieSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent)
                TopicViewHolder(binding, onClickLister)
            }
            else -> {
                val binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent)
                return MoreContentViewHolder(this.activity, binding)
            }
        }
    }

    /**
     * Cleanup is chosen by holder class, not by view type. It releases images, ad views and bound
     * listeners before the holder is reused for another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is RecommendNewsViewHolder -> {
                holder.unbindViews()
            }
            is AdSlotViewHolder -> {
                // The loaded flag is cleared and the ad view destroyed and dropped, so a reused
                // slot holder does not keep the previous ad.
                holder.isAdLoaded = false
                holder.adView?.destroy()
                holder.adView = null
            }
            is AdRecommendViewHolder -> {
                holder.recycle()
            }
            is NewsCoverHolder -> {
                holder.clearImages()
            }
            is NewsSmallHolder -> {
                holder.clearImages()
            }
            is AdHolder -> {
                // The full bind also destroys any leftover ad before showing a new one, so both
                // paths release the old view.
                holder.adView?.destroy()
                holder.adView = null
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val curPosition: ParagraphModel = getItem(position)
        when (getItemViewType(position)) {
            R.layout.dual_panel -> {
                holder as AdSlotViewHolder
                // Ad slot rows only register their tracked view here, and no ad is requested in
                // this branch.
                val it = position / 2
                trackedViews.add(holder.trackedView)
            }
            R.layout.linear_pair -> {
                holder as AdRecommendViewHolder
                trackedViews.add(holder.trackedView)
            }
            R.layout.item_header2 -> {
                holder as AdHolder
                if (curPosition is ParagraphModel.AdItem) {
                    val positionId = curPosition.positionId
                    // Any ad from an earlier bind of this holder is destroyed before a new one is
                    // requested for this entry's positionId.
                    holder.adView?.destroy()
                    // When AdHelper reports a loaded ad, the root height is switched to
                    // WRAP_CONTENT before the slot is filled.
                    if (AdHelper.isAdLoaded()) {
                        val params: ViewGroup.LayoutParams =
                            holder.binding.root.getLayoutParams()
                        params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                        holder.binding.root.setLayoutParams(params)
                    }
                    val layoutAd: LinearLayout = holder.binding.header
                    // The returned ad view is kept on the holder so that onViewRecycled or the
                    // next bind can destroy it.
                    holder.adView = AdHelper.showNativeAdSlot(
                        layoutAd,
                        positionId,
                        WrapHeightUpdaterAlt(holder)
                    )
                }
            }
            R.layout.news_item3 -> {
                holder as NewsItemHolder
                if (curPosition is ParagraphModel.RecommendHotCommentNews) {
                    holder.bindNews(curPosition.news)
                }
            }
            R.layout.news_item2 -> {
                holder as NewsCoverHolder
                if (curPosition is ParagraphModel.RecommendCommonNews) {
                    // This layout is used for browser mode 0 and unknown modes, and its holder is
                    // bound with the flag true.
                    holder.bind(curPosition.news, true)
                }
            }
            R.layout.news_cover_item -> {
                holder as ImageNewsViewHolder
                if (curPosition is ParagraphModel.RecommendCommonNews) {
                    holder.bind(curPosition.news)
                }
            }
            R.layout.detail_module -> {
                holder as TextNewsViewHolder
                if (curPosition is ParagraphModel.RecommendCommonNews) {
                    holder.bind(curPosition.news)
                }
            }
            // Each adapter field is copied into a local once at the start, so the whole bind uses
            // one consistent set of values.
            R.layout.news_item -> {
                holder as FirstParagraphViewHolder
                if (curPosition is ParagraphModel.FirstParagraph) {
                    val firstParagraph = curPosition
                    val fontGear = this.fontGear
                    val webView = newsConfig
                    val config = configChanged
                    val follow = followEnabled
                    // configChanged means a new CustomWebView arrived since the last bind, so the
                    // holder starts again with its video marked as not loaded.
                    if (config) {
                        holder.videoLoaded = false
                    }
                    holder.binding.webContainer.setTag("swipe_ignore_image_web_container_tag")
                    holder.isExpanded = follow
                    holder.webView = webView
                    val news = firstParagraph.news
                    val extraView = holder.headerView
                    // If the holder has a header view, it replaces whatever the video container
                    // held, so rebinding does not stack copies.
                    if (extraView != null) {
                        holder.binding.viewContainer.removeAllViews()
                        holder.binding.viewContainer.addView(extraView)
                    }
                    // Body and title are sized from the same gear, with base values 17/3 for the
                    // body and 22/7 for the title.
                    setTextSizeAndSpacing(holder.binding.newsContent, fontGear, 17, 3)
                    setTextSizeAndSpacing(holder.binding.newsTitle, fontGear, 22, 7)
                    val title = news.title
                    holder.binding.newsTitle.text = title
                    holder.binding.newsTitle.setCopyOnlySelectionCallback(news)
                    holder.binding.publishTime.text = news.getPublish(holder.activity)
                    val paragraph = firstParagraph.paragraph
                    holder.binding.newsContent.text = paragraph
                    holder.binding.newsContent.setCopyOnlySelectionCallback(news)
                    // holder.isExpanded was just set from followEnabled, so bindParagraph sees the
                    // adapter's follow flag.
                    holder.bindParagraph(firstParagraph, holder.isExpanded)
                    holder.bindNews(news)
                    holder.bindNews(news)
                    val followView = holder.binding.actionFollow
                    // Follow, source icon, source name and image each get a throttled listener
                    // built with this holder and news, replacing the listener from any earlier
                    // bind.
                    followView.setThrottledClickListener(NewsClickListener(holder, news))
                    val sourceIconView = holder.binding.sourceIcon
                    sourceIconView.setThrottledClickListener(NewsCommentClickListener(holder, news))
                    val sourceNameView = holder.binding.sourceName
                    sourceNameView.setThrottledClickListener(NewsShareClickListener(
                            holder,
                            news
                        )
                    )
                    val imgView = holder.binding.newsImage
                    imgView.setThrottledClickListener(NewsImageClickListener(news, holder))
                    val rootView = holder.binding.root
                    rootView.setOnTouchListener(NewsDetailFocusListener(holder))
                    // Clearing the flag here means later full binds no longer reset videoLoaded
                    // until updateNewsConfig sets it again.
                    this.configChanged = false
                    trackedViews.add(holder.trackedView)
                }
            }
            R.layout.shape_image -> {
                holder as ImageViewHolder
                if (curPosition is ParagraphModel.NewsImageParagraph) {
                    // The number is assigned only the first time this position is bound. Example:
                    // with counter 2, a new position gets 3 and the counter becomes 3.
                    if (mImageIndexMap.get(position) == null) {
                        imageIndexCounter++
                        mImageIndexMap.put(position, imageIndexCounter)
                    }
                    val imageUrl: String = curPosition.imageUrl
                    // The cast does not fail because the entry was put in just above if it was
                    // missing.
                    val imageIndex = mImageIndexMap.get(position) as Int
                    val newsId = curPosition.news.newsId
                    // The holder's state is reset to -1 only when the URL differs from the one it
                    // last showed, so rebinding the same image keeps its state.
                    if (holder.imageUrl != imageUrl) {
                        holder.state = -1
                    }
                    holder.imageUrl = imageUrl
                    holder.imageIndex = imageIndex
                    holder.newsId = newsId
                    // The click action gets the image's 1-based number.
                    holder.binding.root.setThrottledClickListener(ImageClickAction(holder, imageIndex))
                    trackedViews.add(holder.trackedView)
                }
            }
            R.layout.comment_list -> {
                holder as DetailContentViewHolder
                if (curPosition is ParagraphModel.NewsLastParagraph) {
                    val lastParagraph = curPosition
                    val last: News = lastParagraph.news
                    // The adapter position as a string is passed to both source click handlers.
                    val positionId = position.toString()
                    val paragraph = lastParagraph.paragraph
                    val fontGear = this.fontGear
                    val compliance = lastParagraph.compliance
                    holder.binding.moreContent.text = paragraph
                    holder.binding.moreContent.setCopyOnlySelectionCallback(last)

                    holder.bindContent(paragraph, fontGear)
                    // With compliance, the plain source action is underlined and shown and the
                    // enhanced one is GONE. Without it, the enhanced one is shown and the plain
                    // one is INVISIBLE, so it still takes up its space in the layout.
                    if (compliance) {
                        holder.binding.actionSourceEnhance.visibility = View.GONE
                        // The underline flag is ORed into the existing paint flags, so other flags
                        // stay set and repeated binds change nothing further.
                        holder.binding.actionSource.paintFlags = holder.binding.actionSource.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        holder.binding.actionSource.visibility = View.VISIBLE
                    } else {
                        holder.binding.actionSourceEnhance.visibility = View.VISIBLE
                        holder.binding.actionSource.visibility = View.INVISIBLE
                    }
                    // Every bind creates a new FlexboxLayoutManager and a new TagAdapter for this
                    // news item's detail tags.
                    holder.binding.tagsList.layoutManager = FlexboxLayoutManager(holder.binding.root.context)
                    holder.binding.tagsList.setAdapter(
                        TagAdapter(
                            last.getNewsTagsForDetail(),
                            holder.onClickLister
                        )
                    )
                    // A full bind passes a LikeShareBinder, while the "likeShareView" payload
                    // passes null.
                    holder.bindLikeShare(last, LikeShareBinder(holder))
                    holder.binding.actionSource.setThrottledClickListener(HolderTextClick(holder, positionId))
                    holder.binding.actionSourceEnhance.setThrottledClickListener(HolderLinkClick(holder, positionId))
                    val rootView = holder.binding.root
                    rootView.setOnTouchListener(NewsDetailTouchListener(holder))
                }
            }
            R.layout.text_only -> {
                holder as MoreContentViewHolder
                if (curPosition is ParagraphModel.NewsParagraph) {
                    val newsParagraph = curPosition
                    val news = newsParagraph.news
                    val paragraph = newsParagraph.paragraph
                    val fontGear = this.fontGear
                    val moreContent = holder.binding.contentView
                    // The copy-only selection callback is tied to this paragraph's news before the
                    // content is bound at the current gear.
                    moreContent.setCopyOnlySelectionCallback(news)
                    holder.bindContent(paragraph, fontGear)
                    val rootView = holder.binding.root
                    rootView.setOnTouchListener(NewsDetailClearFocusListener(holder))
                }
            }
            R.layout.item_video_card -> {
                holder as RecommendNewsViewHolder
                if (curPosition is ParagraphModel.RecommendNews) {
                    val news = curPosition
                    val newsItem = news.news
                    val hideLine = news.hideLine
                    holder.binding.title.text = newsItem.title
                    // TextUtils.isEmpty is true for null or zero length. In that case
                    // bindRecommend runs on the IO dispatcher in the lifecycleScope of
                    // holder.context, so it is cancelled when that lifecycle is destroyed.
                    if (TextUtils.isEmpty(newsItem.mediaHomeUrl)) {
                        val scope =
                            holder.context.lifecycleScope
                        val dispatcher =
                            Dispatchers.IO
                        scope.launch(
                            dispatcher,
                            CoroutineStart.DEFAULT
                        ) { bindRecommend(newsItem, holder) }
                    } else {
                        // When there is a media home URL, the media name goes into the duration
                        // view and the icon loads with a placeholder, without any coroutine.
                        holder.binding.duration.text = newsItem.mediaName
                        holder.imageLoader.load(newsItem.mediaIconUrl).placeholder(R.drawable.ic_media_placeholder)
                            .into(holder.binding.thumbnail)
                    }
                    holder.binding.subtitle.text = newsItem.getPublish(holder.context)
                    holder.bindMeta(newsItem, hideLine)
                    bindContentTypeVisibility(
                        newsItem,
                        holder.binding,
                        holder.onFailLoadImage
                    )
                    val cl = holder.binding.root
                    // The click handler gets the hideLine value from this bind, not later values
                    // set by showRecommendLines.
                    cl.setThrottledClickListener(NewsReadClick(newsItem, holder, hideLine))
                }
            }
            R.layout.single_view -> {
                holder as PermissionNoticeViewHolder
                if (curPosition is ParagraphModel.RecommendNewsNotice) {
                    val rootView = holder.binding.root
                    // The notice row only gets a throttled click handler built with its holder,
                    // and nothing else is bound.
                    rootView.setThrottledClickListener(NoticeHideClick(holder))
                }
            }
            R.layout.horizontal_list -> {
                holder as NewsListViewHolder
                if (curPosition is ParagraphModel.HotNewsItem) {
                    // The hot-news list is handed over whole with the flag true, and the holder
                    // displays it.
                    holder.submitNews(true, curPosition.list)
                }
            }
            R.layout.item_topic_type -> {
                holder as TopicViewHolder
                if (curPosition is ParagraphModel.TopicItem) {
                    // The topic holder gets the topic list, its total count and the fixed value 1.
                    holder.bind(curPosition.list, curPosition.totalNum, 1)
                }
            }
        }
    }
}
