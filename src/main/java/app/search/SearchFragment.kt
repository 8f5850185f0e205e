package app.search

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.main.BaseBindingFragment
import app.news.util.dpToPx
import app.news.util.isRapidRepeat
import app.news.util.isRepeatWithin101ms
import app.news.util.loadNewsImage
import app.news.view.EmptyView
import app.news.view.SearchBar
import app.news.view.StringListener
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.SearchNewsAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import decoration.SpacingItemDecoration
import newsdetail.NewsDetailNavigator
import ui.binding.RecyclerRefreshFrameBinding
import java.util.LinkedList

/**
 * Shows results for the activity's selected search key. The view model is shared with the
 * activity, so a key chosen there drives this list.
 */
class SearchFragment : BaseBindingFragment<RecyclerRefreshFrameBinding>() {
    val viewModel: SearchViewModel by activityViewModels()

    private lateinit var mAdapter: SearchNewsAdapter
    private var scrollLoader: BackToTopScrollListener? = null
    @JvmField
    var emptyView: EmptyView? = null
    @JvmField
    var recommendView: SearchBar? = null
    @JvmField
    var hasPendingRefresh = false
    @JvmField
    var isAttached = false
    override fun createBinding() = RecyclerRefreshFrameBinding.inflate(layoutInflater)
    @JvmField
    var query = ""

    override fun setupViews() {
        mAdapter = SearchNewsAdapter(requireContext(), { _, any, index ->
            if (!isRapidRepeat()) {
                when (index) {
                    0 -> {
                        val news = any as News
                        // Marks the item as read before opening it.
                        news.isRead = 1
                        if (activity is SearchActivity) {
                            val search = viewModel.selectedKey.value
                            // Detail opens only when a non-empty search key is selected.
                            if (!search.isNullOrEmpty()) {
                                NewsDetailNavigator.openDetail(
                                    requireActivity(),
                                    news.id,
                                    news.newsId,
                                    5,
                                    search,
                                    "Search"
                                )
                            }
                        }
                    }
                }
            }
        }, { view, data, index ->
            when (index) {
                // Image slot of a news item
                6 -> if (data is News && view is ShapeableImageView) {
                    loadNewsImage(data, view, lifecycleScope, R.drawable.detail_pic_defult)
                }
            }
        })

        binding?.recyclerView?.apply {
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    0.5f.dpToPx().toInt(),
                    ContextCompat.getColor(requireContext(), R.color.line_color)
                ).apply {
                    insetStart = 16f.dpToPx().toInt()
                    insetEnd = 16f.dpToPx().toInt()
                }
            )
            adapter = mAdapter
            (scrollLoader ?: BackToTopScrollListener(
                "searchNews",
                {
                    // Ignores load-more calls within 101 ms of the last one. false appends a page
                    // to the current query.
                    if (!isRepeatWithin101ms()) {
                        viewModel.searchNews(query, false)
                    }
                },
                null
            ).also {
                scrollLoader = it
                it.reset()
            }).let {
                addOnScrollListener(it)
            }
        }

        binding?.refreshLayout?.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primaryColor1))
            setOnRefreshListener {
                // Pull-to-refresh reloads the current query from the start.
                viewModel.searchNews(query, true)
            }
        }
    }

    override fun observeData() {
        // Key changes go through the queue rather than calling search directly, so bursts of
        // changes collapse.
        viewModel.selectedKey.observe(this) {
            scheduleUpdate()
        }

        viewModel.loading.observe(this) {
            // The spinner reflects refresh loads only, not load-more.
            binding?.refreshLayout?.isRefreshing = viewModel.isRefreshLoading
        }

        viewModel.searchResults.observe(this) { data ->
            data?.also { result ->
                val isRefreshed = viewModel.hasRefreshed
                // An empty result before any refresh is not shown. It triggers a refresh instead.
                val isNeedRefresh = result.news.isNullOrEmpty() && !isRefreshed
                if (!isNeedRefresh) {
                    viewModel.hasRefreshed = true
                }

                // A load-more error skips the retry, so the empty result reaches the adapter.
                if (result.news.isNullOrEmpty() && !viewModel.loadMoreError
                    && !isRefreshed
                ) {
                    viewModel.searchNews(query, true)
                } else {
                    viewModel.hasRefreshed = false
                    mAdapter.submitList(result.news)
                }

                // Every result records the query. An empty query leaves stored history unchanged.
                viewModel.addSearchHistory(query)
            }
        }
    }

    /**
     * Touched only on the main looper, by scheduleUpdate and the handler.
     */
    private val messageQueue = LinkedList<Int>()

    // Collapses queued update requests into a single search run
    private val handler = Handler(Looper.getMainLooper()) {
        // Drains every queued request. Three key changes before this runs give one search.
        when (it.what) {
            1 -> {
                var hasUpdate = false
                while (messageQueue.isNotEmpty()) {
                    if (messageQueue.poll() == 1) {
                        hasUpdate = true
                    }
                }
                if (hasUpdate) {
                    hasPendingRefresh = true
                    // Stops any fling before the new query replaces the list.
                    binding?.recyclerView?.stopScroll()
                    // Snapshot of the key. Load-more and refresh reuse it until the next update.
                    query = viewModel.selectedKey.value.orEmpty()
                    viewModel.searchNews(query, true)
                }
            }
        }
        // true marks the message as handled.
        true
    }

    fun scheduleUpdate() {
        messageQueue.offer(1)
        // Leaves at most one pending message in the queue.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun showEmptyView(show: Boolean) {
        if (show) {
            (emptyView ?: EmptyView(requireContext()).also {
                emptyView = it
                it.attachTo(binding?.rootView)
            }).apply {
                setActionListener {
                    viewModel.retry()
                }
                visibility = View.VISIBLE
            }
            binding?.recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    fun showRecommend(show: Boolean) {
        if (show) {
            (recommendView ?: SearchBar(requireContext()).also {
                recommendView = it
                it.attachWithListener(binding?.rootView, object : StringListener {
                    override fun onTextSubmitted(recommendMedia: String) {
                        viewModel.submitRecommend(recommendMedia)
                    }
                })
            }).apply {
                // The recommend bar stays hidden while the empty view is showing.
                visibility = if (emptyView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        } else {
            recommendView?.visibility = View.GONE
        }
        // Prefills the current query whenever the bar exists, even when hiding it.
        recommendView?.setDefaultInput(query)
    }
}
