/*
 * Shows the followed-news feed. setupViews wires a NewsFeedAdapter into a swipe-to-refresh list
 * and starts loads through the activity-scoped NewsViewModel. updateList turns a news list into
 * rows with ad slots, an optional followed-media header and a footer. setupViews must run first,
 * since it creates the lateinit adapter that updateList, onPause, onResume and onDestroy use. Bus
 * events are observed on the main thread for the view's lifetime, and follow events queue a
 * refresh through refreshHandler.
 */
package follow

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import app.main.BaseBindingFragment
import java.util.LinkedList
import java.util.Objects
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.NewsViewModel
import ui.home.RecommendMediaLoader
import app.news.view.EmptyView
import ui.binding.FragmentFollowBinding
import ui.binding.LinearListBinding
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.EventBus
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.NewsFeedAdapter

class FollowFragment : BaseBindingFragment<ViewBinding>() {

	companion object {
		const val PAYLOAD_FOLLOW = 1
		const val PAYLOAD_ICON = 5
		/**
		 * Used as the scroll target, as the reset value of the listener's totalDy, and as the
		 * insertion index of the followed-media header.
		 */
		const val ZERO_INDEX = 0
	}

	val viewModel: NewsViewModel by activityViewModels()

	/**
	 * Read by MediaListObserver, which skips filling the media list while this is null; it is
	 * assigned outside this class.
	 */
	@JvmField var emptyStateBinding: LinearListBinding? = null
	@JvmField var loadingView: EmptyView? = null
	lateinit var adapter: NewsFeedAdapter
	@JvmField var page = 1
	var isFirstLaunch = false
	@JvmField var scrollToTopOnLoad: BackToTopScrollListener? = null
	/**
	 * When set, setupViews reuses it instead of reloading, and updateList places it as the first
	 * row.
	 */
	@JvmField var followMedia: NewsModel.FollowMediaItem? = null
	@JvmField var isPaused = false
	var resumeTime = 0L
	/**
	 * The same instance ends every list that updateList submits.
	 */
	var followFooter: NewsModel.ExpandItem = NewsModel.ExpandItem("follow_footer")
	@JvmField val refreshQueue = LinkedList<Int>()
	var shouldReportExposure = true

	@JvmField val refreshHandler: Handler = Handler(Looper.getMainLooper(), FavorRefreshHandler(this))

	override fun createBinding(): ViewBinding {
		val view = layoutInflater.inflate(R.layout.fragment_follow, null, false)
		// Tracks the ID being looked up, so the exception names the first view that is missing; a
		// layout without empty_stub fails with that view's resource name.
		var id = R.id.action_top
		val actionTop = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.action_top)
		if (actionTop != null) {
			id = R.id.empty_stub
			val emptyStub = ViewBindings.findChildViewById<ViewStub>(view, R.id.empty_stub)
			if (emptyStub != null) {
				id = R.id.list_view
				val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_view)
				if (list != null) {
					id = R.id.refresh_layout_list
					val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout_list)
					if (refreshLayout != null) {
						return FragmentFollowBinding(view as ConstraintLayout, actionTop, emptyStub, list, refreshLayout)
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun setupViews() {
		isFirstLaunch = true
		val context = requireContext()
		adapter = NewsFeedAdapter(context, FollowClickHandler(this), FollowImageLoader(this))

		(binding as FragmentFollowBinding?)?.run {
			list.itemAnimator = null
			list.adapter = adapter
			// Built once and kept in a field but added to the list on every setupViews call, so
			// its scroll state outlives view recreation.
			if (scrollToTopOnLoad == null) {
				scrollToTopOnLoad = BackToTopScrollListener(
					"followNews",
					FollowLoadAction(this@FollowFragment),
					actionTop
				).also {
					it.reset()
				}
			}
			scrollToTopOnLoad?.let {
				list.addOnScrollListener(it)
			}
		}

		// A cached followMedia is posted straight to followMediaData; otherwise loadFollowMedia
		// runs on IO in viewModelScope, which belongs to the view model rather than this view.
		if (followMedia != null) {
			viewModel.followMediaData.value = followMedia
		} else {
			val model = viewModel
			model.viewModelScope.launch(Dispatchers.IO) {
				model.loadFollowMedia()
			}
		}
		// The spinner stays on until an observer such as MediaListObserver turns it off.
		viewModel.loadFollowNews(page)
		(binding as FragmentFollowBinding?)?.refreshLayout?.isRefreshing = true
		viewModel.hotWordFollowPair.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
		(binding as FragmentFollowBinding?)?.run {
			actionTop.visibility = View.GONE
			actionTop.alpha = 0f
			refreshLayout.run {
				isRefreshing = true
				setColorSchemeColors(
					ContextCompat.getColor(
						requireContext(),
						R.color.primary_500
					)
				)
				// Pull to refresh reloads the same page number rather than advancing it.
				setOnRefreshListener { viewModel.loadFollowNews(page) }
			}
		}
		(binding as FragmentFollowBinding?)?.run {
			actionTop.setThrottledClickListener { _ ->
				Analytics.logEvent(
					"Back_Top_Click",
					"From",
					"NewsList"
				)
				// Zeroing totalDy keeps the listener's scroll offset in step with the jump to the
				// top.
				list.scrollToPosition(ZERO_INDEX)
				scrollToTopOnLoad?.totalDy = ZERO_INDEX
			}

			emptyStub.setOnInflateListener(BindingInflateListener(this@FollowFragment))

			viewModel.mediaListData.observe(viewLifecycleOwner, MediaListObserver(this@FollowFragment))
			viewModel.headLinesData.observe(viewLifecycleOwner, FavorObserver(this@FollowFragment, 0))
		}

		// Each bus observer below is bound to viewLifecycleOwner, runs on
		// Dispatchers.Main.immediate and launches in the view's lifecycleScope, so its work ends
		// with the view.
		val likeShareObserver: (LikeShareEvent) -> Unit = { event ->
			viewLifecycleOwner.lifecycleScope.launch {
				// Rows are matched by newsId, their news fields changed in place, and rebound with
				// the like_share payload instead of a full rebind.
				adapter.currentList.mapIndexed { index, model ->
					if (model is NewsModel.CommonNewsItem && event.newsId == model.news.newsId) {
						model.news.run {
							likeCount = event.likeCount
							shareCount = event.shareCount
							isLiked = event.isLiked
							isRead = event.isRead
						}
						adapter.notifyItemChanged(index, "like_share")
					}
				}
			}
		}
		(EventBusHolder.get() as EventBus?)?.observeEvent(
			viewLifecycleOwner, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, likeShareObserver
		)

		val addCommentObserver: (AddCommentEvent) -> Unit = { event ->
			viewLifecycleOwner.lifecycleScope.launch {
				applyAddComment(event)
			}
		}
		(EventBusHolder.get() as EventBus?)?.observeEvent(
			viewLifecycleOwner, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, addCommentObserver
		)

		val delCommentObserver: (DelCommentEvent) -> Unit = { event ->
			viewLifecycleOwner.lifecycleScope.launch {
				applyDelComment(event)
			}
		}
		(EventBusHolder.get() as EventBus?)?.observeEvent(
			viewLifecycleOwner, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, delCommentObserver
		)

		val noInterestedObserver: (NoInterestedEvent) -> Unit = { event ->
			viewLifecycleOwner.lifecycleScope.launch {
				applyNoInterested(event)
			}
		}
		(EventBusHolder.get() as EventBus?)?.observeEvent(
			viewLifecycleOwner, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, noInterestedObserver
		)

		val mediaTaskOverObserver: (MediaTaskOverEvent) -> Unit = { event ->
			viewLifecycleOwner.lifecycleScope.launch {
				applyMediaTaskOver(event)
			}
		}
		(EventBusHolder.get() as EventBus?)?.observeEvent(
			viewLifecycleOwner, MediaTaskOverEvent::class.java.name, Dispatchers.Main.immediate, mediaTaskOverObserver
		)
	}

	override fun observeData() {
		// Queues a refresh rather than loading directly, so a burst of follow events collapses
		// into one pending message.
		val followObserver: (FollowEvent) -> Unit = {
			Objects.toString(this)
			triggerRefresh()
		}
		(EventBusHolder.get() as EventBus?)?.observeEvent(
			viewLifecycleOwner, FollowEvent::class.java.name, Dispatchers.Main.immediate, followObserver
		)
	}

	/**
	 * Builds the list from scratch: originList always starts empty, so pos begins at 0. Ads go
	 * before the third news item and then before every third after it; news n0 to n8 give n0, n1,
	 * Follow_First, n2, n3, n4, Follow_1, n5, n6, n7, Follow_2, n8. Two or fewer news items get no
	 * ad.
	 */
	fun updateList(newList: List<NewsModel>) {
		val originList = arrayListOf<NewsModel>().toMutableList()
		val originSize = originList.size
		val newItems = arrayListOf<NewsModel>()
		// position counter also advances for every inserted ad
		var pos = originSize
		for (model in newList) {
			if (pos == 2) {
				newItems.add(NewsModel.AdItem("Follow_First"))
				pos++
			}
			// At pos 6 the counter is bumped to 7 before naming, so the ad is Follow_(7-2)/4,
			// which is Follow_1; at pos 10 it is Follow_2.
			if (pos > 2 && (pos - 2) % 4 == 0) {
				pos++
				newItems.add(NewsModel.AdItem("Follow_${(pos - 2) / 4}"))
			}
			newItems.add(model)
			pos++
		}
		originList.addAll(originSize, newItems)
		// The header goes in after ad positions are counted, so it shifts every row by one without
		// changing the ad spacing.
		followMedia?.let {
			originList.add(ZERO_INDEX, it)
		}
		originList.add(followFooter)
		adapter.submitList(originList)
		// Only the first update after setupViews scrolls to the top.
		if (isFirstLaunch) {
			(binding as FragmentFollowBinding?)?.let {
				it.list.scrollToPosition(0)
			}
			isFirstLaunch = false
		}
	}

	fun reportExposure() {
		Analytics.reportStayTime(
			resumeTime,
			System.currentTimeMillis(),
			"Following"
		)
		scrollToTopOnLoad?.reportShowTimes("Following")
	}

	fun showList(list: List<NewsModel>) {
		this.loadingView?.visibility = View.GONE
		(binding as FragmentFollowBinding?)?.list?.visibility = View.VISIBLE
		emptyStateBinding?.root?.visibility = View.GONE
		updateList(list)
	}

	/** Starts loading the recommended medias on IO; RecommendMediaLoader posts them to mediaListData. */
	fun loadRecommendMedias() {
		viewModel.viewModelScope.launch(Dispatchers.IO) {
			RecommendMediaLoader(viewModel).load()
		}
	}

	/**
	 * Each call adds an entry to refreshQueue, but removing pending message 1 before sending
	 * leaves at most one waiting, so rapid calls before the handler runs lead to a single run.
	 */
	fun triggerRefresh() {
		refreshQueue.offer(1)
		refreshHandler.removeMessages(1)
		refreshHandler.sendEmptyMessage(1)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Relies on setupViews having run, since adapter is lateinit.
		adapter.releaseAds()
	}

	override fun onPause() {
		super.onPause()
		if (shouldReportExposure) {
			reportExposure()
		}
		isPaused = false
		// Ads stay off while paused; onResume turns them back on and rebinds every row.
		adapter.showAds = false
	}

	override fun onResume() {
		super.onResume()
		// Starts the stay-time window that reportExposure closes.
		resumeTime = System.currentTimeMillis()
		adapter.showAds = true
		adapter.notifyDataSetChanged()
	}
}
