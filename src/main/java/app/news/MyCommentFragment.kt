package app.news

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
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
import ui.binding.RefreshListBinding

class MyCommentFragment() : BaseBindingFragment() {
    /**
     * Shared with the host activity, so the state outlives this fragment's view.
     */
    val viewModel: MyContentCommentViewModel by activityViewModels()

    lateinit var presenter: TipView

    private val repo: ProgressDialogFragment by lazy { ProgressDialogFragment() }

    private val adapter by lazy {
        UserContentAdapter { _, content, type ->
            when (type) {
                UserContentAdapter.ClickType.COMMENT -> {
                    RepliesListActivity.start(
                        requireActivity(),
                        content.newsId,
                        content.commentId
                    )
                }
                // A successful news load fires the news observer, which reloads comments from page
                // 1.
                UserContentAdapter.ClickType.NEWS -> {
                    val newsId = content.newsId
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadNews(newsId)
                    }
                }
                else -> {}
            }
        }
    }

    private val scrollListener by lazy {
        // Loads more only when no pull-to-refresh is running and the last response allowed more
        // pages.
        LoadMoreScrollListener("MyContentCommentFragment", {
            val rb = (binding as RefreshListBinding?)
            // 仅在未处于下拉刷新时加载更多
            if (rb?.refreshLayout?.isRefreshing == false) {
                if (canRefresh) {
                    loadComments(false)
                }
            }
        }).apply { reset() }
    }

    override fun setupViews() {
        (binding as RefreshListBinding?)?.also { rb ->
            rb.refreshLayout.run {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.main_color))
                isRefreshing = true
            }
            // Item animations are off so that replacing or appending pages does not animate rows.
            rb.recyclerView.itemAnimator = null
            rb.recyclerView.addOnScrollListener(scrollListener)
            rb.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), 6f.dpToPx().toInt(), 0))
            rb.recyclerView.adapter = this@MyCommentFragment.adapter
        }
    }

    override fun observeData() {
        (binding as RefreshListBinding?)?.refreshLayout?.setOnRefreshListener {
            viewModel.viewModelScope.launch {
                loadComments(true)
            }
        }

        viewModel.news.observe(this) { result ->
            result.onSuccess {
                loadComments(true)
            }
        }

        viewModel.loading.observe(this) { loading ->
            (binding as RefreshListBinding?)?.refreshLayout?.isRefreshing = loading
        }

        viewModel.userComments.observe(this) { result ->
            (binding as RefreshListBinding?)?.refreshLayout?.isRefreshing = false
            result.onSuccess { wrapper ->
                if (page == 1) {
                    adapter.submitList(wrapper.posts)
                } else {
                    adapter.addData(wrapper.posts)
                }

                // Only a refresh value of 1 allows further load-more calls.
                canRefresh = wrapper.refresh == 1
                // The page changes only when the response carries one; otherwise the same page is
                // requested again.
                this.page = wrapper.page ?: page
            }.onFailure {
                // Load-more failures go to the scroll listener, and the list already shown is
                // kept.
                scrollListener.dataLoadError()
            }
        }

        loadComments(true)
    }

    var canRefresh = true

    private var page = 1

    fun loadComments(refresh: Boolean) {
        if (refresh) {
            (binding as RefreshListBinding?)?.refreshLayout?.run {
                isRefreshing = true
            }

            // A refresh resets the paging state before the page is captured below.
            scrollListener.reset()
            page = 1
        }

        // Captured before the launch, so the coroutine requests the page that was current at call
        // time.
        val currentPage = page
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadUserComments(currentPage)
        }
    }

    override fun createBinding(): ViewBinding {
        return RefreshListBinding.inflate(layoutInflater)
    }

    companion object {
        const val FLAG_DEFAULT = 0
    }
}
