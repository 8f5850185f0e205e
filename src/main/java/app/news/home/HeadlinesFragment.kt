/*
 * Shows a headlines feed in a swipe-to-refresh list with a back-to-top button and ad rows mixed
 * in. setupViews builds the adapter and scroll listener, loads the first page from the
 * activity-scoped view model and observes headLinesData through NewsObserver2. observeData wires
 * the back-to-top click and event-bus listeners that patch or remove rows already in the adapter.
 * showNews turns a fetched list into the displayed list through insertAdItems. Refreshes pass
 * through a main-thread handler, while onResume and onPause switch ad display on and off and
 * report stay time.
 */
package app.news.home

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.main.BaseBindingFragment
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import app.news.view.EmptyView
import app.news.view.ErrorView
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.NewsFeedAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedList
import ui.binding.ScreenBinding
import ui.home.NewsObserver2
import ui.home.NewsViewModel

class HeadlinesFragment : BaseBindingFragment<ScreenBinding>() {

    companion object {
        private const val ZERO = 0
    }

    @JvmField
    var emptyView: app.news.view.EmptyView? = null
    @JvmField
    var loadingView: ErrorView? = null
    /**
     * Makes onResume call loadWeather at most once between pauses; onPause clears it.
     */
    private var dataRequested = false
    var exposureTracker: BackToTopScrollListener? = null
    val viewModel by activityViewModels<NewsViewModel>()
    lateinit var adapter: NewsFeedAdapter
    @JvmField
    var pageIndex = 1
    /**
     * Set in onResume and used as the start of the stay time that reportExposure sends.
     */
    var resumeTime: Long = 0
    @JvmField
    var isVisibleToUser = false
    /**
     * onPause reports exposure only while this is true.
     */
    var shouldReportExposure = false
    /**
     * Holds one token per refresh request; the handler consumes one token for each message it
     * handles.
     */
    private val messageQueue: LinkedList<Int> = LinkedList()
    /**
     * For message 0x1 it drops one queued token and loads page 1, doing nothing if the queue is
     * empty; returning true marks the message handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            0x1 -> {
                if (messageQueue.isNotEmpty()) {
                    messageQueue.remove()
                    viewModel.loadHeadLinesNews(1)
                }
            }
        }
        true
    }

    override fun createBinding(): ScreenBinding = ScreenBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding?.apply {
            appBarLayout.visibility = View.GONE
        }
        adapter = NewsFeedAdapter(requireContext(), ItemClickHandler(this), ImageLoadHandler(this))
        binding?.apply {
            // With no item animator, the notifyItemChanged calls below rebind rows in place and do
            // not play change animations.
            list.itemAnimator = null
            list.adapter = adapter
            // The tracker is created on every view setup, so it controls the current back-to-top
            // button, and is added to each new list.
            exposureTracker =
                BackToTopScrollListener("headLinesNews", ReloadAction(this@HeadlinesFragment), actionTop).apply { reset() }
            exposureTracker?.let { list.addOnScrollListener(it) }
        }
        viewModel.loadHeadLinesNews(pageIndex)
        binding?.apply { refreshLayout.isRefreshing = true }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get two observers.
        viewModel.headLinesData.observe(viewLifecycleOwner, NewsObserver2(this, 1))
        binding?.apply {
            actionTop.visibility = View.GONE
            actionTop.alpha = 0f
            refreshLayout.isRefreshing = true
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.blue1))
            refreshLayout.setOnRefreshListener {
                refreshHeadlines()
            }
        }
    }

    override fun observeData() {
        binding?.apply {
            // Resetting totalDy together with the jump keeps the tracker's scrolled distance in
            // line with position 0.
            actionTop.setThrottledClickListener(
                l = {
                    Analytics.logEvent("Back_Top_Click", "From", "NewsList")
                    list.scrollToPosition(0)
                    exposureTracker?.totalDy = 0
                }
            )
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent<LikeShareEvent>(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate
        ) {
            // The matching model objects are changed in place, so the adapter is told directly
            // which row changed, with a payload string naming the kind of change.
            viewLifecycleOwner.lifecycleScope.launch {
                // Every row whose news id matches is updated, so duplicate entries of one story
                // all stay in step.
                adapter.currentList.forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.CommonNewsItem && it.newsId == newsModel.news.newsId) {
                        newsModel.news.likeCount = it.likeCount
                        newsModel.news.shareCount = it.shareCount
                        newsModel.news.isLiked = it.isLiked
                        newsModel.news.isRead = it.isRead
                        adapter.notifyItemChanged(index, "like_share")
                    }
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent<AddCommentEvent>(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.currentList.forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.CommonNewsItem && it.commentInfo.newId == newsModel.news.newsId) {
                        // Adds one per event, so a repeated event counts twice.
                        newsModel.news.commentCount += 1
                        adapter.notifyItemChanged(index, "add_comment")
                    }
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent<DelCommentEvent>(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.currentList.forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.CommonNewsItem && it.newsId == newsModel.news.newsId) {
                        newsModel.news.commentCount -= 1
                        adapter.notifyItemChanged(index, "del_comment")
                    }
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent<NoInterestedEvent>(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Rebuilds the list without the story's rows and keeps every non-news row, such as
                // ads and headers, then lets submitList diff it against the current list.
                val currentList = mutableListOf<NewsModel>()
                adapter.currentList.forEach {
                    when (it) {
                        is NewsModel.CommonNewsItem -> {
                            if (it.news.newsId != event.newsId) {
                                currentList.add(it)
                            }
                        }
                        else -> currentList.add(it)
                    }
                }
                adapter.submitList(currentList)
            }
        }
    }

    @Suppress("SameParameterValue")
    fun insertAdItems(feedList: MutableList<NewsModel>, items: List<NewsModel>, startIndex: Int) {
        // A leading HintHeadItem moves every ad slot down by one.
        val insertOffset = if (feedList.isNotEmpty() && feedList[0] is NewsModel.HintHeadItem) 1 else 0
        var currentIndex = startIndex
        val insertList = mutableListOf<NewsModel>()

        items.forEach { item ->
            if (currentIndex == insertOffset + 3) {
                insertList += NewsModel.AdItem("HeadLine_First")
                currentIndex++
            }

            // Later ads take every fourth position (7, 11, ...), and each is named from its slot,
            // so position 7 gives HeadLine_followup_1 and position 11 gives HeadLine_followup_2.
            // Ads are only put in before an item, so the built list never ends with an ad.
            if (currentIndex > insertOffset + 3 && (currentIndex - insertOffset - 3) % 4 == 0) {
                currentIndex++
                insertList += NewsModel.AdItem("HeadLine_followup_${(currentIndex - 3 - insertOffset) / 4}")
            }

            insertList += item
            currentIndex++
        }
        // The built run of items and ads goes in at startIndex, and any rows already after that
        // index shift down.
        feedList.addAll(startIndex, insertList)
    }

    fun reportExposure() {
        // Stay time runs from the last onResume up to now.
        Analytics.reportStayTime(
            resumeTime,
            System.currentTimeMillis(),
            "Headline"
        )
        exposureTracker?.reportShowTimes("Headline")
    }

    fun sendRefreshEnd() {
        // Posted under the class name as its key, the same keying the observers in observeData
        // use.
        val event = RefreshEndEvent()
        (EventBusHolder.get() as EventBus?)?.post(RefreshEndEvent::class.java.name, event)
    }

    fun showNews(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        val result = mutableListOf<NewsModel>()
        //插广告
        insertAdItems(result, list, result.size)
        val count = result.size
        // The closing item is always a fetched one, so a news item there is flagged isLast; a list
        // with one item is not flagged.
        if (count > 1) {
            val lastExceptAd = result[count - 1]
            if (lastExceptAd is NewsModel.CommonNewsItem) {
                lastExceptAd.news.isLast = true
            }
        }
        adapter.submitList(result)
    }

    fun refreshHeadlines() {
        // The token is queued before the pending message is replaced, so several refreshes made
        // before the handler runs lead to one load.
        messageQueue.offer(0x1)
        handler.removeMessages(0x1)
        handler.sendEmptyMessage(0x1)
    }

    override fun onPause() {
        super.onPause()
        if (shouldReportExposure) {
            reportExposure()
        }
        dataRequested = false
        isVisibleToUser = false
        // Ads are hidden while paused; onResume shows them again and rebinds every row so the
        // change shows.
        adapter.showAds = false
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
        adapter.showAds = true
        adapter.notifyDataSetChanged()
        // Weather loads only when MainActivity.nonLocalNewsOpened is false and it has not already
        // been requested since the last pause.
        if (!MainActivity.nonLocalNewsOpened && !dataRequested) {
            dataRequested = true
            viewModel.loadWeather()
        }
    }

}
