/*
 * Shows one topic's news in a refreshable list with ads mixed in. init() reads the creation time
 * and news id from the intent built by start(). It asks NewsViewModel for the first page and wires
 * the adapter, the scroll paginator and the refresh gesture. viewModel.localNewsData is observed
 * by a NewsLiveDataObserver, and showNewsList turns a news list into adapter rows. Load-more
 * requests pass through the pendingLoads queue and message 1 on a main-looper Handler. Event-bus
 * observers keep shown rows in step with likes, shares, comments and not-interested picks.
 */
package com.telrenia.android.localnews.ui.topic

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsManager
import app.main.NewsLiveDataObserver
import app.news.util.runLayoutAnimation
import app.news.view.EmptyView
import app.news.view.TipView
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.NewsFeedAdapter
import app.topic.TopicItemActionCallback
import app.topic.TopicItemClickCallback
import app.topic.TopicLoadMoreCallback
import app.topic.TopicMessageHandler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.NewsBaseActivity
import ui.binding.FragmentFeedBinding
import ui.home.NewsViewModel
import java.util.LinkedList

class TopicActivity : NewsBaseActivity<FragmentFeedBinding>() {

    companion object Launcher {
        /**
         * init() reads both extras: creatTime becomes the view model's maxCreateTime and newsId
         * picks the row to locate.
         */
        fun start(context: Context, creatTime: Long, newsId: Long) {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("key_creat_time", creatTime)
            intent.putExtra("key_news_id", newsId)
            context.startActivity(intent)
        }
    }

    @JvmField var loadingView: EmptyView? = null
    @JvmField var errorView: TipView? = null
    @JvmField var paginator: BackToTopScrollListener? = null
    @JvmField var loading = false
    @JvmField var adapter: NewsFeedAdapter? = null
    /**
     * Set by showNewsList to the row index whose news id equals newsId; it keeps its previous
     * value when no row matches.
     */
    @JvmField var targetPosition: Int = 0
    @JvmField var newsId: Long = 0
    @JvmField val viewModel = NewsViewModel()
    @JvmField var pageNumber = 1
    /**
     * The same footer row object ends every list built by showNewsList.
     */
    @JvmField var bottomItem = NewsModel.BottomItem("")

    /**
     * Inserts newsList at index newsCount, putting Topic_First at firstAdPosition and a numbered
     * follow-up ad every adInterval slots after it, with ad slots counted in the index. For an
     * empty receiver and newsCount 0: news at 0 to 2, Topic_First at 3, news at 4 to 6,
     * Topic_followup_1 at 7, then Topic_followup_2 at 11.
     */
    fun MutableList<NewsModel>.insertAds(
        newsList: List<NewsModel>,
        newsCount: Int
    ) {
        val mixedList = mutableListOf<NewsModel>()
        // A HintHeadItem at the front of the receiver moves the first ad one place down, from 3 to
        // 4.
        val firstAdPosition = (if (this.isNotEmpty() && this[0] is NewsModel.HintHeadItem) 1 else 0) + 3
        val adInterval = 4
        var index = newsCount
        newsList.forEach {
            if (index == firstAdPosition) {
                mixedList.add(NewsModel.AdItem("Topic_First"))
                index++
            }
            if (index > firstAdPosition && (index - firstAdPosition) % adInterval == 0) {
                ++index
                mixedList.add(NewsModel.AdItem("Topic_followup_${(index - firstAdPosition) / adInterval}"))
            }
            mixedList.add(it)
            index++
        }
        this.addAll(newsCount, mixedList)
    }

    fun showNewsList(newsList: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        // The list starts empty, so ads are placed from position 0 with no hint header.
        val adList = mutableListOf<NewsModel>().also {
            it.insertAds(newsList, it.size)

            // find target position
            if (newsId != 0L) {
                // Scans the list with ads included, so targetPosition is an adapter row index; if
                // several rows match, the last one wins.
                it.forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.CommonNewsItem && newsId == newsModel.news.newsId) {
                        targetPosition = index
                    }
                }
            }
            it.add(bottomItem)
        }

        // The row before the footer is marked last only when it is a news item; an ad in that
        // place leaves no item of this list marked.
        if (adList.size > 1 && adList[adList.size - 2] is NewsModel.CommonNewsItem) {
            (adList[adList.size - 2] as NewsModel.CommonNewsItem).news.isLast = true
        }

        runLayoutAnimation(binding.list, 0)

        adapter?.submitList(adList)
    }

    @JvmField val pendingLoads = LinkedList<Int>()
    @JvmField val handler = Handler(Looper.getMainLooper(), TopicMessageHandler(this))

    /**
     * Runs only when the paginator has not already sent a refresh; every call queues an entry, but
     * any waiting message 1 is removed before a new one is sent, so quick repeats merge into one
     * handler message.
     */
    fun requestLoadMore() {
        if (paginator?.alreadyRefreshEventSend == false) {
            pendingLoads.offer(1)
            handler.removeMessages(1)
            handler.sendEmptyMessage(1)
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Topic))

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        newsId = intent.getLongExtra("key_news_id", 0L)

        // Defaults to the current time when the extra is absent.
        viewModel.maxCreateTime =
            intent.getLongExtra("key_creat_time", System.currentTimeMillis())

        // The first page is requested before the observer is attached; LiveData hands its latest
        // value to a new observer, so an early result still arrives.
        viewModel.getTopicNewsList(pageNumber)

        adapter = NewsFeedAdapter(
            this,
            TopicItemClickCallback(this),
            TopicItemActionCallback(this)
        )
        binding.list.run {
            // With no item animator, the in-place notifyItemChanged calls from the event observers
            // redraw rows without animation.
            itemAnimator = null
            adapter = this@TopicActivity.adapter
        }
        // The paginator is built and reset only when none exists yet, but it is added as a scroll
        // listener on each init() call.
        if (paginator == null) {
            paginator = BackToTopScrollListener("topicNews", TopicLoadMoreCallback(this), null)
            paginator?.reset()
        }
        paginator?.let {
            binding.list.addOnScrollListener(it)
        }
        binding.refresh.isRefreshing = true
        viewModel.localNewsData.observe(
            this,
            NewsLiveDataObserver(this, 1)
        )
        binding.refresh.apply {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(applicationContext, R.color.main_purple))

            // Pull to refresh asks for more through requestLoadMore instead of reloading page 1.
            setOnRefreshListener { requestLoadMore() }
        }

        if (!TextUtils.isEmpty("Toptic_Show")) {
            AnalyticsManager.instance.submitRawEvent("Toptic_Show", null)
            val appHelper = NewsApplication.appHelper
            appHelper.getApplication()
            if (!TextUtils.isEmpty("Toptic_Show")) {
                android.support.v4.media.a_2.c(appHelper, "Toptic_Show", null)
            }
        }
    }

    override fun createBinding(viewGroup: ViewGroup?) =
        FragmentFeedBinding.inflate(layoutInflater, viewGroup, false)

    /**
     * Each observer is registered with this activity as owner and runs on
     * Dispatchers.Main.immediate.
     */
    override fun afterViewBound() {
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: LikeShareEvent ->
            adapter?.let {
                val list = mutableListOf<NewsModel>().apply {
                    it.currentList.forEachIndexed { index, newsModel ->
                        if (newsModel is NewsModel.CommonNewsItem && event.newsId == newsModel.news.newsId) {
                            // The model is changed in place and only that row is redrawn; the
                            // adapter's list itself is not replaced.
                            newsModel.news.likeCount = event.likeCount
                            newsModel.news.shareCount = event.shareCount
                            newsModel.news.isLiked = event.isLiked
                            newsModel.news.isRead = event.isRead
                            adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: AddCommentEvent ->
            lifecycleScope.launch {
                // The updater changes the rows in place and redraws them, so it runs on the main
                // thread.
                AddCommentUpdater(this@TopicActivity, event).update()
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: DelCommentEvent ->
            lifecycleScope.launch {
                // The updater changes the rows in place and redraws them, so it runs on the main
                // thread.
                DelCommentUpdater(this@TopicActivity, event).update()
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: NoInterestedEvent ->
            val list = mutableListOf<NewsModel>()
            // Builds a new list without the news rows matching the event's id, keeping ads and all
            // other rows, and submits it so the adapter applies the removal.
            adapter?.currentList?.forEach {
                if (it is NewsModel.CommonNewsItem) {
                    if (event.newsId != it.news.newsId) {
                        list.add(it)
                    }
                } else {
                    list.add(it)
                }
            }
            adapter?.submitList(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ads held by the adapter are released when the screen is destroyed.
        adapter?.releaseAds()
    }

}
