/*
 * Shows one news article as a RecyclerView of ParagraphModel items, including ad slots, a
 * recommend block and lazily loaded images, plus an ExoPlayer-driven voice bar for voice news and
 * a WebView for video news. setupListeners seeds paragraphList with a single FirstParagraph in
 * "loading_full" status. It then either asks the view model for the full text or calls
 * renderContent, which updates that head in place, appends the remaining paragraphs and syncs TTS.
 * Scroll callbacks feed updateVisibleItems, which starts or tears down ads and images for each
 * visible holder and moves the like/share bar and popup flags. Font and browser-mode events
 * rebuild the list from buildParagraphs, and pause/resume posts messages to stateHandler, which
 * destroys and recreates the video WebView.
 */
package newsdetail

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.v_2
import com.android.billingclient.api.NewsText
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.DragFloatView
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import com.tencent.mmkv.MMKV
import app.adapter.AdRecommendViewHolder
import adapter.AdSlotLoadListener
import app.adapter.AdSlotViewHolder
import app.ads2.AdHelper
import app.analytics2.AnalyticsManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import app.util.DeviceUtils
import ui.binding.ReelFeedBinding
import ui.binding.SeekBarBinding
import app.detail.DetailContentViewHolder
import app.detail.FirstParagraphViewHolder
import app.detail.ImageHolderTarget
import app.detail.ImageViewHolder
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.weather.detail.ActivityLiveDataObserver
import news.detail.NewsParagraphAdapter
import app.news.util.Analytics
import app.news.util.TtsEngineHolder
import app.news.util.applyForceDark
import app.news.util.createPlaceholderDrawable
import app.news.util.dpToPx
import app.news.util.getScreenSize
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import androidx.viewbinding.ViewBindings
import app.webview.CustomWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

class NewsContentFragment : BaseNewsDetailFragment<ReelFeedBinding>() {

    /**
     * Set true in onResume and false in onPause; onResume also reads it when deciding whether to
     * restart playback.
     */
    private var isResumed: Boolean = false
    /**
     * Exists only for video news: createWebView builds it, and the collapse branch of stateHandler
     * destroys it and sets it back to null. The adapter receives each new instance through
     * updateNewsConfig.
     */
    private var webView: CustomWebView? = null
    /**
     * Inflated in setupListeners only for voice news and stays null otherwise, so the
     * floating-control logic in the scroll listener does nothing for other articles.
     */
    @JvmField var voiceBinding: SeekBarBinding? = null
    /**
     * Built lazily in setupListeners for voice news and released and set to null in onDestroy, so
     * every use goes through a null-safe call.
     */
    @JvmField var player: SimpleExoPlayer? = null
    /**
     * One-shot guards for the "ReadTheOriginal" show event, one for each holder type. They are
     * cleared when the text leaves the screen, so the event fires again each time it comes back
     * into view.
     */
    private var readOriginalShown: Boolean = false
    private var readOriginalAdShown: Boolean = false
    /**
     * Set once the read-original text's centre passes into the upper third of the viewport; the
     * idle-scroll handler then shows the related-news popup if it has not been shown yet.
     */
    private var needsFullLoad: Boolean = false
    /**
     * Records in onPause whether audio was playing, so onResume restarts only playback that the
     * pause interrupted.
     */
    private var playOnResume: Boolean = false

    //当前状态
    private var lastState = STATE_IDLE
    @JvmField var durationText = "00:00"
    /**
     * Bound to the main looper so ProgressUpdateCallback can touch the voice bar's views; the
     * runnable below feeds it empty message 0.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), ProgressUpdateCallback(this))
    // Queues one update of the voice bar's progress.
    @JvmField val runnable = Runnable { handler.sendEmptyMessage(0) }
    /**
     * Receives lifecycle state from onPause and onResume. Because sendEmptyMessage posts the
     * message, the handling runs after the lifecycle method has returned.
     */
    private val stateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val state = msg.what
            // Repeated states are dropped. lastState starts at STATE_IDLE, which has the same
            // value as STATE_EXPANDED, so an EXPANDED message that arrives before any COLLAPSED
            // one is ignored; setupListeners creates the first WebView itself.
            if (lastState == state) return
            lastState = state
            when (state) {
                // For video news the page is stopped, replaced with about:blank, paused and
                // destroyed. The field is set to null so that createWebView builds a fresh
                // instance on the next expand.
                STATE_COLLAPSED -> {
                    if (currentNews?.isVideoNews() == true) {
                        webView?.run {
                            exitFullScreen()
                            stopLoading()
                            loadUrl("about:blank")
                            onPause()
                        }
                        webView?.destroy()
                        webView = null
                    }
                }
                // Recreates the WebView for video news and gives the adapter the current instance,
                // which stays null for other news types.
                STATE_EXPANDED -> {
                    if (currentNews?.isVideoNews() == true) {
                        createWebView()
                    }
                    adapter?.updateNewsConfig(webView)
                }
            }
        }
    }

    /**
     * STATE_EXPANDED and STATE_IDLE share the value 0, which is why the very first expand counts
     * as a repeat in stateHandler.
     */
    companion object {
        private const val STATE_EXPANDED = 0
        private const val STATE_COLLAPSED = 1
        const val STATE_IDLE = 0
    }

    /**
     * True only when some part of the view is on screen and the list's first visible item is index
     * 0. firstVisibleIndex is refreshed on each scroll-state change.
     */
    private fun isVisibleAtTop(targetView: View) =
        targetView.getLocalVisibleRect(Rect()) && firstVisibleIndex == 0

    /**
     * 将当前新闻及段落数据同步到 TTSPushReceiver。
     */
    fun syncParagraphsToTts() {
        // Marks this article as pending for the receiver. If the receiver then reports it as the
        // current one, the receiver's paragraph list is replaced with this fragment's list.
        TTSPushReceiver.pendingNews = currentNews
        if (TTSPushReceiver.isCurrentNewsPending()) {
            // 用当前 Fragment 的段落数据替换 receiver 持有的数据
            TTSPushReceiver.paragraphs.clear()
            TTSPushReceiver.paragraphs.addAll(paragraphList)
            TTSPushReceiver.paragraphTexts
        }
    }

    /**
     * 渲染内容并且执行展示埋点事件
     * @param doReportShowEvent 是否上报展示事件
     * @param showFloatCard 是否显示查看图片按钮
     */
    fun renderContent(doReportShowEvent: Boolean, showFloatCard: Boolean) {
        // Builds the paragraph list for currentNews and merges it into the adapter. The existing
        // head item is updated in place rather than replaced, and loadNews runs at the end even
        // when there is no news or binding.
        if (doReportShowEvent) {
            reportShowEvent()
        }
        val news = currentNews
        if (news != null) {
            val binding = binding
            if (binding != null) {
                //查看图片按钮：内容含图片且未切换到显示图片模式时显示
                if (showFloatCard && (news.isNewsImageContent() || news.noPicModeHasCover()) && !noPicMode) {
                    binding.bottomCard.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty("Sum_NewsDetail_ShowPicture_Show")) {
                        AnalyticsManager.instance.submitRawEvent("Sum_NewsDetail_ShowPicture_Show", null)
                        NewsApplication.INSTANCE
                        if (!TextUtils.isEmpty("Sum_NewsDetail_ShowPicture_Show")) {
                            android.support.v4.media.a_2.c(
                                NewsApplication.Companion, "Sum_NewsDetail_ShowPicture_Show", null
                            )
                        }
                    }
                } else {
                    binding.bottomCard.visibility = View.GONE
                }
                // Defaults to the article's own content, but a FirstParagraph at the head of the
                // freshly built list supplies the text that goes into the existing head item.
                var content = news.content
                val paragraphs = buildParagraphs()
                // Counted before the recommend ad is appended, so the ad never affects the status
                // choice. For example, 1 built paragraph plus an ad still gives a count of 1,
                // which means "read_source" and nothing is appended, ad included.
                val paragraphCount = paragraphs.size
                if (paragraphCount > 0) {
                    val firstParagraph = paragraphs[0]
                    if (firstParagraph is ParagraphModel.FirstParagraph) {
                        //若新段落的首项为 FirstParagraph，则使用其文本内容
                        content = firstParagraph.paragraph
                    }
                }
                //非VIP用户追加推荐广告位
                if (!AdHelper.isVipUser()) {
                    // A new random id on every render keeps each recommend item distinct from the
                    // one added by an earlier render.
                    val uniqueId = UUID.randomUUID().toString()
                    paragraphs.add(ParagraphModel.AdItemRecommendNews(uniqueId))
                }
                // 仅有一个段落时状态为 read_source，否则为 full_is_loaded
                val openOriginState = if (paragraphCount == 1) {
                    "read_source"
                } else {
                    "full_is_loaded"
                }
                // When setupListeners or resetParagraphs has already placed a FirstParagraph at
                // the head, the built head is dropped, and the existing head gets the new status
                // and text and is redrawn using the status as payload.
                if (paragraphList.isNotEmpty() && paragraphList[0] is ParagraphModel.FirstParagraph) {
                    if (paragraphs.isNotEmpty()) {
                        // Removes the first built item whatever its type, because the existing
                        // head stands in for it.
                        paragraphs.removeAt(0)
                    }
                    val firstParagraph = paragraphList[0] as ParagraphModel.FirstParagraph
                    firstParagraph.status = openOriginState
                    firstParagraph.paragraph = content
                    adapter?.notifyItemChanged(0, openOriginState)
                }
                // Appends the rest only when more than one paragraph was built, then submits a
                // copy of the list. For example, 5 built items with an existing head give 1 head,
                // 4 paragraphs and, for non-VIP users, 1 ad.
                if (paragraphCount != 1) {
                    paragraphList.addAll(paragraphList.size, paragraphs)
                    adapter?.submitList(ArrayList(paragraphList))
                }
                // Only text news gets TTS wiring. The callback set here is cleared again in
                // onPause.
                if (DeviceUtils.isPlayTtsEnabled()) {
                    // 开启 TTS 时同步段落并上报听新闻图标展示
                    if (news.isTextNews()) {
                        syncParagraphsToTts()
                        TtsEngineHolder.callback = ReadProgressListener(this@NewsContentFragment)
                        if (!TextUtils.isEmpty("Sum_ListenNewsIcon_Show")) {
                            AnalyticsManager.instance.submitRawEvent("Sum_ListenNewsIcon_Show", null)
                            NewsApplication.INSTANCE
                            if (!TextUtils.isEmpty("Sum_ListenNewsIcon_Show")) {
                                android.support.v4.media.a_2.c(
                                    NewsApplication.Companion, "Sum_ListenNewsIcon_Show", null
                                )
                            }
                        }
                    }
                }
            }
        }
        //加载新闻正文
        loadNews()
    }

    /**
     * Checks each required child in turn, and id always holds the view checked most recently. If
     * bottom_card is missing, for example, id is R.id.bottom_card when the exception is built, so
     * the message names the first view that is absent.
     */
    override fun createBinding(): ReelFeedBinding {
        val view = layoutInflater.inflate(R.layout.reel_feed, null, false)
        var id = R.id.action_top
        val topCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.action_top)
        if (topCard != null) {
            id = R.id.bottom_card
            val bottomCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.bottom_card)
            if (bottomCard != null) {
                id = R.id.drag_float
                val dragFloat = ViewBindings.findChildViewById<DragFloatView>(view, R.id.drag_float)
                if (dragFloat != null) {
                    id = R.id.icon_image
                    val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_image)
                    if (iconImage != null) {
                        id = R.id.recycler_content
                        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_content)
                        if (recyclerList != null) {
                            id = R.id.lottie_view_loading
                            val lottieAnimation =
                                ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view_loading)
                            if (lottieAnimation != null) {
                                id = R.id.scroll_bar
                                val scrollBar =
                                    ViewBindings.findChildViewById<StandaloneScrollBar>(view, R.id.scroll_bar)
                                if (scrollBar != null) {
                                    return ReelFeedBinding(
                                        view as FrameLayout, topCard, bottomCard, dragFloat,
                                        iconImage, recyclerList, lottieAnimation, scrollBar
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Wires the current adapter, the layout manager and the standalone scroll bar. For voice news,
     * setupListeners later builds a new adapter and reassigns it to the list.
     */
    override fun setupViews() {
        super.setupViews()
        val binding = binding ?: return
        binding.recyclerList.adapter = adapter
        binding.recyclerList.layoutManager = LinearLayoutManagerWrapper(requireContext())
        binding.scrollBar.attachTo(binding.recyclerList)
    }

    override fun observeData() {
        super.observeData()
        val viewBinding = binding ?: return
        // Running sum of every dy since this listener was attached. It is captured by the listener
        // below and passed to updateVisibleItems, which compares it with likeShareAnchor.
        var scrollAccumulator = 0
        // RecyclerView calls scroll listeners in the order they were added, so the load-more
        // listener runs before the one below on every callback.
        viewBinding.recyclerList.addOnScrollListener(loadMoreListener.value)
        viewBinding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Cached for isVisibleAtTop; the last visible position is looked up but not
                    // stored.
                    firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
                    layoutManager.findLastVisibleItemPosition()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动到 2 倍屏高显示“回到顶部”按钮
                    if (viewportHeight != 0) {
                        val binding1 = binding
                        if (binding1 != null &&
                            binding1.recyclerList.computeVerticalScrollOffset() >= viewportHeight * 2
                        ) {
                            // Acts only on the hidden-to-visible change, so the show event is
                            // logged once for each appearance rather than on every idle state.
                            if (binding1.topCard.visibility == View.GONE) {
                                Analytics.logEvent("Back_Top_Show", "From", "NewsDetails")
                                binding1.topCard.visibility = View.VISIBLE
                                binding1.topCard.animate().alpha(1f)
                                    .setDuration(200).start()
                            }
                        }
                        // The popup needs the upper-third flag from updateVisibleItems, a popup
                        // not yet shown and a non-null relatedNews.
                        if (!popupShown && this@NewsContentFragment.needsFullLoad) {
                            val news = relatedNews
                            if (news != null) {
                                showPopup(news)
                            }
                        }
                    }
                }
                // The floating control takes over when the inline voice bar is off screen. It is
                // hidden when the bar is visible at the top; otherwise it is shown, with the
                // Lottie animation or the static icon matching whether the player is currently
                // playing.
                val vb = this@NewsContentFragment.voiceBinding
                if (vb != null) {
                    if (isVisibleAtTop(vb.root)) {
                        hideVoiceBanner()
                    } else {
                        val binding1 = binding
                        if (binding1 != null) {
                            val dragFloat = binding1.dragFloat
                            val vb1 = this@NewsContentFragment.voiceBinding
                            if (vb1 != null && !(isVisibleAtTop(vb1.root)) &&
                                (dragFloat.visibility == View.GONE)
                            ) {
                                dragFloat.visibility = View.VISIBLE
                                val currentPlayer = player
                                if (currentPlayer != null) {
                                    if (currentPlayer.isPlaying) {
                                        binding?.lottieAnimation?.visibility = View.VISIBLE
                                        binding?.lottieAnimation?.playAnimation()
                                        binding?.iconImage?.visibility = View.GONE
                                    } else {
                                        binding?.lottieAnimation?.visibility = View.GONE
                                        binding?.lottieAnimation?.pauseAnimation()
                                        binding?.iconImage?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                    isVisibleAtTop(vb.root)
                }
                // Reports the show event on every scroll-state change while the list cannot scroll
                // any further up.
                if (!viewBinding.recyclerList.canScrollVertically(-1)) {
                    this@NewsContentFragment.reportShowEvent()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Kept outside the callback so it accumulates across calls; scrolling up gives a
                // negative dy and lowers the sum.
                scrollAccumulator += dy
                this@NewsContentFragment.updateVisibleItems(scrollAccumulator)
            }
        })
        // Toggles the player from the floating control and keeps the animation and icon in step
        // with the new state.
        viewBinding.dragFloat.setOnClickLister {
            player?.run {
                if (isPlaying) {
                    binding?.lottieAnimation?.pauseAnimation()
                    binding?.lottieAnimation?.visibility = View.GONE
                    binding?.iconImage?.visibility = View.VISIBLE
                    pause()
                } else {
                    // 仅当播放进度已大于等于总时长时，才归零重播
                    if (currentPosition >= duration) {
                        seekTo(0)
                        voiceBinding?.seekBar?.progress = 0
                    }
                    binding?.iconImage?.visibility = View.GONE
                    play()
                    binding?.lottieAnimation?.visibility = View.VISIBLE
                    binding?.lottieAnimation?.playAnimation()
                }
            }
        }
        // Layout passes on the list are handled by ReaderScrollbarLayoutListener, which gets both
        // this fragment and its binding.
        viewBinding.recyclerList.viewTreeObserver.addOnGlobalLayoutListener(
            ReaderScrollbarLayoutListener(this, viewBinding)
        )
        viewBinding.bottomCard.setThrottledClickListener {
            it.visibility = View.GONE
            if (!TextUtils.isEmpty("Sum_NewsDetail_ShowPicture_Click")) {
                AnalyticsManager.instance.submitRawEvent("Sum_NewsDetail_ShowPicture_Click", null)
                NewsApplication.INSTANCE
                if (!TextUtils.isEmpty("Sum_NewsDetail_ShowPicture_Click")) {
                    android.support.v4.media.a_2.c(
                        NewsApplication.Companion, "Sum_NewsDetail_ShowPicture_Click", null
                    )
                }
            }
            // 用户点击查看图片后切换为显示图片模式，并重建段落列表
            noPicMode = true
            adapter?.updateFollowState(true)
            resetParagraphs(showFloatCard = false)
            showToast(getString(R.string.App_Image_Mode_Show))
        }
        viewBinding.topCard.setThrottledClickListener {
            try {
                Analytics.logEvent("Back_Top_Click", "From", "NewsDetails")
                // updateVisibleItems sees this flag on the scroll callbacks that follow and keeps
                // calling scrollToPosition(0) until the offset is within 100 px of the top.
                scrollToTopPending = true
                viewBinding.recyclerList.stopScroll()
                viewBinding.recyclerList.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called from onScrolled for each visible item: starts or releases ads, recommend blocks and
     * images by visibility, drives the activity's like/share bar from scrollAccumulator and
     * updates the read-original flags.
     */
    fun updateVisibleItems(scrollAccumulator: Int) {
        if (scrollToTopPending) {
            val binding = binding
            if (binding != null) {
                try {
                    // For example, an offset of 250 px triggers another scroll to position 0,
                    // while 80 px clears the pending flag.
                    if (binding.recyclerList.computeVerticalScrollOffset() <= 100) {
                        scrollToTopPending = false
                    } else {
                        binding.recyclerList.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val binding = binding ?: return
        val recycler = binding.recyclerList ?: return
        val layoutManager = recycler.layoutManager ?: return
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // An empty list returns -1 for both ends, so the loop visits only -1, finds no view there
        // and moves on.
        for (i in firstVisible..lastVisible) {
            val viewAtPos = layoutManager.findViewByPosition(i) ?: continue
            val vh = recycler.getChildViewHolder(viewAtPos) ?: continue
            when (vh) {
                is AdSlotViewHolder -> {
                    if (viewAtPos.getGlobalVisibleRect(Rect())) {
                        // Two adapter positions map to one slot number: positions 0 and 1 give
                        // "NewsDetails_12Line", and position 6 gives "NewsDetails_followup30_3".
                        val position = vh.absoluteAdapterPosition / 2
                        // The flag stops the ad reloading on every scroll callback while the slot
                        // stays visible; leaving the screen clears it again.
                        if (!vh.isAdLoaded) {
                            vh.isAdLoaded = true
                            val itemBinding = vh.binding
                            val adContainer = itemBinding.second
                            val context = itemBinding.root.context
                            var placeholder: Drawable? = null
                            if (context != null) {
                                // One placeholder is cached in the companion and shared by every
                                // slot. If the icon cannot be loaded, nothing is cached, the slot
                                // gets a null background, and the next slot tries again.
                                placeholder = AdSlotViewHolder.placeholderDrawable
                                if (placeholder == null) {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.ic_ad_placeholder_logo)
                                    // Screen width minus 16 dp of margin on each side. At 1 px per
                                    // dp and a 1032 px screen, width is 1000: the 80 dp icon gets
                                    // horizontal insets of (1000-80)/2 = 460 and vertical insets
                                    // of (100+1000/1.91-80)/2 ≈ 271.
                                    val width = context.getScreenSize().x - 16.dpToPx() * 2.0f
                                    val background = GradientDrawable()
                                    background.setColor(ContextCompat.getColor(context, R.color.color_placeholder_bg))
                                    background.cornerRadius = 4.dpToPx()
                                    if (icon != null) {
                                        val insetVertical =
                                            (100.dpToPx() + width / 1.91f - 80.dpToPx()) / 2.0f
                                        val insetHorizontal = (width - 80.dpToPx()) / 2.0f
                                        val layer = LayerDrawable(arrayOf<Drawable>(background, icon))
                                        val horizontal = insetHorizontal.toInt()
                                        val vertical = insetVertical.toInt()
                                        layer.setLayerInset(1, horizontal, vertical, horizontal, vertical)
                                        AdSlotViewHolder.placeholderDrawable = layer
                                        placeholder = layer
                                    }
                                }
                            }
                            adContainer.background = placeholder
                            // Any earlier ad view is destroyed before a new one is requested for
                            // this slot.
                            vh.adView?.destroy()
                            val positionId = if (position == 0) {
                                "NewsDetails_12Line"
                            } else {
                                "NewsDetails_followup30_$position"
                            }
                            val layoutAd = vh.binding.second
                            val listener = AdSlotLoadListener(vh)
                            // VIP users get no ad view; for everyone else AdSlotLoadListener
                            // receives the load result for this holder.
                            vh.adView = if (AdHelper.isVipUser()) {
                                null
                            } else {
                                AdHelper.showNativeAd(layoutAd, positionId, R.layout.layout_native_ad_detail, 1, listener)
                            }
                        }
                    } else {
                        // Once the slot leaves the screen, its ad is destroyed and the flag is
                        // cleared, so scrolling back requests a fresh ad.
                        vh.isAdLoaded = false
                        vh.adView?.destroy()
                        vh.adView = null
                    }
                }
                is AdRecommendViewHolder -> {
                    if (viewAtPos.getGlobalVisibleRect(Rect())) {
                        // Binding happens on every scroll callback while the block is visible; the
                        // callback asks the adapter to show the recommend lines.
                        vh.bind {
                            adapter?.showRecommendLines()
                        }
                    } else {
                        vh.unbind()
                    }
                }
                is ImageViewHolder -> {
                    if (viewAtPos.getGlobalVisibleRect(Rect())) {
                        // A load is started only when state is not 0, and it is set to 0 first
                        // so later scroll callbacks do not start it again. Off screen, the bitmap
                        // is recycled.
                        if (vh.state != 0) {
                            vh.state = 0
                            val startTime = System.currentTimeMillis()
                            if (!TextUtils.isEmpty(vh.imageUrl)) {
                                // Uses the application context, so the request follows the
                                // application's lifecycle rather than this fragment's. If imageUrl
                                // is empty, state is already 0, so no load is attempted on later
                                // callbacks either.
                                val request = Glide.with(NewsApplication.INSTANCE).asBitmap()
                                    .load(vh.imageUrl)
                                // Falls back to the bundled placeholder resource when no drawable
                                // can be created for this context.
                                val placeholder = createPlaceholderDrawable(vh.binding.shapeImage.context)
                                if (placeholder == null) {
                                    request.placeholder(R.drawable.img_notice_news_placeholder)
                                } else {
                                    request.placeholder(placeholder)
                                }
                                request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .into(ImageHolderTarget(vh, startTime))
                            }
                        }
                    } else {
                        vh.recycleBitmap()
                    }
                }
                is DetailContentViewHolder, is FirstParagraphViewHolder -> {
                    // While the inline like/share view is visible, the activity's bar is hidden
                    // and the scroll sum is recorded as the anchor. Once it is off screen, the bar
                    // shows only when the user has scrolled back above that anchor.
                    val likeShareView =
                        viewAtPos.findViewById<LikeShareView>(R.id.like_share_view)
                    if (likeShareView != null) {
                        if (likeShareView.getGlobalVisibleRect(Rect())) {
                            val activity = activity
                            if (activity is NewsDetailActivity) {
                                activity.setLikeShareVisible(false)
                                likeShareAnchor = scrollAccumulator
                            }
                        } else {
                            val activity = (activity as? NewsDetailActivity)
                            if (activity != null && likeShareAnchor != -1) {
                                // With an anchor of 3000, a sum of 2500 (scrolled back up) shows
                                // the activity's bar and 3500 hides it; an anchor of -1 means the
                                // view has not been seen yet, so the bar is left unchanged.
                                if (scrollAccumulator < likeShareAnchor) {
                                    activity.setLikeShareVisible(true)
                                } else {
                                    activity.setLikeShareVisible(false)
                                }
                            }
                        }
                    }
                    val readOriginalView =
                        viewAtPos.findViewById<TextView>(R.id.tv_read_original)
                    readOriginalView?.let { tv ->
                        val rect = Rect()
                        if (tv.getGlobalVisibleRect(rect)) {
                            if (vh is FirstParagraphViewHolder && !readOriginalShown) {
                                readOriginalShown = true
                                currentNews?.let {
                                    Analytics.logEvent(
                                        "Sum_NewsDetail_ReadTheOriginal_Show",
                                        "From", fromSource, "NewsName", it.mediaName
                                    )
                                }
                            }
                            if (vh is DetailContentViewHolder && !readOriginalAdShown) {
                                readOriginalAdShown = true
                                currentNews?.let {
                                    Analytics.logEvent(
                                        "Sum_NewsDetail_ReadTheOriginal_Show",
                                        "From", fromSource, "NewsName", it.mediaName
                                    )
                                }
                            }
                            // With viewportHeight 1800, the threshold is 600, so a text centre at
                            // y = 500 sets needsFullLoad.
                            if (rect.centerY() < viewportHeight / 3) {
                                val atUpperThird = rect.centerY() < viewportHeight / 3
                                if (atUpperThird) {
                                    needsFullLoad = true
                                }
                            }
                        } else {
                            if (vh is FirstParagraphViewHolder) {
                                readOriginalShown = false
                            }
                            if (vh is DetailContentViewHolder) {
                                readOriginalAdShown = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Brings the recommend block to the top of the list. If its view is on screen, the list waits
     * 200 ms and then smooth-scrolls by the view's top offset. Otherwise it jumps to the item,
     * waits 200 ms for layout and calls itself again, and that call normally finds the view.
     */
    override fun initViews() {
        try {
            val adapter = adapter ?: return
            val recommendPos = adapter.currentList.indexOfFirst {
                it is ParagraphModel.AdItemRecommendNews
            }
            // A missing recommend item, or one already at position 0, needs no scrolling.
            if (recommendPos <= 0) return
            val binding = binding ?: return
            val layoutManager = binding.recyclerList.layoutManager ?: return
            if (layoutManager is LinearLayoutManager) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                var positionOffset = 0
                var found = false
                for (i in firstVisible..lastVisible) {
                    val viewAtPosition = layoutManager.findViewByPosition(i) ?: continue
                    val viewHolder =
                        binding.recyclerList.getChildViewHolder(viewAtPosition) ?: continue
                    if (viewHolder is AdRecommendViewHolder) {
                        // The item's top edge relative to the list, so scrolling by this amount
                        // lines it up with the top.
                        positionOffset = viewAtPosition.top
                        found = true
                        break
                    }
                }
                lifecycleScope.launch {
                    if (found) {
                        delay(200L)
                        binding.recyclerList.smoothScrollBy(0, positionOffset)
                    } else {
                        binding.recyclerList.scrollToPosition(recommendPos)
                        delay(200L)
                        initViews()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Captures voiceBinding's root and webView as they are at this moment. This is why
     * setupListeners calls it again once the voice bar exists, while later WebViews reach the
     * adapter through updateNewsConfig.
     */
    override fun initAdapter() {
        adapter = NewsParagraphAdapter(
            voiceBinding?.root,
            webView,
            requireActivity(),
            itemClickCallback,
            loadFailCallback
        )
    }

    override fun observeEvents() {
        viewModel.fullContentNews.observe(viewLifecycleOwner, ActivityLiveDataObserver(this, 1))
        // Rebuilds paragraphList from scratch, so the in-place head from setupListeners is
        // replaced. extraParagraphs are added after it for display only, and the adapter takes the
        // font gear stored in MMKV.
        val fontChangeAction: (NewsFontChangeEvent) -> Unit = {
            paragraphList.clear()
            paragraphList.addAll(buildParagraphs())

            val showList = ArrayList<ParagraphModel>()
            showList.addAll(paragraphList)
            var pos = paragraphList.size
            if (extraParagraphs.isNotEmpty()) {
                showList.addAll(pos, extraParagraphs)
                pos += extraParagraphs.size
            }
            adapter?.apply {
                var gear = 1
                try {
                    // Falls back to gear 1 when the key is absent or reading it fails.
                    gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fontGear = gear
            }
            adapter?.submitList(showList)
            //强制刷新所有子项，使新字体大小生效
            adapter?.notifyDataSetChanged()
        }
        // Main.immediate runs the action inline when the event is already posted on the main
        // thread.
        val dispatcher = Dispatchers.Main.immediate
        val eventBus = EventBusHolder.get() as EventBus?
        eventBus?.observeEvent(viewLifecycleOwner, NewsFontChangeEvent::class.java.name, dispatcher, fontChangeAction)
        // Clearing noPicMode brings the picture button back (showFloatCard is true) on the
        // re-render.
        val browserModeAction: (BrowserModeChangeEvent) -> Unit = {
            // 浏览模式变化时退出显示图片模式，并重建段落列表
            noPicMode = false
            adapter?.updateFollowState(false)
            resetParagraphs(showFloatCard = true)
        }
        val dispatcher1 = Dispatchers.Main.immediate
        val eventBus1 = EventBusHolder.get() as EventBus?
        eventBus1?.observeEvent(viewLifecycleOwner, BrowserModeChangeEvent::class.java.name, dispatcher1, browserModeAction)
    }

    /**
     * Adds this fragment's current paragraphs to the caller's list rather than displaying them.
     */
    override fun showParagraphs(paragraphs: ArrayList<ParagraphModel>) {
        paragraphs.addAll(paragraphList)
    }

    /**
     * Main setup for a loaded article. For voice or video news it first pauses any TTS that is
     * speaking. It then creates the WebView, inflates the voice bar for voice news, seeds the
     * list, starts content loading and prepares the player.
     */
    override fun setupListeners() {
        val news = currentNews ?: return
        if (DeviceUtils.isPlayTtsEnabled()) {
            if (news.isVoiceNews() || news.isVideoNews()) {
                if (TtsEngineHolder.tts?.isSpeaking == true) {
                    val context = NewsApplication.INSTANCE
                    // A broadcast with the "INTENT_KEY_PAUSE" action and fromNewsDetail set to
                    // false asks the TTS side to pause.
                    val intent = Intent("INTENT_KEY_PAUSE")
                    intent.putExtra("fromNewsDetail", false)
                    context.sendBroadcast(intent)
                }
            }
        }
        // Created before the adapter is configured so that video news hands a live WebView to
        // updateNewsConfig.
        createWebView()
        adapter?.updateNewsConfig(webView)
        if (currentNews?.isVoiceNews() == true) {
            val view = layoutInflater.inflate(R.layout.seek_bar, null, false)
            var id = R.id.cover_small
            var voiceViewBinding: SeekBarBinding? = null
            // cover_small and icon_voice must exist but are not stored, and id records the first
            // missing view for the exception below, as in createBinding.
            if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.cover_small) != null) {
                id = R.id.play_pause
                val playPause = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.play_pause)
                if (playPause != null) {
                    id = R.id.icon_voice
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_voice) != null) {
                        id = R.id.seek_bar_progress
                        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seek_bar_progress)
                        if (seekBar != null) {
                            id = R.id.time_text
                            val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.time_text)
                            if (timeText != null) {
                                voiceViewBinding =
                                    SeekBarBinding(view as ConstraintLayout, playPause, seekBar, timeText)
                            }
                        }
                    }
                }
            }
            if (voiceViewBinding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            voiceBinding = voiceViewBinding
            voiceViewBinding.icon.setOnClickListener(PlayPauseClickListener(this, voiceViewBinding))
            // The adapter, made with the view, had no voice bar yet to head the first paragraph.
            initAdapter()
            binding?.recyclerList?.adapter = adapter
        }
        if (currentNews == null) {
            return
        }
        // The list starts with only a "loading_full" head. renderContent, or the full-content
        // observer, later fills it in place.
        paragraphList.clear()
        currentNews?.let {
            val paragraph =
                ParagraphModel.FirstParagraph(
                    it, it.content,
                    "loading_full")
            paragraphList.add(paragraph)
            adapter?.submitList(ArrayList(paragraphList))
        }
        // Full content arrives through the fullContentNews observer registered in observeEvents;
        // otherwise the short content is rendered straight away.
        if (news.needLoadFullContent()) {
            viewModel.loadFullContent(news.newsId, false)
        } else {
            renderContent(doReportShowEvent = true, showFloatCard = true)
        }
        if (currentNews?.isVoiceNews() == true) {
            hideVoiceBanner()
            // The player is reused if one exists. The old media items are cleared before the voice
            // source is set, and prepare buffers without starting playback, which begins from a
            // click.
            if (player == null) {
                player = SimpleExoPlayer.Builder(requireContext()).build()
            }
            player?.addListener(PlayerStateListener(this))
            player?.clearMediaItems()
            val mediaItem = MediaItem.fromUri(news.voiceId)
            player?.setMediaItem(mediaItem)
            player?.prepare()
        }
    }

    override fun setLoading(show: Boolean) {
    }


    /**
     * Frees the WebView and the player, and drops the bitmaps ImageViewerActivity holds under this
     * context's string form; any exception, including a detached fragment, is printed and ignored.
     */
    override fun onDestroy() {
        webView?.destroy()
        player?.release()
        player = null
        try {
            ImageViewerActivity.removeBitmaps(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * The order matters: the TTS callback is cleared first, collapse is posted, and playOnResume
     * is read before pause(), since after the pause isPlaying would already be false.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        TtsEngineHolder.callback = null
        stateHandler.sendEmptyMessage(STATE_COLLAPSED)
        playOnResume = player?.isPlaying == true
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        stateHandler.sendEmptyMessage(STATE_EXPANDED)
        // Restarts playback only when the player is idle and it was playing at the last pause.
        if (player?.isPlaying == false && isResumed && playOnResume) {
            player?.play()
        }
    }

    /**
     * Passes the scrollY stored by saveState to the list's scrollTo; any exception is printed and
     * ignored.
     */
    override fun refreshData() {
        try {
            binding?.recyclerList?.scrollTo(0, scrollY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the list's vertical scroll offset in scrollY, or 0 when there is no binding.
     */
    override fun saveState() {
        var scrollDistance = 0
        val recycler = binding?.recyclerList
        if (binding != null && recycler != null) {
            scrollDistance = recycler.computeVerticalScrollOffset()
        }
        scrollY = scrollDistance
    }

    /**
     * Keeps only the head item and re-renders without the show event, so the head is updated in
     * place and the rest is appended again; an empty list is left untouched.
     */
    private fun resetParagraphs(showFloatCard: Boolean) {
        if (paragraphList.size > 0) {
            val frontParagraph = paragraphList[0]
            paragraphList.clear()
            paragraphList.add(frontParagraph)
            renderContent(doReportShowEvent = false, showFloatCard = showFloatCard)
            binding?.recyclerList?.scrollTo(0, 0)
        }
    }

    /**
     * Hides the floating control and pauses its animation only when it is visible; the player
     * itself keeps playing.
     */
    private fun hideVoiceBanner() {
        val binding = binding
        val dragFloat = binding?.dragFloat
        if (dragFloat != null && dragFloat.visibility == View.VISIBLE) {
            this.binding?.dragFloat?.visibility = View.GONE
            this.binding?.lottieAnimation?.pauseAnimation()
        }
    }
    
    /**
     * 创建WebView
     * 视频新闻详情页WebView的创建、销毁需要根据生命周期来处理
     */
    private fun createWebView() {
        val news = currentNews ?: return
        if (news.isVideoNews() && webView == null && isAdded) {
            val context = this@NewsContentFragment.requireContext()
            val view = CustomWebView(context)
            view.settings.mediaPlaybackRequiresUserGesture = false
            webView = view
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_webview_bg))
            if (this@NewsContentFragment.isAdded && this@NewsContentFragment.activity != null) {
                applyForceDark(this@NewsContentFragment.requireActivity(), webView)
            }
            news.videoId.contains("www.cbsnews.com")
            webView.toString()
        }
    }

    /**
     * 构建当前新闻的段落列表。
     */
    private fun buildParagraphs(): ArrayList<ParagraphModel> {
        // Returns an empty list when there is no news or the fragment is detached. The result is a
        // new mutable list that callers append to and trim.
        if (currentNews == null) return arrayListOf()
        return if (this@NewsContentFragment.isAdded && this@NewsContentFragment.activity != null) {
            NewsText.INSTANCE.paragraphs(
                this@NewsContentFragment.requireActivity(), currentNews!!, noPicMode
            )
        } else {
            arrayListOf()
        }
    }
}
