/*
 * Shows the current user's content in a swipe-to-refresh RecyclerView, backed by a view model
 * shared with the host activity. observeData registers observers for full news, loading state and
 * the list, then calls refresh(true) for the first page. refresh runs getUserLikeList on the IO
 * dispatcher in the view model's scope. The scroll listener calls refresh(false) unless a refresh
 * is showing or autoRefresh is off. Item clicks either load full news in that same scope or open
 * the replies screen.
 */
package app.news

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.ProgressDialogFragment
import app.main.BaseBindingFragment
import app.news.home.NewsDataObserver
import app.news.util.dpToPx
import app.news.view.TipView
import app.newsfeed2.LoadMoreScrollListener
import app.newsfeed2.UserContentAdapter2
import app.parcel.SignInListener
import decoration.SpacingItemDecoration
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.RefreshListBinding4

// 我的内容列表（Fragment）
class MyContentCommentFragment : BaseBindingFragment<RefreshListBinding4>() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    // 通过 Activity 共享的 ViewModel 获取当前用户的喜欢列表
    val viewModel by activityViewModels<MyContentLikeViewModel>()

    lateinit var binding6: TipView

    // 当前页码（从 1 开始）
    @JvmField var page: Int = 1

    // 是否自动加载下一页：
    // - true：滚动回调且不在刷新时自动触发 refresh(false) 加载更多
    // - false：滚动回调不加载
    @JvmField var autoRefresh = true

    val listModel by lazy { ProgressDialogFragment() }

    // RecyclerView 适配器：
    // - HEAD：type == 3 时走全文新闻加载；其他走回复列表
    // - BOTTOM_BAR_CLICK：走全文新闻加载
    val adapter by lazy {
        UserContentAdapter2 { _, content, clickType ->
            when (clickType) {
                // Content taps with type 3 fetch the full news on IO; any other type opens the
                // replies list for that newsId and commentId.
                UserContentAdapter2.ClickTarget.CONTENT -> {
                    when (content.type) {
                        3 -> {
                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                getFullContentNews(viewModel, content.newsId)
                            }
                        }

                        else -> {
                            // 其他类型进入回复列表
                            RepliesListActivity.start(
                                requireActivity(),
                                content.newsId,
                                content.commentId,
                            )
                        }
                    }
                }

                // News taps always fetch full news, whatever the content type; other click targets
                // are ignored.
                UserContentAdapter2.ClickTarget.NEWS -> {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        getFullContentNews(viewModel, content.newsId)
                    }
                }

                else -> {}
            }
        }
    }

    // 滚动监听器：不在刷新且允许自动加载时加载下一页
    val scrollListener by lazy {
        LoadMoreScrollListener("MyContentLikeFragment") {
            // binding is nullable, so both it and its refresh layout are checked before the
            // spinner state is read and a load starts.
            val bb = binding as? RefreshListBinding4
            val srl: SwipeRefreshLayout? = bb?.refreshLayout
            if (bb != null && srl != null && !srl.isRefreshing && autoRefresh) {
                refresh(false)
            }
        }.apply {
            // 初始化时重置
            reset()
        }
    }


    override fun createBinding() = RefreshListBinding4.inflate(layoutInflater)

    override fun setupViews() {
        binding?.apply {
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(refreshLayout.context, R.color.tag_gray)
            )
            // 首次进入显示刷新状态
            refreshLayout.isRefreshing = true
            recyclerView.itemAnimator = null
            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.addItemDecoration(
                SpacingItemDecoration(requireContext(), 6f.dpToPx().toInt(), 0)
            )
            recyclerView.adapter = adapter
        }
    }

    override fun observeData() {
        // 下拉刷新入口
        binding?.refreshLayout?.setOnRefreshListener(SignInListener(this, 1))

        // 全文新闻获取结果观察
        viewModel.fullNewsLiveData.observe(this, NewsDetailObserver(this))

        // 加载状态观察
        viewModel.loadingLiveData.observe(this, FragmentVisibilityObserver(this))

        // 列表观察
        viewModel.likeListLiveData.observe(this, NewsDataObserver(this, 1))


        refresh(true)
    }


    /**
     * 请求列表数据
     * @param isRefresh true 表示刷新（从第一页开始并重置滚动监听）；false 表示上拉加载更多
     */
    fun refresh(isRefresh: Boolean) {
        if (isRefresh) {
            // 刷新时亮起下拉刷新小圈
            binding?.refreshLayout?.isRefreshing = true
            // 重置滚动监听状态
            scrollListener.reset()
            // Only a full refresh rewinds to page 1 and resets the scroll listener; a load-more
            // call reuses whatever page currently holds.
            page = 1
        }
        val vm = viewModel
        // page is copied before launching, so the coroutine requests the page as it was at call
        // time even if page changes before the coroutine runs.
        val currentPage = page
        vm.viewModelScope.launch(Dispatchers.IO) {
            getUserLikeList(vm, currentPage)
        }
    }
}
