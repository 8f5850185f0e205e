/*
 * Fragment showing a scrollable "For You" news feed whose data comes from an activity-scoped
 * NewsViewModel. Each time the view model publishes news, the fragment shows an empty placeholder
 * or rebuilds the adapter list: header items first, then news rows with ad slots placed between
 * them. Pull-to-refresh, the launched activity's result and the location and more-news events all
 * go through resetFeed, which queues message 1 on a main-thread Handler. observeData wires
 * exposure tracking and event-bus observers, and the lifecycle callbacks start and cancel a topic
 * task, toggle ads and autoplay, and report stay time. The shared headerCount must be written by
 * addHeaderItems before insertAdItems reads it.
 */
package app.news.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsManager
import app.main.BaseBindingFragment
import app.news.util.Analytics
import app.news.util.DateHelper
import app.news.util.ExposureScrollListener
import app.news.util.ExposureTracker
import app.news.util.PermissionUtils
import app.news.util.setThrottledClickListener
import app.news.view.EmptyView
import app.news.view.ErrorView
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.NewsFeedAdapter
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.binding.ScreenBinding
import ui.home.NewsViewModel
import ui.home.updateNewsShownCoroutine
import java.util.LinkedList

/**
 * View work runs in the BaseBindingFragment hooks setupViews and observeData; binding is nullable,
 * so most view steps are skipped while no view exists.
 */
class ForYouFragment :
    BaseBindingFragment<ScreenBinding>(
    ) {

    /**
     * Placeholder for an empty feed, created on first need by showNewsOrEmptyState and reused
     * after that.
     */
    @JvmField var emptyView: EmptyView? = null
    /**
     * Offline placeholder, built and given its retry action only the first time showNewsOrEmpty
     * needs it; later calls just make it visible again.
     */
    private var offlineView: ErrorView? = null
    /**
     * Back-to-top scroll listener; reportExposure also reads show counts from it, and the
     * back-to-top button zeroes its scroll distance.
     */
    @JvmField var exposureTracker: BackToTopScrollListener? = null
    /**
     * Holds the positions already exposed; resetFeed clears them so positions in a reloaded list
     * can be exposed again.
     */
    private val scrollController by lazy { ExposureTracker() }
    /**
     * Scoped to the host activity, so other fragments of that activity share the same news state
     * and paging tokens.
     */
    val viewModel: NewsViewModel by activityViewModels()

    /**
     * Each resetFeed call appends 1 here, even when its Handler message replaces one still
     * pending.
     */
    @JvmField val pendingMessages = LinkedList<Int>()
    /**
     * Messages are handled on the main looper by the FeedRefreshHandler callback, so they run on
     * the UI thread in send order.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), FeedRefreshHandler(this))
    // Busy flag of the refresh queue: set by FeedRefreshHandler when a reload starts, cleared
    // when the feed data arrives.
    @JvmField var parentVisible = false
    var forYouNewsAdapter: NewsFeedAdapter? = null
    /**
     * Set in setupViews and cleared in onPause; showNewsItems reads it.
     */
    var resumed = false
    /**
     * Start of the current visible stretch, used by reportExposure to compute stay time.
     */
    var lastResumeTime = 0L
    /**
     * Gates stay-time reporting in onPause; true on first creation and carried across recreation
     * through the saved state.
     */
    var isExposureShown = false
    var locationPermissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Topic task started in onResume; it is cancelled before each restart and in onPause, so at
     * most one runs at a time.
     */
    private var feedJob: Job? = null
    /**
     * Clears exposure state and queues a refresh. Removing message 1 before sending it keeps at
     * most one such message waiting: three calls in a row before the looper runs yield one
     * delivery, while pendingMessages holds three entries.
     */
    fun resetFeed() {
        scrollController.exposedPositions.clear()
        pendingMessages.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun setupViews() {
        // Any result from the launched activity, whatever its result code, queues a refresh.
        locationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                resetFeed()
            }

        // Left unset when the fragment has no context.
        binding?.tvDate?.text = context?.let {
            DateHelper.getDateHeader(it)
        }

        // The startup task runs off the main thread in lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { ForyouStartupTask().run() }
        val context = requireContext()
        forYouNewsAdapter = NewsFeedAdapter(context, NewsItemClickHandler(this), NewsImageLoader(this))

        binding?.run {
            // With no item animator, submitList diffs apply without change animations.
            list.itemAnimator = null
            list.adapter = forYouNewsAdapter
            // The tracker is created once per view and dropped in onDestroyView. The scroll
            // listener is added to each new list.
            if (exposureTracker == null) {
                exposureTracker =
                    BackToTopScrollListener(
                        "foryouNews",
                        NetworkRetryAction(this@ForYouFragment),
                        actionTop
                    ).apply { reset() }
            }
            // Added on every setupViews call, since a new view brings a new RecyclerView.
            exposureTracker?.let { list.addOnScrollListener(it) }
        }

        resumed = true
        // Page 0 is requested before the observer is attached; LiveData still delivers its latest
        // value once observing starts.
        viewModel.loadNews(0)
        binding?.refreshLayout?.isRefreshing = true
        // Tied to viewLifecycleOwner, so the observer goes away with the view. Each delivery
        // clears the busy flag and the spinner before rendering.
        viewModel.newsLiveData.observe(viewLifecycleOwner) {
            parentVisible = false
            binding?.refreshLayout?.isRefreshing = false
            showNewsOrEmptyState(it)
        }
        binding?.run {
            // The back-to-top button starts hidden and fully transparent.
            actionTop.visibility = View.GONE
            actionTop.alpha = 0F
            refreshLayout.isRefreshing = true
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_timer))
            // A manual refresh sends the page-show event, then queues a refresh like any other
            // request.
            refreshLayout.setOnRefreshListener {
                reportPageShow()
                resetFeed()
            }
        }

        // If reading the flag throws, the flag stays false and the red dot stays visible.
        var quickClick = false
        try {
            quickClick = MMKV.defaultMMKV().decodeBool("click_home_offline_news", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (quickClick) {
            binding?.ivRedDot?.visibility = View.GONE
        }
    }

    /**
     * Sends Home_Foryou_Show to AnalyticsManager as a raw event with no parameters;
     * pull-to-refresh calls this.
     */
    fun reportPageShow() {
        if (!TextUtils.isEmpty("Home_Foryou_Show")) {
            AnalyticsManager.instance.submitRawEvent(
                "Home_Foryou_Show", null
            )
            val app = NewsApplication.Companion
            app.getContext()
            if (!TextUtils.isEmpty("Home_Foryou_Show")) {
                android.support.v4.media.a_2.c(app, "Home_Foryou_Show", null)
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // Stamps the resume time, turns ads back on and rebinds every row so the rows pick up the
        // flag.
        lastResumeTime = System.currentTimeMillis()
        forYouNewsAdapter?.showAds = true
        forYouNewsAdapter?.notifyDataSetChanged()
        try {
            // Cancelled first so that a job from an earlier resume never runs alongside the new
            // one.
            feedJob?.cancel()
            feedJob = lifecycleScope.launch(Dispatchers.IO) { ForyouTopicRunTask(this@ForYouFragment).run() }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // The test is != false, so a null context also removes the hint; removeHintItem returns at
        // once when the fragment is not added.
        if (context?.let { PermissionUtils.isNotificationEnabled(it) } != false) {
            removeHintItem()
        }
    }

    /**
     * Reports the time from lastResumeTime to now under ForYou, then the tracker's show counts.
     */
    fun reportExposure() {
        Analytics.reportStayTime(
            lastResumeTime, System.currentTimeMillis(), "ForYou"
        )
        exposureTracker?.reportShowTimes("ForYou")
    }

    override fun onPause() {
        super.onPause()
        // Runs only when isExposureShown is set; onCreate restores that flag from saved state.
        if (isExposureShown) {
            reportExposure()
        }
        resumed = false
        // Stops the topic task and turns off autoplay and ads until the next resume.
        feedJob?.cancel()
        forYouNewsAdapter?.autoPlaying = false
        forYouNewsAdapter?.showAds = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the next setupViews builds a tracker bound to the new view's back-to-top
        // button.
        exposureTracker = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no bundle on first creation, which gives true.
        isExposureShown = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", isExposureShown)
    }

    override fun observeData() {
        binding?.list?.run {
            val tracker = scrollController
            // Called for each exposed position. Only a CommonNewsItem with isShown 0 is updated.
            // The in-memory flag is set to 1 first, so a repeat exposure of the same row starts no
            // second write. The change is then persisted on IO in viewModelScope, which outlives
            // the view.
            tracker.listener = object : ExposureTracker.ExposureListener {
                override fun onItemExposed(position: Int) {
                    val adapter = forYouNewsAdapter ?: return
                    val newsModel = adapter.currentList[position]
                    when (newsModel) {
                        is NewsModel.CommonNewsItem -> {
                            if (newsModel.news.isShown == 0) {
                                newsModel.news.isShown = 1
                                val newsId = newsModel.news.newsId
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    updateNewsShownCoroutine(viewModel, newsId, 1)
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            tracker.recyclerView = this
            // The exposure scroll listener is attached only if the list is visible at this moment.
            if (this.visibility == View.VISIBLE) {
                tracker.recyclerView!!.addOnScrollListener(ExposureScrollListener(tracker))
            }
        }

        binding?.run {
            actionTop.setThrottledClickListener {
                reportPageShow2(this@run)
            }

            ivCollectHintClose.setOnClickListener {
                removeHintItem()
            }

            actionSearch.setThrottledClickListener {
                SearchActivity.start(activity, 1, null)
            }
        }

        // Each observer is keyed by event class name and runs on the main thread; handlers that
        // launch coroutines use the view's lifecycleScope, so that work is cancelled with the
        // view.
        EventBusHolder.get()?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate
        ) { _: LocationEvent ->
            viewModel.lastLoadTime = 0L
            viewModel.topNewsToken = ""
            viewModel.pageToken = ""
            // The load time and both tokens were just cleared, so the queued refresh finds no
            // paging state left from the old location.
            resetFeed()
        }

        EventBusHolder.get()?.observeEvent(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch { forYouLikeShareCoroutine(event) }
        }

        EventBusHolder.get()?.observeEvent(
            this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { CommentCountUpdater(this@ForYouFragment, event).update() }
        }

        EventBusHolder.get()?.observeEvent(
            this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { ForyouDelCommentHandler(this@ForYouFragment, event).run() }
        }

        EventBusHolder.get()?.observeEvent(
            this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch { ForyouNoInterestedHandler(this@ForYouFragment, event).run() }
        }

        EventBusHolder.get()?.observeEvent(
            this, MoreNewsEvent::class.java.name, Dispatchers.Main.immediate
        ) { _: MoreNewsEvent ->
            resetFeed()
        }

        // removeHintItem also stores the hint flag as false, so the hint stays gone on later
        // rebuilds.
        EventBusHolder.get()?.observeEvent(
            this, DetailNoticeHideEvent::class.java.name, Dispatchers.Main.immediate
        ) { _: DetailNoticeHideEvent ->
            removeHintItem()
        }

    }

    /**
     * Jumps to the top without animation and zeroes the back-to-top listener's scroll distance, so
     * it measures from the top again; then it hides the button.
     */
    private fun reportPageShow2(c: ScreenBinding) {
        Analytics.logEvent("Back_Top_Click", "From", "NewsList")
        c.list.scrollToPosition(0)
        exposureTracker?.totalDy = 0
        c.actionTop.visibility = View.GONE
    }

    override fun createBinding(): ScreenBinding = ScreenBinding.inflate(layoutInflater)

    /**
     * Puts up to three items at the front of the list, in this order: a hot-news header (only with
     * at least 3 top news), a topic item, then the notice hint. headerCount ends as 2 only when
     * both top news and topic news are present, and 3 otherwise. For example, 2 top news and 4
     * topics add just the topic item, with headerCount 2.
     */
    private fun addHeaderItems(newsItemList: MutableList<NewsModel>) {
        var index = 0
        // A read failure counts as not showing the hint.
        val showHintNotice = try {
            MMKV.defaultMMKV().decodeBool("for_you_notice_hint_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // Without a context, notifications count as enabled, so the hint is left out.
        val notificationEnabled = context?.let { PermissionUtils.isNotificationEnabled(it) } ?: true

        if (viewModel.topNewsList.isNotEmpty()) {
            headerCount = 2
            val hotNews = viewModel.topNewsList
            if (hotNews.size >= 3) {
                newsItemList.add(0, NewsModel.ForyouHeaderItem(hotNews))
                index++
            } else {
                headerCount = 2
            }

            val topicList = viewModel.topicNewsList
            if (topicList.isNotEmpty()) {
                newsItemList.add(index, NewsModel.ForyouTopicItem(topicList))
                index++
            } else if (headerCount == 2) {
                headerCount = 3
            }
        } else {
            headerCount = 3
            val topicList = viewModel.topicNewsList
            if (topicList.isNotEmpty()) {
                newsItemList.add(0, NewsModel.ForyouTopicItem(topicList))
                index++
            }

        }
        // The hint goes right after the header and topic items, so it lands at index 0, 1 or 2.
        if (showHintNotice && !notificationEnabled) {
            newsItemList.add(index, NewsModel.HintNoticeItem("notice"))
        }
    }


    /**
     * Stores the hint flag as false first, so later addHeaderItems calls leave the hint out, then
     * drops any hint row from the current list. A new list is submitted only when something was
     * removed.
     */
    fun removeHintItem() {
        if (!isAdded) return
        try {
            MMKV.defaultMMKV().encode("for_you_notice_hint_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ad = forYouNewsAdapter ?: return
        if (ad.itemCount > 0) {
            val srcList = ad.currentList.toMutableList()
            val newList = srcList.filter {
                it !is NewsModel.HintNoticeItem
            }
            if (newList.size != srcList.size) {
                ad.submitList(newList)
            }
        }

    }

    /**
     * With no news, the list is swapped for the offline placeholder rather than the empty one.
     */
    fun showNewsOrEmpty(newsLiveData: NewsLiveData) {
        if (newsLiveData.news.isEmpty()) {
            emptyView?.visibility = View.GONE
            if (offlineView != null) {
                offlineView?.visibility = View.VISIBLE
            } else {
                offlineView = ErrorView(requireContext())
                offlineView?.attachTo(binding?.root)
                offlineView?.showRetry(OfflineRetryAction(this))
            }
            val recyclerView = binding?.list ?: return
            recyclerView.visibility = View.GONE
        } else {
            showNewsItems(newsLiveData.news)
        }
    }

    fun showNewsOrEmptyState(newsLiveData: NewsLiveData) {
        if (newsLiveData.news.isEmpty()) {
            if (emptyView == null) {
                emptyView = EmptyView(requireContext())
                emptyView?.attachTo(binding?.root)
            }
            binding?.list?.visibility = View.GONE
            // The action listener is set on every empty delivery, not only when the placeholder is
            // created.
            emptyView?.setActionListener(ClickDispatcher(this, 0))
            offlineView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            showNewsItems(newsLiveData.news)
        }
    }

    private fun showNewsItems(newsItemList: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        offlineView?.visibility = View.GONE

        // A fresh list is built each time, because ListAdapter ignores a submit of the list
        // instance it already holds.
        val adapterList = mutableListOf<NewsModel>()

        addHeaderItems(adapterList)
        // News goes after whatever addHeaderItems inserted, so startIndex equals the number of
        // header items placed.
        insertAdItems(adapterList, newsItemList, adapterList.size)

        val isPageShow = Ref.BooleanRef()
        if (resumed) {
            isPageShow.element = true
        }

        // The callback runs after the diff is committed, so forYouInitAdapterCoroutine sees the
        // new rows.
        forYouNewsAdapter?.submitList(adapterList) {
            lifecycleScope.launch { forYouInitAdapterCoroutine() }
        }
    }

    /**
     * Builds the same list as showNewsItems, without the post-commit callback.
     */
    fun showNewsData(newsLiveData: NewsLiveData) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        offlineView?.visibility = View.GONE

        val adapterList = mutableListOf<NewsModel>()

        addHeaderItems(adapterList)
        insertAdItems(adapterList, newsLiveData.news, adapterList.size)

        forYouNewsAdapter?.submitList(adapterList)
    }

    /**
     * Worked case: header items present with headerCount 2 give offset 1. Foryou_First then goes
     * before news 1, Foryou_followup_1 before news 4 ((4+1-1)/3 = 1) and Foryou_followup_2 before
     * news 7. With no header items and headerCount 3, offset is 3 and the first ad precedes news
     * 3. A page with no more items than offset gets no ad.
     */
    private fun insertAdItems(
        adapterList: MutableList<NewsModel>,
        newsPageList: List<NewsModel>,
        startIndex: Int
    ) {
        val insertList = mutableListOf<NewsModel>()
        var newsIndex = 0
        // first ad after the header block, then one every third news item
        val offset =
            headerCount - (if (adapterList.isEmpty() || adapterList[0] is NewsModel.CommonNewsItem) 0 else 1)
        newsPageList.forEach {
            if (newsIndex == offset) {
                insertList.add(NewsModel.AdItem("Foryou_First"))
            }
            if (newsIndex > offset && (newsIndex - offset) % 3 == 0) {
                insertList.add(NewsModel.AdItem("Foryou_followup_${(newsIndex + 1 - offset) / 3}"))
            }
            insertList.add(it)
            newsIndex++
        }
        // Ads and news are added as one block after the headers.
        adapterList.addAll(startIndex, insertList)
    }

    /**
     * Posts under the class name, the same key that the observers in observeData use.
     */
    fun sendRefreshEnd() {
        val event = RefreshEndEvent()
        EventBusHolder.get()?.post(
            RefreshEndEvent::class.java.name,
            event
        )
    }

    companion object {

        /**
         * This lives in the companion object, so every instance shares it. addHeaderItems sets it
         * on every call, and insertAdItems reads it to place ads.
         */
        var headerCount = 2
    }
}
