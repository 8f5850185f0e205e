/*
 * Shows a paged list of comments held by the activity-scoped MyContentCommentViewModel, with
 * pull-to-refresh and load-more on scroll. loadComments is the single entry for fetching: a
 * refresh turns on the spinner and resets the scroll listener and page, then UserCommentListLoader
 * runs on the IO dispatcher in the view model's scope. The LiveData observers registered in
 * observeData react to the view model's news, loading and userComments values. Row taps either
 * open the replies screen or load the full news on IO.
 */
package app.news

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.dialog.ProgressDialogFragment
import app.main.BaseBindingFragment
import app.news.util.dpToPx
import app.news.view.TipView
import app.newsfeed2.LoadMoreScrollListener
import app.newsfeed2.UserContentAdapter
import decoration.SpacingItemDecoration
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.RefreshListBinding4
import ui.home.HotNewsObserver
import ui.home.NewsObserver2

class MyCommentFragment() : BaseBindingFragment<RefreshListBinding4>() {
    /**
     * Scoped to the host activity, so this state outlives the fragment's view and is shared with
     * other fragments of that activity asking for the same type.
     */
    val viewModel: MyContentCommentViewModel by activityViewModels()

    lateinit var presenter: TipView

    val repo: ProgressDialogFragment by lazy { ProgressDialogFragment() }

    val adapter by lazy {
        // The tap handler gets the row's content and its ContentType; types other than CONTENT and
        // NEWS are ignored.
        UserContentAdapter { _, content, type ->
            when (type) {
                UserContentAdapter.ContentType.CONTENT -> {
                    RepliesListActivity.start(
                        requireActivity(),
                        content.newsId,
                        content.commentId
                    )
                }
                // A loaded news is opened by the news observer.
                UserContentAdapter.ContentType.NEWS -> {
                    val newsId = content.newsId
                    // Runs in the view model's scope on IO, so the load goes on even if this
                    // fragment is destroyed; nothing is returned here.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        FullNewsLoader(viewModel, newsId)()
                    }
                }
                else -> {}
            }
        }
    }

    private val scrollListener by lazy {
        LoadMoreScrollListener("MyContentCommentFragment", {
            // Once the view is destroyed, rb is null and the comparison below is false, so no more
            // pages are requested.
            val rb = binding
            // 仅在未处于下拉刷新时加载更多
            if (rb?.refreshLayout?.isRefreshing == false) {
                if (canRefresh) {
                    loadComments(false)
                }
            }
        }).apply { reset() }
    }

    override fun setupViews() {
        binding?.also { rb ->
            rb.refreshLayout.run {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.main_color))
                // The spinner shows from the start; loadComments(true) turns it on again for each
                // refresh.
                isRefreshing = true
            }
            rb.recyclerView.itemAnimator = null
            rb.recyclerView.addOnScrollListener(scrollListener)
            rb.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), 6f.dpToPx().toInt(), 0))
            rb.recyclerView.adapter = this@MyCommentFragment.adapter
        }
    }

    override fun observeData() {
        // Swipe-to-refresh starts again from page 1 through loadComments(true).
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.viewModelScope.launch {
                loadComments(true)
            }
        }

        viewModel.news.observe(this, SwitchingObserver(this, 0))

        viewModel.loading.observe(this, HotNewsObserver(this, 1))

        // The page, the rows and the empty tip follow each result.
        viewModel.userComments.observe(this, NewsObserver2(this, 2))

        // The first load is a refresh, so the page and the scroll listener start out reset.
        loadComments(true)
    }

    @JvmField var canRefresh = true

    /**
     * Page handed to UserCommentListLoader; within this class it is only reset to 1, on refresh.
     */
    @JvmField var page = 1

    fun loadComments(refresh: Boolean) {
        if (refresh) {
            binding?.refreshLayout?.run {
                isRefreshing = true
            }

            // Reset together with page, so load-more tracking starts over from the first page.
            scrollListener.reset()
            page = 1
        }

        // Read on the calling thread before launching, so the IO coroutine uses the page value at
        // call time even if page changes before it runs.
        val currentPage = page
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            UserCommentListLoader(viewModel, currentPage)()
        }
    }

    override fun createBinding(): RefreshListBinding4 {
        return RefreshListBinding4.inflate(layoutInflater)
    }

    companion object {
        const val FLAG_DEFAULT = 0
    }
}
