/*
 * Shows one news category as a swipe-refreshable list. setupViews wires the event-bus observers,
 * the feed adapter, the scroll listener and the first page load. Each list that NewsViewModel
 * emits passes through showNews, which mixes in ad rows and submits the result. The event
 * observers change matching rows in place and notify the adapter with a payload. Pull-to-refresh
 * goes through requestRefresh to a main-thread Handler, and lifecycle callbacks switch ads on and
 * off and record the resume time for stay-time reports.
 */
package app.news.home

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.main.BaseBindingFragment
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import databinding.RefreshListBinding
import newsdetail.NewsDetailNavigator
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.NewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.util.Analytics
import app.news.util.isRapidRepeat
import app.news.util.isRepeatWithin101ms
import app.news.util.loadNewsImage
import app.news.util.setThrottledClickListener
import ui.home.NewsViewModel
import app.news.view.EmptyView
import app.news.view.TipView
import java.util.LinkedList

class PreferenceFragment :
    BaseBindingFragment<RefreshListBinding>() {

    companion object {}

    @JvmField var category: NewsCategory? = null
    /**
     * requestRefresh offers 1 here before it signals the handler.
     */
    @JvmField val messageQueue = LinkedList<Int>()

    /**
     * Messages sent to this main-looper Handler are passed to an OfflineFeedHandler built with
     * this fragment.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), OfflineFeedHandler(this))
    @JvmField var adapter: NewsFeedAdapter? = null
    @JvmField var loadingView: EmptyView? = null
    @JvmField var emptyView: TipView? = null

    @JvmField var isShown = false
    @JvmField var exposureListener: BackToTopScrollListener? = null


    /**
     * Set in onResume and used as the start time in reportStayTime.
     */
    var resumeTime = 0L
    var reportPending = false

    @JvmField val newsViewModel = NewsViewModel()
    /**
     * Page number sent with category loads. It starts at 1, and load-more raises it before each
     * request.
     */
    @JvmField var page = 1

    override fun createBinding(): RefreshListBinding =
        RefreshListBinding.inflate(layoutInflater)

    override fun setupViews() {
        // register event bus listeners
        EventBusHolder.get()?.observeEvent<LikeShareEvent>(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate) {
            // Runs in the view lifecycle scope, so the update is cancelled once the fragment's
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Only CommonNewsItem rows are patched. Their counts and like and read state are
                // copied from the event, and the row is rebound with the "like_share" payload.
                adapter?.currentList?.forEachIndexed { index, news ->
                    if (news is NewsModel.CommonNewsItem && it.newsId == news.news.newsId) {
                        news.news.apply {
                            likeCount = it.likeCount
                            shareCount = it.shareCount
                            isLiked = it.isLiked
                            isRead = it.isRead
                        }
                        adapter?.notifyItemChanged(index, "like_share")
                    }
                }
            }
        }

        EventBusHolder.get()?.observeEvent<AddCommentEvent>(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate) {
            viewLifecycleOwner.lifecycleScope.launch {
                PreferenceAddCommentHandler(this@PreferenceFragment, it).run()
            }
        }

        EventBusHolder.get()?.observeEvent<DelCommentEvent>(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate) {
            viewLifecycleOwner.lifecycleScope.launch {
                PreferenceDelCommentHandler(this@PreferenceFragment, it).run()
            }
        }

        EventBusHolder.get()?.observeEvent<NoInterestedEvent>(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate) {
            viewLifecycleOwner.lifecycleScope.launch {
                PreferenceNoInterestedHandler(this@PreferenceFragment, it).run()
            }
        }
        adapter = NewsFeedAdapter(requireContext(), { _, any, type ->
            if (!isRapidRepeat()) {
                when (type) {
                    0 -> {
                        (any as News).let {
                            // The item is marked read before navigation, even when the activity is
                            // not MainActivity or category is null and no page opens.
                            it.isRead = 1
                            if (activity is MainActivity) {
                                category?.let { c ->
                                    val request = LoadParamBean("", page, 0L)
                                    NewsDetailNavigator.openFromNews(
                                        requireActivity(),
                                        it,
                                        c.id,
                                        request,
                                    )
                                }
                            }

                        }
                    }
                    23 -> {
                        if (any is News) {
                            CommentListActivity.start(requireActivity(), any.newsId, false)
                        }
                    }
                    else -> {}
                }
            }
        }, onSubActionClick = { view, any, type ->
            if (type == 6 && any is News && view is ShapeableImageView) {
                loadNewsImage(any, view, lifecycleScope, R.drawable.icon_news_feed_bottom_ad_bg)
            }
        })
        binding?.let {
            // With no item animator, payload-based notifyItemChanged calls rebind rows without
            // change animations.
            it.recyclerList.itemAnimator = null
            it.recyclerList.adapter = adapter
            // The listener is created and started once per view and dropped in onDestroyView.
            if (exposureListener == null) {
                exposureListener = BackToTopScrollListener(
                    name = "preferenceNews",
                    onLoadMore = {
                        if (!isRepeatWithin101ms()) {
                            // page is raised before the call, so after the first load of page 1
                            // the next request asks for page 2. Calls that isRepeatWithin101ms
                            // flags are skipped.
                            category?.let { it1 -> newsViewModel.loadCategoryNewsList(it1, ++page) }
                        }
                    },
                    backTopView = it.actionTop
                ).also { listener ->
                    listener.reset()
                }
            }
            exposureListener?.let { listener -> it.recyclerList.addOnScrollListener(listener) }

            it.actionTop.setThrottledClickListener { _ ->
                Analytics.logEvent("Back_Top_Click", "From", "NewsList")
                it.recyclerList.scrollToPosition(0)
                // Resetting totalDy keeps the listener's scroll total in line with the jump to the
                // top.
                exposureListener?.totalDy = 0
            }
        }
        category?.let {
            // Loads the current page. With a null category nothing is requested, but the refresh
            // indicator is still turned on.
            newsViewModel.loadCategoryNewsList(it, page)
        }
        binding?.refreshLayout?.isRefreshing = true

        // Each emission replaces the whole list through showNews. It is observed with the view
        // lifecycle owner.
        newsViewModel.loadCategoryNews.observe(viewLifecycleOwner, Observer {
            showNews(it.news)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exposureListener = null
    }
    override fun observeData() {
        binding?.actionTop?.isVisible = false
        binding?.actionTop?.alpha = 0.0f
        binding?.refreshLayout?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.raw_0088FE))
        binding?.refreshLayout?.isRefreshing = true
        // Pull-to-refresh goes through requestRefresh rather than loading directly.
        binding?.refreshLayout?.setOnRefreshListener {
            requestRefresh()
        }
    }

    /**
     * Builds the mixed list in tempList, then inserts it at position. The first ad goes at output
     * index 3, or 4 if newList starts with a HintHeadItem, and a follow-up ad goes after every 3
     * more items. With position 0 and ten news items n0 to n9, the result is
     * n0,n1,n2,First,n3,n4,n5,followup_1,n6,n7,n8,followup_2,n9. No ad is added after the last
     * item.
     */
    fun insertAdItems(newList: MutableList<NewsModel>, orginList: List<NewsModel>, position: Int) {
        //add ads
        val tempList = mutableListOf<NewsModel>()
        var startInsertPos = position
        var singlePgInsertStep = 3
        if (newList.isNotEmpty()) {
            if (newList[0] is NewsModel.HintHeadItem) {
                singlePgInsertStep++
            }
        }
        var startInsertAdIndex = singlePgInsertStep
        for (value in orginList) {
            if (startInsertPos == startInsertAdIndex) {
                tempList.add(NewsModel.AdItem("${category?.name}_First"))
                startInsertPos++
            }
            if (startInsertPos > startInsertAdIndex) {
                val loopDiff = startInsertPos - startInsertAdIndex
                // loopDiff counts positions past the first ad. Each multiple of 4 gets a follow-up
                // ad numbered loopDiff / 4, and a null category makes the name start with "null".
                if (loopDiff % 4 == 0) {
                    tempList.add(NewsModel.AdItem("${category?.name}_followup_${loopDiff / 4}"))
                    startInsertPos++
                }
            }
            tempList.add(value)
            startInsertPos++
        }
        newList.addAll(position, tempList)
    }

    /**
     * 停留时间统计
     */
    fun reportStayTime() {
        // Reports the span from the last onResume to now under the category name, or
        // "PreferenceFragment" when category is null. The scroll listener then reports its show
        // times under the same name.
        Analytics.reportStayTime(
            resumeTime,
            System.currentTimeMillis(),
            category?.name ?: "PreferenceFragment"
        )

        exposureListener?.reportShowTimes(category?.name ?: "PreferenceFragment")
    }

    /**
     * 发送刷新结束事件
     */
    fun postRefreshEnd() {
        EventBusHolder.get()?.post(RefreshEndEvent::class.java.name, RefreshEndEvent())
    }

    /**
     * 展示新闻列表
     */
    fun showNews(newsModels: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding?.recyclerList?.isVisible = true
        emptyView?.visibility = View.GONE

        // This list always starts empty, so insertAdItems runs at position 0 with no HintHeadItem.
        // The submitted list holds only this emission's items plus ads.
        val currentList = mutableListOf<NewsModel>().toMutableList()
        insertAdItems(currentList, newsModels, currentList.size)

        // the second-to-last entry is marked as the last news item
        if (currentList.size > 1) {
            // For 5 entries this checks index 3. Nothing is marked if that entry is an ad or
            // another row type.
            val lastIndex = currentList.size - 2
            val last = currentList[lastIndex]
            if (last is NewsModel.CommonNewsItem) {
                last.news.isLast = true
            }
        }
        adapter?.submitList(currentList)
    }


    fun requestRefresh() {
        // Removing pending messages before sending leaves at most one message 1 waiting, so rapid
        // refreshes merge into one handler run. The queue still gets one entry per call.
        messageQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ads are released with the fragment itself, not in onDestroyView.
        adapter?.releaseAds()
    }

    override fun onPause() {
        super.onPause()
        // Stay time is reported on pause only when reportPending is set.
        if (reportPending) {
            reportStayTime()
        }
        isShown = false
        adapter?.showAds = false
    }

    override fun onResume() {
        super.onResume()
        //统计停留的时间
        resumeTime = System.currentTimeMillis()
        adapter?.showAds = true
        // Rebinds every row after showAds is turned back on.
        adapter?.notifyDataSetChanged()
    }
}
