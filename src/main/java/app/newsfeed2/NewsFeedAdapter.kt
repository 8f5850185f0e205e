/*
 * Supplies the home feed RecyclerView with a row for each NewsModel variant, using layout resource
 * IDs as view types. getItemViewType picks a layout, onCreateViewHolder turns that ID back into a
 * matching holder, and onBindViewHolder fills it by checking the item subtype and then casting or
 * matching the holder class. Plain news rows take one of three layouts, depending on a browsing
 * mode stored in MMKV and on whether the story has a cover. Each ad holder adds its destroy
 * callback to adViewList when created, so releaseAds can reach every ad holder this adapter has
 * made. The payload overload does partial rebinding and falls back to the full bind when no
 * payload is given.
 */
package app.newsfeed2

import app.ads2.AdHelper
import app.analytics2.AnalyticsManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.location2.CityLocator
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import ui.binding.ContainerBinding
import ui.binding.HorizontalListBinding
import ui.binding.ItemHeaderBinding2
import ui.binding.ItemNewsBinding
import ui.binding.ItemNewsCompactBinding
import ui.binding.ListBinding
import ui.binding.LottieSwitcherBinding
import ui.binding.NewsCommentBinding
import ui.binding.NewsItemBinding3
import ui.binding.OverlayBinding
import ui.binding.SimpleContainerBinding
import databinding.WeatherHeaderBinding
import app.clicks.BaseItemViewHolder
import app.clicks.LoadStateViewHolder
import app.clicks.OppoAutoStartClickListener
import androidx.paging.LoadState
import app.location3.LocationHelper
import home.ui.ListClickViewHolder
import app.news.util.CrashReporter
import app.news.util.setThrottledClickListener
import app.adapter.AdHolder
import app.adapter.AllowNoticeClickHandler
import app.adapter.AllowNoticeHolder
import app.adapter.ClickOnlyHolder
import app.adapter.ClickableHolder
import app.adapter.EmptyNewsHolder
import app.adapter.MultiTypeClickListener
import app.adapter.NewsCoverHolder
import app.adapter.NewsItemHolder
import app.adapter.NewsItemHolder2
import app.adapter.NewsListViewHolder
import app.adapter.NewsSmallHolder
import app.adapter.TopicViewHolder
import app.adapter.WrapHeightUpdater
import java.util.Objects

/**
 * 首页新闻吧信息流适配器
 */
class NewsFeedAdapter(
    val context: Context,
    val onItemClick: (View, Any, Int) -> Unit,
    val onSubActionClick: (View, Any, Int) -> Unit
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Read on each ad bind, so changing it only affects ad rows bound afterwards. When false, an
     * ad row destroys its previous ad view and requests no new one.
     */
    var showAds: Boolean = false
    /**
     * Handed to the horizontal header holder on each bind of a ForyouHeaderItem. Setting it
     * triggers no rebind, so the header only sees a new value on its next bind.
     */
    var isLoadingMore: Boolean = false
    /** Set by ForYouFragment: cleared when its page pauses. */
    var autoPlaying: Boolean = false
    @JvmField
    var selectedTopicIndex: Int = 0

    /**
     * Destroy callbacks of ad holders, with one appended for each AdHolder created in
     * onCreateViewHolder. This class never removes entries, so releaseAds also reaches holders
     * that have since been recycled or detached.
     */
    var adViewList = ArrayList<() -> Unit>()

    /**
     * Runs the registered callbacks in creation order. The list is not cleared, so a second call
     * runs each callback again.
     */
    fun releaseAds() {
        adViewList.forEach { it.invoke() }
    }

    /**
     * Returns a layout resource ID that doubles as the view type. The mode is read from MMKV on
     * every call, so a stored change applies to any type computed afterwards. Example: mode 1
     * gives the compact card for all plain news. Mode 0 gives item_news for a story with a cover
     * and news_comment for one without. Mode 2 always gives news_comment.
     */
    override fun getItemViewType(position: Int): Int {
        // A failed MMKV read is printed and treated as mode 0, the cover-based default.
        val mode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        val item = getItem(position)
        // Subtypes with no branch, such as HintHeadItem, map to 0, and onCreateViewHolder's
        // fallback branch turns 0 into a NewsCoverHolder.
        return when (item) {
            is NewsModel.CommonNewsItem -> when (mode) {
                1 -> R.layout.item_news_compact_card
                else -> {
                    if (mode != 2 && item.news.hasCover()) R.layout.item_news else R.layout.news_comment
                }
            }

            is NewsModel.HotCommentNewsItem -> R.layout.news_item3
            is NewsModel.HintNoticeItem -> R.layout.overlay
            is NewsModel.AdItem -> R.layout.item_header2
            is NewsModel.ForyouHeaderItem -> R.layout.horizontal_list
            is NewsModel.ForyouTopicItem -> R.layout.item_topic_type
            is NewsModel.BottomItem -> R.layout.item_bottom_type
            is NewsModel.BottomMoreItem -> R.layout.container
            is NewsModel.FollowMediaItem -> R.layout.list
            is NewsModel.WeatherHeaderItem -> R.layout.item_weather_header_type
            is NewsModel.ExpandItem -> R.layout.item_load_state_type
            else -> 0
        }
    }

    /**
     * Full bind. Most branches cast the holder to the class onCreateViewHolder builds for that
     * item's view type, so if the two methods disagree the mismatch shows up here as a
     * ClassCastException. Plain news instead matches on the holder class, because the same item
     * can land in any of three layouts depending on the stored mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items with no branch, including BottomMoreItem, get no work in the full bind;
        // BottomMoreItem's click listener is set only by the payload overload. An ExpandItem
        // always starts in the NextPage error state, and its other states arrive only through
        // payloads.
        when (val item = getItem(position)) {
            is NewsModel.CommonNewsItem -> when (holder) {
                is NewsCoverHolder -> holder.bind(item.news, true)
                is NewsSmallHolder -> holder.bind(item.news)
                is NewsItemHolder2 -> holder.bind(item.news)
            }

            is NewsModel.HotCommentNewsItem -> (holder as NewsItemHolder).bindNews(item.news)
            is NewsModel.ForyouHeaderItem -> {
                (holder as NewsListViewHolder).submitNews(isLoadingMore, item.list)
            }

            is NewsModel.ForyouTopicItem -> (holder as TopicViewHolder).bind(
                item.list, selectedTopicIndex, 0
            )

            is NewsModel.HintHeadItem -> {
                holder.apply {
                    // The failure is reported instead of crashing the list
                    try {
                        throw NullPointerException()
                    } catch (ex: Throwable) {
                        CrashReporter.logError("NewsHintHeaderViewHolder", ex)
                    }
                }
            }

            is NewsModel.AdItem -> {
                // The previous ad view is destroyed at the start of every bind, so a recycled
                // holder does not carry over the ad object from an earlier position.
                val adHolder = holder as AdHolder
                val adEnable = showAds
                val pid = item.positionId
                adHolder.adView?.destroy()
                if (adEnable) {
                    // Only once an ad is reported loaded does the row root switch to wrap_content.
                    // Otherwise its inflated height is left as it is.
                    if (AdHelper.isAdLoaded()) {
                        //改为wrap_content
                        adHolder.binding.root.layoutParams =
                            adHolder.binding.root.layoutParams.apply {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                    }
                    // The returned ad view is stored on the holder so that the next bind of this
                    // holder can destroy it.
                    adHolder.adView = AdHelper.showNativeAdSlot(
                        adHolder.binding.header, pid, WrapHeightUpdater(adHolder)
                    )

                }
            }
            /**
             * 构建关注列表
             */
            is NewsModel.FollowMediaItem -> {
                (holder as ListClickViewHolder).apply {
                    val media = item
                    // The nested adapter is created once per holder and then reused. Later binds
                    // only swap its followMediaItem and call notifyDataSetChanged, which redraws
                    // the whole inner list every time.
                    if (currentItem == null) {
                        currentItem = FollowMediaAdapter(onClickListener)
                        binding.list.adapter = currentItem
                    }
                    currentItem?.apply {
                        followMediaItem = media
                        notifyDataSetChanged()
                    }
                }
            }

            is NewsModel.HintNoticeItem -> {
                (holder as AllowNoticeHolder).binding.root.setThrottledClickListener(
                    AllowNoticeClickHandler(holder, item.desc)
                )
            }

            /**
             * 天气信息
             */
            is NewsModel.WeatherHeaderItem -> {
                (holder as BaseItemViewHolder).apply {
                    // The checked flag lives on the holder, so the Home_Position_Show event is
                    // sent once per created holder, not once per bind or per item.
                    val info = item.weatherInfo
                    if (!checked) {
                        if (!TextUtils.isEmpty("Home_Position_Show")) {
                            AnalyticsManager.instance.submitRawEvent("Home_Position_Show", null)
                            val app = NewsApplication.Companion
                            app.application
                            if (!TextUtils.isEmpty("Home_Position_Show")) {
                                android.support.v4.media.a_2.c(app, "Home_Position_Show", null)
                            }
                        }
                        checked = true
                    }
                    // The icon is replaced only when the info carries a non-zero resource ID.
                    // Otherwise the image from the layout or from an earlier bind stays visible.
                    if (info != null) {
                        val resId = info.resId
                        if (resId != 0) {
                            binding.weatherIcon.setImageResource(resId)
                        }
                    }
                    // The texts are set on every bind, even without weather info, in which case
                    // the temperature text receives null.
                    binding.locationText.text = LocationHelper.getSelectedCountryName(binding.root.context)
                    binding.cityText.text = CityLocator.cityName
                    binding.unitText.text = WeatherConst.unit
                    binding.tempText.text = info?.main?.tempDes
                    binding.weatherView.setOnClickListener(OppoAutoStartClickListener(this, 0))
                    binding.actionView.setOnClickListener(MultiTypeClickListener(this, 1))
                }
            }

            is NewsModel.ExpandItem -> {
                (holder as LoadStateViewHolder).bind(LoadState.Error(Exception("NextPage")))
            }

            else -> {}
        }
    }

    /**
     * Maps the layout-ID view type back to a holder. Several branches inflate and check their
     * child views by hand, throwing a NullPointerException that names the first missing ID. Any
     * unlisted type, including 0 and item_news, falls through to NewsCoverHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holds the ID under check in the overlay and weather branches. It starts as divider_line
        // because neither chain updates it before its divider lookup, so a missing divider is
        // reported as divider_line.
        var missingId = R.id.divider_line
        return when (viewType) {
            R.layout.item_header2 -> {
                AdHolder(
                    ItemHeaderBinding2.inflate(LayoutInflater.from(context), parent)
                ).apply {
                    // Registering the destroy callback lets releaseAds reach this ad view later.
                    // One entry is added per holder created, not per bind.
                    adViewList.add(this.destroyAction)
                }
            }

            R.layout.item_bottom_type -> {
                ClickOnlyHolder(
                    SimpleContainerBinding.inflate(LayoutInflater.from(context), parent),
                    onItemClick
                )
            }

            R.layout.container -> {
                // The root is cast to LinearLayout, so the container layout must keep a
                // LinearLayout root or creation fails with a ClassCastException.
                val view = LayoutInflater.from(context).inflate(R.layout.container, parent, false)
                Objects.requireNonNull(view, "rootView")
                ClickableHolder(
                    ContainerBinding(view as LinearLayout),
                    onItemClick
                )
            }

            // Only media_list is checked, and its absence throws a NullPointerException naming
            // that resource. The root must also be a ConstraintLayout for the cast below.
            R.layout.list -> {
                val view = com.google.android.material.datepicker.f_2.b(parent, R.layout.list, parent, false)
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.media_list)
                if (list == null) {
                    val resourceName = view.resources.getResourceName(R.id.media_list)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                ListClickViewHolder(
                    ListBinding(view as ConstraintLayout, list),
                    onItemClick
                )
            }

            R.layout.news_item3 -> NewsItemHolder(
                context,
                NewsItemBinding3.bind(LayoutInflater.from(context).inflate(R.layout.news_item3, parent, false)),
                onItemClick, onSubActionClick
            )

            // The load-state row reports no item; as with the footer row, the clicked view
            // stands in for it, since onItemClick takes a non-null item.
            R.layout.item_load_state_type -> LoadStateViewHolder(parent) { view, item, position ->
                onItemClick(view, item ?: view, position)
            }

            // news_comment serves both mode 2 and cover-less stories in the other modes, so one
            // NewsItemHolder2 type handles both cases.
            R.layout.news_comment -> NewsItemHolder2(
                context,
                NewsCommentBinding.bind(LayoutInflater.from(context).inflate(R.layout.news_comment, parent, false)),
                onItemClick, onSubActionClick
            )

            R.layout.item_news_compact_card -> NewsSmallHolder(
                context,
                ItemNewsCompactBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_news_compact_card, parent, false)),
                onItemClick, onSubActionClick
            )

            // Checks seven children in a fixed order: iv_close_notice, divider_line, notice_image,
            // news_title_text, notice_icon, notice_subtitle, time_text. Only the divider goes into
            // the binding; the rest just have to exist. Before each later lookup missingId is set
            // to that ID, so if notice_icon is absent the error names notice_icon.
            R.layout.overlay -> {
                val view = com.google.android.material.datepicker.f_2.b(parent, R.layout.overlay, parent, false)
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close_notice) != null) {
                    val lineView = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                    if (lineView != null) {
                        missingId = R.id.notice_image
                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.notice_image) != null) {
                            missingId = R.id.news_title_text
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.news_title_text) != null) {
                                missingId = R.id.notice_icon
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.notice_icon) != null) {
                                    missingId = R.id.notice_subtitle
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.notice_subtitle) != null) {
                                        missingId = R.id.time_text
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.time_text) != null) {
                                            return AllowNoticeHolder(
                                                OverlayBinding(view as ConstraintLayout, lineView),
                                                onItemClick
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The close icon is the first check, so its absence is reported directly.
                    missingId = R.id.iv_close_notice
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // The header and topic holders inflate from parent.context, while most other branches
            // use the adapter's context.
            R.layout.horizontal_list -> {
                NewsListViewHolder(
                    HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent),
                    onItemClick, onSubActionClick
                )
            }

            R.layout.item_weather_header_type -> {
                // Inflates weather_header for the item_weather_header_type view type. The first
                // three lookups track checkedId and copy it into missingId on failure, while the
                // later ones set missingId directly; either way the error names the first missing
                // ID.
                val view = com.google.android.material.datepicker.f_2.b(parent, R.layout.weather_header, parent, false)
                var checkedId = R.id.action_icon
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_icon) != null) {
                    checkedId = R.id.icon_location
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_location) != null) {
                        checkedId = R.id.weather_icon_image
                        val weatherIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.weather_icon_image)
                        if (weatherIcon != null) {
                            val lineView = ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                            if (lineView != null) {
                                missingId = R.id.anchor_view
                                val anchorView = ViewBindings.findChildViewById<View>(view, R.id.anchor_view)
                                if (anchorView != null) {
                                    missingId = R.id.title_secondary
                                    // The local names do not match the IDs: title_secondary is
                                    // held as locationText, location_text as cityText, and
                                    // view_line as actionView before being passed to the binding.
                                    val locationText = ViewBindings.findChildViewById<TextView>(view, R.id.title_secondary)
                                    if (locationText != null) {
                                        missingId = R.id.location_text
                                        val cityText = ViewBindings.findChildViewById<TextView>(view, R.id.location_text)
                                        if (cityText != null) {
                                            missingId = R.id.temp_text
                                            val tempText = ViewBindings.findChildViewById<TextView>(view, R.id.temp_text)
                                            if (tempText != null) {
                                                missingId = R.id.unit_text
                                                val unitText = ViewBindings.findChildViewById<TextView>(view, R.id.unit_text)
                                                if (unitText != null) {
                                                    missingId = R.id.view_line
                                                    val actionView = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                                                    if (actionView != null) {
                                                        missingId = R.id.weather_view
                                                        val weatherView = ViewBindings.findChildViewById<View>(view, R.id.weather_view)
                                                        if (weatherView != null) {
                                                            return BaseItemViewHolder(
                                                                WeatherHeaderBinding(
                                                                    view as ConstraintLayout, weatherIcon,
                                                                    lineView, anchorView, locationText, cityText,
                                                                    tempText, unitText, actionView, weatherView
                                                                ), onItemClick
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            missingId = checkedId
                        }
                    } else {
                        missingId = checkedId
                    }
                } else {
                    missingId = checkedId
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            R.layout.item_topic_type -> {
                TopicViewHolder(
                    LottieSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent),
                    onItemClick
                )
            }

            else -> NewsCoverHolder(
                context,
                ItemNewsBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false)),
                onItemClick, onSubActionClick
            )
        }
    }

    /**
     * Only the cover and compact holders have their images cleared on recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsCoverHolder -> holder.clearImages()
            is NewsSmallHolder -> holder.clearImages()
        }
    }

    /**
     * Partial rebind used when payloads are present; an empty payload list goes to the full bind.
     * For plain news, the holders are refreshed through bindInfo or bindContent instead of their
     * full bind methods.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            // A BottomMoreItem gets its click listener only here, so it has one only after a
            // payload update for that row.
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    when (holder) {
                        is NewsCoverHolder -> holder.bindInfo(item.news)
                        is NewsSmallHolder -> holder.bindInfo(item.news)
                        is NewsItemHolder2 -> holder.bindContent(item.news)
                    }
                }

                is NewsModel.HotCommentNewsItem -> (holder as NewsItemHolder).bindNews(item.news)
                is NewsModel.ExpandItem -> {
                    // Only the first payload is inspected, and only when it is a String; any other
                    // first payload leaves the row untouched. Example: local_expand_empty yields
                    // an error state with the message empty, while an unrecognised string yields
                    // NextPage.
                    if (payloads[0] is String) {
                        when (payloads[0]) {
                            "local_expand_no_network" -> {
                                (holder as LoadStateViewHolder).bind(
                                    LoadState.Error(
                                        Exception(context.getString(R.string.load_failed_retry))
                                    )
                                )
                            }

                            "local_expand_empty" -> {
                                (holder as LoadStateViewHolder).bind(LoadState.Error(Exception("empty")))
                            }

                            else -> {
                                (holder as LoadStateViewHolder).bind(
                                    LoadState.Error(
                                        Exception("NextPage")
                                    )
                                )
                            }
                        }
                    }
                }

                is NewsModel.BottomMoreItem -> {
                    (holder as ClickableHolder).binding.root.setOnClickListener(
                        MultiTypeClickListener(holder, 0)
                    )
                }

                else -> {}
            }

        } else onBindViewHolder(holder, position)
    }
}
