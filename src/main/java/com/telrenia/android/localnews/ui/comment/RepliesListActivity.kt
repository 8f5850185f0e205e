/*
 * Shows one top-level comment with its replies in pages, and lets the user reply to it, like it,
 * and delete or report it. A load request goes through RepliesListModel, and the observer on its
 * replies data rebuilds or extends the adapter's items. That same observer then moves page on to
 * the next page number, so the observer owns paging after the first load. Event bus messages about
 * added, hidden, deleted or liked comments either insert a reply in place or reload from page 1.
 * On back, the screen returns the comment id and whether it was empty to its caller.
 */
package com.telrenia.android.localnews.ui.comment

import app.analytics2.AnalyticsManager
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.NewsBaseActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.util2.CoroutineUtils
import ui.binding.LottieListBinding
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.newsfeed2.CommentAdapter
import app.newsfeed2.LoadMoreScrollListener
import app.reply.CommentLikeHelper
import app.reply.CommentPopupHelper
import app.reply.RepliesListModel
import app.news.util.setThrottledClickListener
import app.news.view.TipView

class RepliesListActivity :
    NewsBaseActivity<LottieListBinding>() {

    /**
     * Holds the loaded replies; afterViewBound observes it, and loadReplies only asks it for data.
     */
    internal val viewModel by viewModels<RepliesListModel>()
    var newsId: Long = -1L
    var commentId: Long = -1L
    var comment: Comment? = null
    /**
     * Holds the page number of the next request. It starts at 1, a refresh resets it to 1, and
     * after each result it becomes that result's nextPageNo.
     */
    var page = 1
    /**
     * Set after each result; it is true when the result points to a page other than the one just
     * loaded.
     */
    var hasMore = true
    /**
     * Built lazily so it exists before init attaches it to the recycler view; onComplete is called
     * after each result so the next load-more can fire.
     */
    private val paginationListener by lazy {
        LoadMoreScrollListener("RepliesListActivity", RepliesRefreshAction(this)).apply { reset() }
    }
    internal val adapter by lazy {
        CommentAdapter(ReplyItemClickHandler(this))
    }
    var emptyView: TipView? = null
    var replyComposer: CommentPopupHelper? = null

    /**
     * A refresh shows the spinner and resets paging before the request, so the observer sees page
     * 1 and clears the old items. A load-more keeps the current page, which already points at the
     * next page.
     */
    fun loadReplies(refresh: Boolean) {
        if (refresh) {
            binding.swipeRefresh.isRefreshing = true
            paginationListener.reset()
            page = 1
        }
        viewModel.loadReplies(newsId, commentId, page, isFromRemind)
    }

    var isFromRemind: Boolean = false

    /**
     * Submits the Comment_Showmore_Click analytics event, reads the ids from the intent, and then
     * sets up the list, the spinner and the header controls.
     */
    override fun init() {
        if (!TextUtils.isEmpty("Comment_Showmore_Click")) {
            AnalyticsManager.instance.submitRawEvent("Comment_Showmore_Click", null)
            val app = NewsApplication.Companion
            app.getContext()
            if (!TextUtils.isEmpty("Comment_Showmore_Click")) {
                android.support.v4.media.a_2.c(app, "Comment_Showmore_Click", null)
            }
        }
        val intent = intent
        newsId = intent.getLongExtra(EXTRA_KEY_NEWS_ID, -1L)
        commentId = intent.getLongExtra(EXTRA_KEY_COMMENT_ID, -1L)
        isFromRemind = intent.getBooleanExtra(EXTRA_KEY_IS_FROM_REMIND, false)
        // Both ids default to -1 when the extra is absent, and the screen cannot load anything
        // without them, so it closes right away.
        if (newsId == -1L || commentId == -1L) {
            finish()
            return
        }
        setToolbarTitle(getString(R.string.App_Comment_Reply))
        replyComposer = CommentPopupHelper(this, 2)
        mToolbarBinding.actionRightMainMenu.isVisible = false

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.secondary_color_day_night))
        binding.swipeRefresh.isRefreshing = true
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnScrollListener(paginationListener)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    val lb = binding
                    // Once the top comment scrolls away, show it collapsed in the header
                    if (lm.findFirstVisibleItemPosition() != 0) {
                        // Only the change from hidden to visible resets the header text to 2
                        // lines. Later scrolls leave alone a header that the user has expanded.
                        if (lb.progressContainer.visibility != View.VISIBLE) {
                            lb.progressContainer.visibility = View.VISIBLE
                            lb.includedLayout.badgeText.maxLines = 2
                            binding.actionButton.setImageResource(R.drawable.news_collapse)
                        }
                    } else {
                        lb.progressContainer.visibility = View.GONE
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter
        // Toggles the header comment between 2 lines with the collapse icon and unlimited lines
        // with the expand icon; Int.MAX_VALUE is what marks the expanded state.
        binding.actionButton.setThrottledClickListener {
            val lb = binding
            if (lb.includedLayout.badgeText.maxLines == Int.MAX_VALUE) {
                lb.includedLayout.badgeText.maxLines = 2
                binding.actionButton.setImageResource(R.drawable.news_collapse)
            } else {
                lb.includedLayout.badgeText.maxLines = Int.MAX_VALUE
                binding.actionButton.setImageResource(R.drawable.news_expand)
            }
        }
    }

    /**
     * A null emptyView counts as not empty, so RESULT_KEY_IS_EMPTY is only true when the view
     * exists and is visible.
     */
    override fun onBackPressed() {
        val intent = Intent()
        if (emptyView?.isVisible == true) {
            intent.putExtra(RESULT_KEY_IS_EMPTY, true)
        } else {
            intent.putExtra(RESULT_KEY_IS_EMPTY, false)
        }
        intent.putExtra(RESULT_KEY_COMMENT_ID, commentId)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun createBinding(parent: ViewGroup?): LottieListBinding =
        LottieListBinding.inflate(layoutInflater, parent, false)

    override fun afterViewBound() {
        viewModel.replies.observe(this) { result ->
            if (page == 1) {
                adapter.items.clear()
                result.comment?.let {
                    comment = it
                    adapter.items.add(CommentModel.CommentMain(it))
                    updateLikeState(it)
                }
            }
            result.list?.let { list ->
                adapter.items.addAll(list.map { CommentModel.CommentSecondary(it) })
            }
            adapter.notifyDataSetChanged()
            binding.swipeRefresh.isRefreshing = false
            paginationListener.onComplete()
            // Example: page 1 returns nextPageNo 2, so hasMore is true and page becomes 2; if page
            // 2 then returns nextPageNo 2, hasMore turns false and page stays 2.
            hasMore = page != result.nextPageNo
            // The next load-more asks for the page after this one
            page = result.nextPageNo
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent<Any>(this, AddReplyEvent::class.java.name, Dispatchers.Main.immediate, {
            // The cast relies on this observer being registered only under AddReplyEvent's class
            // name.
            val event = it as AddReplyEvent
            // Only a reply to this comment counts, and only once the list holds the top comment
            if (event.replyInfo.commentId != commentId || adapter.items.isEmpty()) return@observeEvent
            // New replies go right below the top comment
            adapter.items.add(1, CommentModel.CommentSecondary(event.replyInfo))
            adapter.notifyDataSetChanged()
        })

        (EventBusHolder.get() as EventBus?)?.observeEvent<Any>(this, HiddenCommentEvent::class.java.name, Dispatchers.Main.immediate, {
            val event = it as HiddenCommentEvent
            // The other three events are handled in a lifecycle coroutine and end in a full reload
            // from page 1, not an in-place edit.
            CoroutineUtils.getLifecycleScope(this).launch {
                handleHiddenCommentEvent(event)
            }
        })

        (EventBusHolder.get() as EventBus?)?.observeEvent<Any>(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, {
            val event = it as DelCommentEvent
            CoroutineUtils.getLifecycleScope(this).launch {
                handleDelCommentEvent(event)
            }
        })

        (EventBusHolder.get() as EventBus?)?.observeEvent<Any>(this, CommentLikeChangeEvent::class.java.name, Dispatchers.Main.immediate, {
            val event = it as CommentLikeChangeEvent
            CoroutineUtils.getLifecycleScope(this).launch {
                handleLikeChangeEvent(event)
            }
        })

        // The like button is disabled while the animation plays, and this listener enables it
        // again and hides the animation once it ends.
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                binding.actionLike.isEnabled = true
                binding.lottieView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        binding.swipeRefresh.setOnRefreshListener {
            loadReplies(true)
        }
        // Replies from the bottom bar target the top comment itself; nothing happens until the
        // first result has set comment.
        binding.actionWrite.setThrottledClickListener {
            val comment = comment ?: return@setThrottledClickListener
            replyComposer?.let {
                it.showPopup(
                    newsId,
                    commentId,
                    comment.content,
                    comment.userName
                )
            }
        }
        binding.actionLike.setThrottledClickListener {
            val comment = comment ?: return@setThrottledClickListener
            // The animation plays only when the click turns a like on, so unliking changes the
            // state without any animation.
            if (!comment.isLike()) {
                binding.lottieView.visibility = View.VISIBLE
                binding.lottieView.playAnimation()
                binding.actionLike.isEnabled = false
            }
            // The icon and count here are not changed directly; they are refreshed when a
            // CommentLikeChangeEvent for this news arrives and the list reloads.
            CommentLikeHelper.updateCommentLikeStatus(comment, !comment.isLike())
        }
        // Before the first load, comment is null, so the menu falls back to the report dialog. The
        // dialog gets reply id 0L so it acts on the top comment.
        binding.actionMenu.setThrottledClickListener {
            if (comment?.isSelf == 1) {
                DelCommentDialog(newsId, commentId, 0L).showDialog(supportFragmentManager)
            } else {
                ReportCommentDialog(newsId, commentId, 0L).showDialog(supportFragmentManager)
            }
        }
        loadReplies(true)
    }

    /**
     * Events for other news items are ignored; a match reloads from page 1 instead of patching the
     * list.
     */
    private fun handleHiddenCommentEvent(event: HiddenCommentEvent) {
        if (event.newsId != newsId) {
            return
        }
        loadReplies(true)
    }

    private fun handleDelCommentEvent(event: DelCommentEvent) {
        if (event.newsId != newsId) {
            return
        }
        loadReplies(true)
    }

    private fun handleLikeChangeEvent(event: CommentLikeChangeEvent) {
        if (event.newsId != newsId) {
            return
        }
        loadReplies(true)
    }

    /**
     * Shows the top comment's like state on backButton and its like count on titleView, and hides
     * the count when it is 0.
     */
    internal fun updateLikeState(comment: Comment) {
        binding.backButton.setImageResource(
            if (comment.isLike()) {
                R.drawable.reply_liked
            } else {
                R.drawable.reply_unlike
            }
        )
        binding.titleView.text = com.facebook.internal.g_2.i(comment.likeCount)
        binding.titleView.isGone = comment.likeCount == 0
    }


    companion object Navigator {
        private const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        private const val EXTRA_KEY_COMMENT_ID = "extra_key_comment_id"
        private const val EXTRA_KEY_IS_FROM_REMIND = "extra_key_is_from_remind"
        const val RESULT_KEY_IS_EMPTY = "result_key_is_empty"
        const val RESULT_KEY_COMMENT_ID = "result_key_comment_id"

        fun buildIntent(
            context: Context,
            newsId: Long,
            commentId: Long,
            isFromRemind: Boolean
        ) = Intent(context, RepliesListActivity::class.java).apply {
            // Android needs the NEW_TASK flag to start an activity from a context that is not an
            // Activity, such as an application context.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            putExtra(EXTRA_KEY_NEWS_ID, newsId)
            putExtra(EXTRA_KEY_COMMENT_ID, commentId)
            putExtra(EXTRA_KEY_IS_FROM_REMIND, isFromRemind)
        }

        /**
         * Always passes isFromRemind false; callers that need true must use buildIntent directly.
         */
        fun start(context: Context, newsId: Long, commentId: Long) {
            context.startActivity(
                buildIntent(
                    context,
                    newsId,
                    commentId,
                    false
                )
            )
        }
    }
}
