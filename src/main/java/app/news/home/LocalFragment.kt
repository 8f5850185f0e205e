/*
 * Shows the local news feed as a pull-to-refresh list fed by NewsFeedAdapter, with a back-to-top
 * card. A load is requested by queuing a start index and posting message 1 to a main-looper
 * handler. The feed data is observed on the activity-scoped view model's localNewsData.
 * showNewsList builds the rows in this order: an optional weather header, an optional
 * notification-hint row, the news with ads spliced in, and a footer. Event-bus observers patch
 * rows in place for likes, comments and hidden news, and reload the feed when the location
 * changes. Ads are switched on in onResume and off in onPause.
 */
package app.news.home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import app.main.BaseBindingFragment
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.location2.CityLocator
import app.news.util.Analytics
import app.news.util.PermissionUtils
import app.news.util.setThrottledClickListener
import app.news.view.EmptyView
import app.news.view.ErrorView
import ui.home.NewsViewModel
import ui.binding.RefreshCardBinding
import app.newsfeed2.NewsFeedAdapter
import app.newsfeed2.BackToTopScrollListener
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalFragment : BaseBindingFragment<RefreshCardBinding>() {

    /**
     * Created in setupViews and null until then, so the event handlers reach it only through safe
     * calls.
     */
    @JvmField var adapter: NewsFeedAdapter? = null
    @JvmField var emptyView: EmptyView? = null
    @JvmField var loadingView: ErrorView? = null

    /**
     * Holds the scrolled distance in totalDy for the back-to-top card, and the show counts that
     * reportStayDuration sends under "Local".
     */
    @JvmField var exposureTracker: BackToTopScrollListener? = null

    @JvmField var hasNetwork = false
    /**
     * Scoped to the host activity, so its state and weather are shared beyond this fragment's
     * view.
     */
    val viewModel by activityViewModels<NewsViewModel>()
    /**
     * This footer row is appended last by showNewsList; the same instance is reused and its desc
     * is rewritten on every build.
     */
    @JvmField var localExpandItem: NewsModel.ExpandItem = NewsModel.ExpandItem("local_footer")


    /**
     * Each refreshListData call appends its start index here, even when its handler message merges
     * with one that is still pending.
     */
    @JvmField val loadQueue = LinkedList<Int>() //加载队列
    /**
     * Start of the current stay period, reset in onResume; reportStayDuration measures from this
     * time to now.
     */
    var lastRefreshTime = 0L
    var hintPending = false
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null


    companion object {
        const val START_INDEX = 0
    }

    override fun createBinding(): RefreshCardBinding {
        return RefreshCardBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // When an activity started through this launcher returns, the hint row is dropped if
        // notifications are now enabled.
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (PermissionUtils.isNotificationEnabled(requireContext())) {
                    removeHintNotice()
                }
            }

        val adapter = NewsFeedAdapter(
            requireContext(),
            HomeClickHandler(this),
            HomeNewsImageBinder(this)
        )
        this.adapter = adapter
        binding?.run {
            // With no item animator, the payload notifyItemChanged calls redraw rows without
            // change animations.
            list.itemAnimator = null
            list.adapter = adapter

            // Created and reset on every view setup, so it always tracks the current card view.
            exposureTracker =
                BackToTopScrollListener("localNews", HomeRefreshAction(this@LocalFragment), card)
            exposureTracker?.reset()
            exposureTracker?.let { list.addOnScrollListener(it) }
        }

        // Queues the first load from index 0 and shows the spinner.
        refreshListData(START_INDEX)
        binding?.refreshLayout?.isRefreshing = true
        viewModel.localNewsData.observe(viewLifecycleOwner, NewsDataObserver(this, 0))


        binding?.run {
            // The back-to-top card starts hidden and fully transparent.
            card.visibility = View.GONE
            card.alpha = 0f
            refreshLayout.isRefreshing = true
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.color_theme))
            refreshLayout.setOnRefreshListener {
                // A pull-to-refresh closes the current stay period's analytics before reloading
                // from index 0.
                reportStayDuration()
                refreshListData(START_INDEX)
            }
        }
    }

    override fun observeData() {
        binding?.run {
            card.setThrottledClickListener {
                Analytics.logEvent("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                // Resets the tracked scroll distance to match the jump to the top.
                exposureTracker?.totalDy = 0
            }
        }

        //定位切换
        EventBusHolder.get()?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate
        ) { locationEvent: LocationEvent ->
            if (locationEvent.code == 0) {
                // Clears the view model's load time, page token and city name, which belong to the
                // old location, before the reload.
                viewModel.lastLoadTime = 0L
                viewModel.pageToken = ""
                viewModel.cityName = ""
                // The weather is kept per city: the new city's is loaded first, so the header
                // the reload builds shows it.
                lifecycleScope.launch { viewModel.loadWeather().join(); refreshListData(START_INDEX) }
            }
        }
        //手动切换地址回传
        EventBusHolder.get()?.observeEvent(
            this, LocationChooseEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: LocationChooseEvent ->
            CityLocator.applyCity(event.city2, false, true)
        }
        //点赞&取消点赞
        EventBusHolder.get()?.observeEvent(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so the update is cancelled with the view.
                applyLikeShare(event)
            }
        }
        //评论成功
        EventBusHolder.get()?.observeEvent(
            this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                applyAddComment(event)
            }
        }
        //评论删除
        EventBusHolder.get()?.observeEvent(
            this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Subtracts one from the comment count of each matching news row in place and
                // redraws it with the "del_comment" payload.
                adapter?.currentList?.forEachIndexed { position, feed ->
                    if (feed is NewsModel.CommonNewsItem && event.newsId == feed.news.newsId) {
                        feed.news.commentCount -= 1
                        adapter?.notifyItemChanged(position, "del_comment")
                    }
                }
            }
        }
        //不再关注
        EventBusHolder.get()?.observeEvent(
            this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Builds a new list without the matching news rows and submits it in place of the
                // current list.
                val newList = adapter?.currentList?.filterNot {
                    it is NewsModel.CommonNewsItem && it.news.newsId == event.newsId
                }
                adapter?.submitList(newList)
            }
        }
        //详情页隐藏推荐banner
        EventBusHolder.get()?.observeEvent(
            this, DetailNoticeHideEvent::class.java.name, Dispatchers.Main.immediate
        ) { _: DetailNoticeHideEvent ->
            removeHintNotice()
        }


    }



    /**
     * Main-looper handler whose FeedRetryHandler callback receives the what = 1 messages posted by
     * refreshListData; onDestroy removes any that are still pending.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), FeedRetryHandler(this))


    // Ads go at position 3 and then after every four further items
    fun insertAds(
        list: MutableList<NewsModel>,
        newsList: List<NewsModel>,
        indexCount: Int,
    ) {
        // index is the absolute list position the next row will take. Example with one header and
        // eight items: n1 takes 1 and n2 takes 2. At 3 Local_First is added and n3 moves to 4. n4
        // and n5 take 5 and 6. At 7 Local_followup_1 is added and n6 moves to 8. Ads therefore
        // land at 3, 7, 11 and so on.
        var index = indexCount
        val result = ArrayList<NewsModel>()
        newsList.forEach {
            var flag = false
            if (index == 3) {
                result.add(NewsModel.AdItem("Local_First"))
                flag = true
            }
            // (index - 3) / 4 numbers the follow-up ads 1, 2, 3 for positions 7, 11 and 15.
            if (index > 3 && (index - 3) % 4 == 0) {
                result.add(NewsModel.AdItem("Local_followup_${(index - 3) / 4}"))
                flag = true
            }

            // The ad takes the current position, so the item after it moves on by one.
            if (flag) {
                index++
            }

            result.add(it)
            index++
        }
        // index has grown by exactly result.size, so the block is inserted at indexCount.
        // showNewsList passes the list's size, which appends the block after the headers. An empty
        // newsList adds nothing.
        list.addAll(index - result.size, result)
    }

    fun reportStayDuration() {
        Analytics.reportStayTime(lastRefreshTime, System.currentTimeMillis(), "Local")
        exposureTracker?.reportShowTimes("Local")
    }

    fun refreshListData(startIndex: Int) {
        // Every start index is queued, but removing the pending message first leaves a single what
        // = 1 message, so repeated calls before it runs trigger one handler run.
        loadQueue.offer(startIndex)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun addHeaderItems(list: MutableList<NewsModel>) {
        // This is where the hint row goes: 1 after a weather header, else 0.
        var index = 0

        var localNoticeHintShow = false
        try {
            // If the read fails, the error is printed and the flag stays false, so no hint row is
            // added.
            localNoticeHintShow = MMKV.defaultMMKV().decodeBool("local_notice_hint_show", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The weather header needs both a current weather and a non-empty list of extra weather
        // infos.
        if (viewModel.currentWeather != null && viewModel.getExtraWeatherInfos().isNotEmpty()) {
            index = 1
            list.add(0, NewsModel.WeatherHeaderItem(viewModel.currentWeather, viewModel.getExtraWeatherInfos()))
        }
        if (localNoticeHintShow) {
            list.add(index, NewsModel.HintNoticeItem("notice"))
        }
    }

    fun removeHintNotice() {
        // Reached from onResume, the activity-result callback and the detail-notice event; when
        // the fragment is not added, it returns before touching the flag or the list.
        if (!isAdded) {
            return
        }
        try {
            // Clearing the persisted flag keeps addHeaderItems from adding the hint row on later
            // builds.
            MMKV.defaultMMKV().encode("local_notice_hint_show", false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val adapter = adapter
        if (adapter?.itemCount ?: 0 > 0) {
            val list = adapter?.currentList
            val newList = list?.filter { it !is NewsModel.HintNoticeItem }
            // Submits only when a hint row was removed, so an unchanged list is not resubmitted.
            if (list?.size != newList?.size) {
                adapter!!.submitList(newList)
            }
        }
    }

    fun sendRefreshEnd() {
        val event = RefreshEndEvent()
        // Posts under the event's class name, the same key form the observers in observeData use.
        EventBusHolder.get()?.post(
            RefreshEndEvent::class.java.name, event
        )
    }

    fun showNewsList(items: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE

        val newsList = mutableListOf<NewsModel>()

        // Headers go first, and their count is the position from which insertAds counts ad slots.
        addHeaderItems(newsList)
        insertAds(newsList, items, newsList.size)

        var showNoNetworkAdTag = false
        // The list scrolls to the top after this submit only when hasNetwork is true.
        if (hasNetwork) {
            showNoNetworkAdTag = true
        }

        localExpandItem.desc = "local_expand_no_network"
        newsList.add(localExpandItem)

        // The callback runs after the adapter commits the new list, so the scroll applies to the
        // new rows.
        adapter?.submitList(newsList) {
            if (showNoNetworkAdTag) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases ads held by the adapter and drops any pending load message, so the handler does
        // not run after destruction.
        adapter?.releaseAds()
        handler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()
        if (hintPending) {
            reportStayDuration()
        }
        // Ads stay off while paused; onResume turns them back on.
        adapter?.run { showAds = false }
    }

    override fun onResume() {
        super.onResume()
        lastRefreshTime = System.currentTimeMillis()
        adapter?.run { showAds = true }

        // Rebinds every row so the restored showAds flag takes effect.
        adapter?.notifyDataSetChanged()

        val context = context
        // A null context counts as enabled; removeHintNotice then returns early anyway, because
        // the fragment is not added.
        if (context?.let { PermissionUtils.isNotificationEnabled(it) } ?: true) {
            removeHintNotice()
        }
    }
}
