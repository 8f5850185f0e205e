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
     * When false, an ad row is bound empty: any earlier ad on the holder is destroyed and no new
     * slot is requested.
     */
    var showAds: Boolean = false
    /**
     * Handed to the ForyouHeaderItem holder on each full bind, so a change only shows once that
     * row is rebound.
     */
    var isLoadingMore: Boolean = false
    /** Set by ForYouFragment: cleared when its page pauses. */
    var autoPlaying: Boolean = false
    /**
     * Passed to TopicViewHolder on each full bind of a ForyouTopicItem.
     */
    @JvmField
    var selectedTopicIndex: Int = 0

    /**
     * One destroy action is added for every AdHolder this adapter creates, at creation time rather
     * than bind time.
     */
    var adViewList = ArrayList<() -> Unit>()

    /**
     * Runs every registered destroy action. The list is not cleared here, so a second call runs
     * the same actions again.
     */
    fun releaseAds() {
        adViewList.forEach { it.invoke() }
    }

    /**
     * The browser mode is read on every call, so a stored mode change applies to rows as they are
     * next laid out.
     */
    override fun getItemViewType(position: Int): Int {
        // Any failure reading the stored mode falls back to mode 0, the cover-aware choice.
        val mode = try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        val item = getItem(position)
        return when (item) {
            is NewsModel.CommonNewsItem -> when (mode) {
                // Mode 1 always uses the compact layout served by NewsSmallHolder.
                1 -> 2131558626
                else -> {
                    // Mode 2 forces the layout without a cover even when the news has one. In
                    // other modes a cover selects 2131558625, which onCreateViewHolder serves
                    // through its else branch. Unknown items also return 0 and land in that
                    // branch.
                    if (mode != 2 && item.news.hasCover()) 2131558625 else 2131558624
                }
            }

            is NewsModel.HotCommentNewsItem -> 2131558600
            is NewsModel.HintNoticeItem -> 2131558630
            is NewsModel.AdItem -> 2131558561
            is NewsModel.ForyouHeaderItem -> 2131558810
            is NewsModel.ForyouTopicItem -> 2131558814
            is NewsModel.BottomItem -> 2131558563
            is NewsModel.BottomMoreItem -> 2131558564
            is NewsModel.FollowMediaItem -> 2131558593
            is NewsModel.WeatherHeaderItem -> 2131558812
            is NewsModel.ExpandItem -> 2131558603
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below relies on getItemViewType and onCreateViewHolder agreeing on the holder
        // for that item class.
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
                val adHolder = holder as AdHolder
                val adEnable = showAds
                val pid = item.positionId
                // The ad left on a recycled holder is destroyed first, so a holder never keeps an
                // old ad alongside a new one.
                adHolder.adView?.destroy()
                if (adEnable) {
                    // Only an already loaded ad gets a wrap_content root; otherwise the root keeps
                    // its current height.
                    if (AdHelper.isAdLoaded()) {
                        //改为wrap_content
                        adHolder.binding.root.layoutParams =
                            adHolder.binding.root.layoutParams.apply {
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                    }
                    // The returned view is stored on the holder so the next bind can destroy it.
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
                    // The inner adapter is created once per holder; later binds only swap its item
                    // and refresh the whole list.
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
                    val info = item.weatherInfo
                    // The checked flag lives on the holder, so the show event is sent once per
                    // holder rather than on every rebind.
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
                    // With no weather info, or a resId of 0, the icon keeps whatever image it had.
                    // The temperature text becomes null when info or its main part is null.
                    if (info != null) {
                        val resId = info.resId
                        if (resId != 0) {
                            binding.weatherIcon.setImageResource(resId)
                        }
                    }
                    binding.locationText.text = LocationHelper.getSelectedCountryName(binding.root.context)
                    binding.cityText.text = CityLocator.cityName
                    binding.unitText.text = WeatherConst.unit
                    binding.tempText.text = info?.main?.tempDes
                    // Listeners are set again on each bind so they refer to this holder.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holds the id of the child being looked up, so the exception names it. Starting at
        // 2131362260 means a missing line view below reports that id.
        var missingId = 2131362260
        return when (viewType) {
            2131558561 -> {
                AdHolder(
                    ItemHeaderBinding2.inflate(LayoutInflater.from(context), parent)
                ).apply {
                    // Registering here lets releaseAds reach every ad holder, whatever position it
                    // is bound to.
                    adViewList.add(this.destroyAction)
                }
            }

            2131558563 -> {
                ClickOnlyHolder(
                    SimpleContainerBinding.inflate(LayoutInflater.from(context), parent),
                    onItemClick
                )
            }

            2131558564 -> {
                // The root must be a LinearLayout; any other root type fails the cast.
                val view = LayoutInflater.from(context).inflate(2131558564, parent, false)
                Objects.requireNonNull(view, "rootView")
                ClickableHolder(
                    ContainerBinding(view as LinearLayout),
                    onItemClick
                )
            }

            2131558593 -> {
                val view = com.google.android.material.datepicker.f_2.b(parent, 2131558593, parent, false)
                // The nested RecyclerView is required. Without it, creation fails and the message
                // gives its resource name.
                val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362811)
                if (list == null) {
                    val resourceName = view.resources.getResourceName(2131362811)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                ListClickViewHolder(
                    ListBinding(view as ConstraintLayout, list),
                    onItemClick
                )
            }

            2131558600 -> NewsItemHolder(
                context,
                NewsItemBinding3.bind(LayoutInflater.from(context).inflate(2131558600, parent, false)),
                onItemClick, onSubActionClick
            )

            // The load-state row reports no item; as with the footer row, the clicked view
            // stands in for it, since onItemClick takes a non-null item.
            2131558603 -> LoadStateViewHolder(parent) { view, item, position ->
                onItemClick(view, item ?: view, position)
            }

            2131558624 -> NewsItemHolder2(
                context,
                NewsCommentBinding.bind(LayoutInflater.from(context).inflate(2131558624, parent, false)),
                onItemClick, onSubActionClick
            )

            2131558626 -> NewsSmallHolder(
                context,
                ItemNewsCompactBinding.bind(LayoutInflater.from(context).inflate(2131558626, parent, false)),
                onItemClick, onSubActionClick
            )

            2131558630 -> {
                val view = com.google.android.material.datepicker.f_2.b(parent, 2131558630, parent, false)
                // Children are checked in order, and missingId is moved ahead before each lookup,
                // so the exception names the first absent view. Only the root and the line view go
                // into the binding; the others are checked for presence only.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362385) != null) {
                    val lineView = ViewBindings.findChildViewById<View>(view, 2131362260)
                    if (lineView != null) {
                        missingId = 2131362809
                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362809) != null) {
                            missingId = 2131362926
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362926) != null) {
                                missingId = 2131362941
                                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362941) != null) {
                                    missingId = 2131362694
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362694) != null) {
                                        missingId = 2131362658
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362658) != null) {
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
                    missingId = 2131362385
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            2131558810 -> {
                NewsListViewHolder(
                    HorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent),
                    onItemClick, onSubActionClick
                )
            }

            2131558812 -> {
                val view = com.google.android.material.datepicker.f_2.b(parent, 2131558811, parent, false)
                // checkedId covers the first three lookups and is copied into missingId when one
                // of them fails. From the line view onward, missingId is set directly. For
                // example, a missing 2131362466 reports 2131362466, and a missing line view
                // reports the initial 2131362260.
                var checkedId = 2131362373
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362373) != null) {
                    checkedId = 2131362466
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362466) != null) {
                        checkedId = 2131362515
                        val weatherIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362515)
                        if (weatherIcon != null) {
                            val lineView = ViewBindings.findChildViewById<View>(view, 2131362260)
                            if (lineView != null) {
                                missingId = 2131363076
                                val anchorView = ViewBindings.findChildViewById<View>(view, 2131363076)
                                if (anchorView != null) {
                                    missingId = 2131363543
                                    val locationText = ViewBindings.findChildViewById<TextView>(view, 2131363543)
                                    if (locationText != null) {
                                        missingId = 2131362643
                                        val cityText = ViewBindings.findChildViewById<TextView>(view, 2131362643)
                                        if (cityText != null) {
                                            missingId = 2131363616
                                            val tempText = ViewBindings.findChildViewById<TextView>(view, 2131363616)
                                            if (tempText != null) {
                                                missingId = 2131363617
                                                val unitText = ViewBindings.findChildViewById<TextView>(view, 2131363617)
                                                if (unitText != null) {
                                                    missingId = 2131363662
                                                    val actionView = ViewBindings.findChildViewById<View>(view, 2131363662)
                                                    if (actionView != null) {
                                                        missingId = 2131363673
                                                        val weatherView = ViewBindings.findChildViewById<View>(view, 2131363673)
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

            2131558814 -> {
                TopicViewHolder(
                    LottieSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent),
                    onItemClick
                )
            }

            else -> NewsCoverHolder(
                context,
                ItemNewsBinding.bind(LayoutInflater.from(context).inflate(2131558625, parent, false)),
                onItemClick, onSubActionClick
            )
        }
    }

    /**
     * Only NewsCoverHolder and NewsSmallHolder have their images cleared on recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsCoverHolder -> holder.clearImages()
            is NewsSmallHolder -> holder.clearImages()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Any payload means a partial update: news rows refresh only their info or content, and
        // other rows act as listed below. An empty list falls through to the full bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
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
                    // Only the first payload is read. A first payload that is not a String leaves
                    // the load-state row unchanged.
                    if (payloads[0] is String) {
                        // "local_expand_no_network" shows a string resource as the message and
                        // "local_expand_empty" shows "empty". Anything else gives the same
                        // "NextPage" state the full bind shows.
                        when (payloads[0]) {
                            "local_expand_no_network" -> {
                                (holder as LoadStateViewHolder).bind(
                                    LoadState.Error(
                                        Exception(context.getString(2131886380))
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
