/*
 * Shows the paged comment list for one news item, whose id comes from the launch intent. Pages are
 * requested through the view model on an IO coroutine. Results come back through two LiveData
 * observers: one sets the running comment count, and the other hands each page to
 * updateCommentList. Event-bus subscriptions for added comments, replies, hidden or deleted
 * comments and like changes are matched against the news id before they change the list. init
 * reads the extras and sets up the list, while afterViewBound subscribes and starts the first
 * load.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import zd.ApiServiceHolder
import ui.base.ToolbarBaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import app.reply.CommentListViewModel
import app.reply.CommentRequestLambda
import app.reply.getCommentList
import app.reply.removeComment
import app.reply.updateCommentList
import app.reply.updateNewsCommentCount
import app.reply.CommentPopupHelper
import ui.binding.EmptyStateListBinding
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.api.RequestExecutor
import app.newsfeed2.LoadMoreScrollListener
import app.newsfeed2.NestedCommentAdapter
import app.news.view.TipView
import java.util.HashMap

class CommentListActivity : ToolbarBaseActivity<EmptyStateListBinding>() {

    private val viewModel by viewModels<CommentListViewModel>()

    /**
     * A value of -1 means no news id was supplied, and init then closes the screen before any
     * setup.
     */
    var newsId: Long = -1L

    /**
     * Created lazily the first time the adapter is found empty. After that it is only shown or
     * hidden.
     */
    private var emptyView: TipView? = null

    /**
     * Comes from the launch extra and asks for the comment input to open once the first result
     * arrives.
     */
    private var showSoftKeyboard = false
    /**
     * Guards both places in updateEmptyState that open the comment input, so the popup is opened
     * at most once through that method.
     */
    private var softKeyboardShown = false

    /**
     * Replaced by the server total through ActivityObserver, then moved by one for each local add
     * or remove through updateCommentCount.
     */
    private var commentCount: Int = 0

    /**
     * Lazy, so the listener is first built when init attaches it to the list. Each time it is
     * built it starts from a reset state.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener("followNews") {
            // When the last page has been reached, scrolling to the bottom does nothing, so no
            // request for an empty page is sent.
            if (hasMorePages) {
                loadComments(false)
            }
        }.apply {
            reset()
        }
    }

    /**
     * Only loadComments resets this to 1 on a refresh. Otherwise the current value is sent as the
     * page to fetch.
     */
    var pageNo: Int = 1
    var hasMorePages = true
    val commentAdapter by lazy {
        NestedCommentAdapter(onAction = CommentActionHandler(this))
    }
    var replyComposer: CommentPopupHelper? = null

    override fun init() {
        intent.run {
            newsId = getLongExtra(EXTRA_KEY_NEWS_ID, -1)
            showSoftKeyboard = getBooleanExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, false)
        }
        // getLongExtra returns the -1 default when the extra is absent, so a launch without a news
        // id ends here.
        if (newsId == -1L) {
            finish()
            return
        }
        setToolbarTitle(getString(R.string.App_Comment))
        replyComposer = CommentPopupHelper(this, 2)
        mToolbarBinding.actionRightMainMenu.isVisible = false
        binding.let {
            it.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this@CommentListActivity, R.color.colorAccent))
            // Turned on before the first load so the spinner shows while page one is fetched.
            // ScreenObserver turns it off.
            it.refreshLayout.isRefreshing = true
            // Removing the item animator stops items from animating when the list is updated.
            it.listView.itemAnimator = null
            it.listView.addOnScrollListener(scrollListener)
            it.listView.adapter = commentAdapter
        }
    }

    /**
     * Looks up each required child in turn and records its id in missingId before the lookup. A
     * failure therefore reports the first view that is absent. iv_write must exist but is not
     * passed to the binding.
     */
    override fun createBinding(parent: ViewGroup?): EmptyStateListBinding {
        val view = layoutInflater.inflate(R.layout.activity_comment_list, parent, false)
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.action_write
            val actionWrite = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.action_write)
            if (actionWrite != null) {
                missingId = R.id.content_layout
                val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout)
                if (contentLayout != null) {
                    missingId = R.id.iv_write
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_write) != null) {
                        missingId = R.id.list
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
                        if (list != null) {
                            missingId = R.id.refresh_layout
                            val refreshLayout =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
                            if (refreshLayout != null) {
                                return EmptyStateListBinding(
                                    view as ConstraintLayout,
                                    divider,
                                    actionWrite,
                                    contentLayout,
                                    list,
                                    refreshLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Names the missing view by its resource name rather than its numeric id.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun afterViewBound() {
        viewModel.totalCount.observe(this, ActivityObserver(this))
        viewModel.pageResult.observe(this, ScreenObserver(this))
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: AddCommentEvent ->
            if (event.commentInfo.newId == newsId) {
                // The handler runs on Main.immediate. The insert is still launched in the
                // activity's lifecycle scope, so it is cancelled when the screen is destroyed.
                lifecycleScope.launch {
                    AddCommentCoroutine(this@CommentListActivity, event).invoke()
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, AddReplyEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: AddReplyEvent ->
            if (event.replyInfo.newId == newsId) {
                lifecycleScope.launch {
                    AddReplyCoroutine(this@CommentListActivity, event).invoke()
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, HiddenCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: HiddenCommentEvent ->
            removeComment(event.newsId, event.commentId, event.replyId)
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: DelCommentEvent ->
            removeComment(event.newsId, event.commentId, event.replyId)
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, CommentLikeChangeEvent::class.java.name, Dispatchers.Main.immediate
        ) { event: CommentLikeChangeEvent ->
            if (event.newsId == newsId) {
                lifecycleScope.launch {
                    CommentLikeCoroutine(event, this@CommentListActivity).invoke()
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            loadComments(true)
        }
        binding.contentLayout.setThrottledClickListener {
            replyComposer?.showPopup(
                newsId = newsId
            )
        }
        // The first page is requested as a refresh, which sets pageNo to 1 and resets the scroll
        // listener.
        loadComments(true)
    }

    /**
     * The request is built on the calling thread from the current pageNo. It runs in the view
     * model's scope on the IO dispatcher, and its result reaches ScreenObserver through
     * pageResult.
     */
    fun loadComments(refresh: Boolean) {
        if (refresh) {
            binding.refreshLayout.isRefreshing = true
            scrollListener.reset()
            pageNo = 1
        }
        val params = HashMap<String, String>()
        params["news_id"] = newsId.toString()
        params["page_no"] = pageNo.toString()
        val request = RequestExecutor.request(ApiServiceHolder.service, block = CommentRequestLambda(params))
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getCommentList(newsId, request)
        }
    }

    /**
     * With init the count is replaced by count, so the -1 default only makes sense for the inc
     * cases. For example, starting at 5, inc gives 6, and the next call without inc gives 5 again.
     * Each call posts the new count on the bus, retitles the toolbar and stores the count through
     * the view model.
     */
    fun updateCommentCount(init: Boolean, inc: Boolean, count: Int = -1) {
        if (init) {
            commentCount = count
        } else if (inc) {
            commentCount += 1
        } else {
            commentCount -= 1
        }
        (EventBusHolder.get() as EventBus?)?.post(
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            CommentListActivityUpdateCommentCountEvent(newsId, commentCount)
        )
        setToolbarTitle("${getString(R.string.App_Comment)} $commentCount")
        // Copied into a local value so the IO coroutine stores the count as it was for this call,
        // not a later value of the field.
        val newCount = commentCount
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateNewsCommentCount(newsId, newCount)
        }
    }

    private fun removeComment(
        newsId: Long,
        commentId: Long,
        replyId: Long
    ) {
        if (newsId == this.newsId) {
            lifecycleScope.launch {
                // Calls the two-argument removeComment imported from app.reply, passing the reply
                // id before the comment id.
                removeComment(replyId, commentId)
            }
        }
    }

    /**
     * Called after the list changes. It toggles the list against the empty tip and may open the
     * comment input once, deferred with post to a later main-thread message.
     */
    fun updateEmptyState() {
        if (showSoftKeyboard && !softKeyboardShown) {
            softKeyboardShown = true
            // Opens the comment input that was requested when the screen was started
            binding.root.post { replyComposer?.showPopup(newsId = newsId) }
        }
        if (commentAdapter.itemCount == 0) {
            if (emptyView == null) {
                emptyView = TipView(this).apply {
                    setTipTxt(R.string.be_first_one)
                }.also {
                    it.attachTo(binding.rootView)
                }
                // The empty layout is brought in front so it is drawn above the other children of
                // the root.
                binding.emptyLayout.bringToFront()
            }
            emptyView?.isVisible = true
            binding.listView.isVisible = false
            // Reached only when the list is empty and the popup has not yet been opened, whether
            // or not the launch asked for the keyboard.
            if (!softKeyboardShown) {
                softKeyboardShown = true
                // No comments yet: invite the user to write the first one
                binding.root.post { replyComposer?.showPopup(newsId = newsId) }
            }
        } else {
            emptyView?.isVisible = false
            binding.listView.isVisible = true
        }
    }

    /**
     * A newly posted comment goes to the head of the list, so the list is brought back to the top.
     */
    fun scrollToTargetComment() {
        binding.listView.scrollToPosition(0)
    }

    companion object {
        const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        const val EXTRA_KEY_SHOW_SOFT_KEYBOARD = "extra_key_show_soft_keyboard"

        /**
         * Starting an activity from a context that is not an Activity requires
         * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
         */
        fun start(context: Context, newsId: Long, showSoftKeyboard: Boolean) {
            Intent(context, CommentListActivity::class.java)
                .apply {
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra(EXTRA_KEY_NEWS_ID, newsId)
                    putExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, showSoftKeyboard)
                }
                .also {
                    context.startActivity(it)
                }
        }
    }

    /**
     * Passes each total from the view model to updateCommentCount with init set, which overwrites
     * any locally adjusted count.
     */
    private class ActivityObserver(private val activity: CommentListActivity) : Observer<Int> {
        override fun onChanged(value: Int) {
            activity.apply {
                value?.let {
                    updateCommentCount(true, false, it)
                }
            }
        }
    }

    private class ScreenObserver(private val activity: CommentListActivity) :
        Observer<Pair<Int, List<CommentModel>>?> {
        /**
         * The refresh spinner is stopped for both success and failure. A null result means the
         * load failed: a retry toast is shown and the current list and page state are left
         * unchanged.
         */
        override fun onChanged(result: Pair<Int, List<CommentModel>>?) {
            activity.apply {
                binding.refreshLayout.isRefreshing = false
                if (result == null) {
                    showToast(getString(R.string.try_again_please))
                    return
                }
                // Sets hasMorePages (which gates the scroll listener) and pageNo from the page the
                // server returned; page 1 replaces the list, later pages append to it.
                updateCommentList(this, Pair(result.first, result.second.toMutableList()))
            }
        }
    }
}
