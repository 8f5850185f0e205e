/*
 * Shows the favor list as a paged RecyclerView and lets an item be removed with an undo.
 * viewModel.favorList feeds the adapter. loadFavor(true) runs on start, on pull-to-refresh, on a
 * LanteTixEvent with from 1 and on revoke, while scrolling near the end calls loadFavor(false). A
 * removal chosen in FavoriteNewsDialog drops the item from the list at once and parks it in
 * pendingNews. flushPendingNews commits it through LanteTixToggleCoroutine when the next removal
 * arrives or on onStop. The revoke button drops the parked item, cancels favorJob and reloads.
 */
package com.telrenia.android.localnews.ui.me.favor

import app.news.adapter.LanteTixAdapter
import app.analytics2.AnalyticsManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ui.base.NewsBaseActivity
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LanteTixEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.LanteTix
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import ui.binding.RefreshListBinding2
import app.dialog.FavoriteNewsDialog
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.news.util.isRapidRepeat
import app.news.util.loadNewsImage
import app.news.util.setThrottledClickListener
import lantetix.LanteTixRevokeHideJob
import lantetix.LanteTixToggleCoroutine
import lantetix.LanteTixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.newsfeed2.LoadMoreScrollListener
import newsdetail.NewsDetailNavigator
import app.news.view.EmptyView
import app.news.view.TipView

class LanteTixActivity : NewsBaseActivity<RefreshListBinding2>() {

    companion object {
        const val DEFAULT_FROM = 0
    }

    /**
     * Activity-scoped, so it survives configuration changes; its viewModelScope is the fallback
     * scope in flushPendingNews.
     */
    val viewModel: LanteTixViewModel by viewModels()
    @JvmField
    var adapter: LanteTixAdapter? = null
    @JvmField
    var emptyView: TipView? = null
    @JvmField
    var pagingListener: LoadMoreScrollListener? = null
    @JvmField
    var loadingView: EmptyView? = null
    private var actionDialog: FavoriteNewsDialog? = null

    /**
     * News whose favor removal is not yet committed and can still be revoked.
     */
    private var pendingNews: News? = null

    /**
     * Runs LanteTixRevokeHideJob for the latest removal; a new removal cancels it while it is
     * still active.
     */
    private var syncJob: Job? = null

    /**
     * Holds the last commit launched by flushPendingNews; revoke cancels it, which does nothing
     * once it has finished.
     */
    private var favorJob: Job? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // With no item animator, each submitList swaps rows without change animations.
        binding.listView.itemAnimator = null
        binding.refreshLayout.apply {
            setColorSchemeColors(androidx.core.content.ContextCompat.getColor(this@LanteTixActivity, R.color.brand_color))
            // The spinner stays on until favorList first emits.
            isRefreshing = true
        }

        // The first callback routes by type: 0 opens news detail, 9 opens the media page and 11
        // opens the action dialog. Any other code, or a payload that is not a LanteTix.Item, is
        // ignored.
        adapter = LanteTixAdapter(this, { _, any, type ->
            when (type) {
                0 -> {
                    if (any is LanteTix.Item) {
                        val news = any.news
                        NewsDetailNavigator.openDetail(
                            this,
                            news.id,
                            news.newsId,
                            null,
                            null,
                            "Favor"
                        )
                    }
                }

                9 -> {
                    if (any is LanteTix.Item) {
                        any.news.let { news ->
                            MediaDetailActivity.start(
                                this,
                                news.mediaId,
                                news.mediaName,
                                news.mediaIconUrl,
                                news.mediaHomeUrl
                            )
                        }
                    }
                }

                11 -> {
                    if (any is LanteTix.Item) {
                        // One dialog is reused across taps. The fragment result listener reads its
                        // news back, so news must be set before the dialog is shown.
                        actionDialog = actionDialog ?: FavoriteNewsDialog()
                        actionDialog?.news = any.news
                        actionDialog?.showDialog(supportFragmentManager)
                    }
                }
            }
        }, { view, any, type ->
            if (type == 6 && any is News && view is ShapeableImageView) {
                loadNewsImage(any, view, this@LanteTixActivity.lifecycleScope, R.drawable.news_placeholder)
            }
        })

        binding.listView.adapter = adapter

        // Built once and reset before it is attached; rapid repeats of the load-more trigger are
        // dropped by isRapidRepeat.
        if (pagingListener == null) {
            pagingListener = LoadMoreScrollListener("lanteTix", {
                if (!isRapidRepeat()) {
                    viewModel.loadFavor(false)
                }
            }).apply { reset() }
        }
        pagingListener?.run { binding.listView.addOnScrollListener(this) }

        viewModel.loadFavor(true)
    }

    override fun onStop() {
        // A fresh IO scope is used rather than lifecycleScope, so the commit launched here is not
        // cancelled with the activity's lifecycle.
        flushPendingNews(CoroutineScope(Dispatchers.IO))
        super.onStop()
    }

    /**
     * Commits the parked removal at most once. With nothing pending it does nothing. Otherwise it
     * launches LanteTixToggleCoroutine(true, news, viewModel) on IO, in the given scope or in
     * viewModelScope for null, keeps the job in favorJob and clears pendingNews.
     */
    fun flushPendingNews(coroutineScope: CoroutineScope?) {
        if (pendingNews != null) {
            val news = pendingNews
            val viewModel = viewModel
            favorJob = news?.let {
                (coroutineScope ?: viewModel.viewModelScope).launch(
                    Dispatchers.IO, block = LanteTixToggleCoroutine(true, it, viewModel)
                )
            }
            pendingNews = null
        }
    }

    fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // The tip view is built and attached only once; later calls just toggle visibility.
            if (emptyView == null) {
                emptyView = TipView(this)
                emptyView?.showTip(
                    R.string.favor_news_empty_tip,
                    R.drawable.empty_icon
                ) {
                    val eventName = "Me_Collection_Empty_OthersNews_Click"
                    if (!TextUtils.isEmpty(eventName)) {
                        AnalyticsManager.instance.submitRawEvent(eventName, null)
                        if (!TextUtils.isEmpty(eventName)) {
                            android.support.v4.media.a_2.c(NewsApplication, eventName, null)
                        }
                    }
                    // The bottom-nav switch is posted before finish, and MoreNewsEvent after it.
                    EventBusHolder.get()?.post(
                        SwitchNavBottomEvent::class.java.name,
                        SwitchNavBottomEvent(1)
                    )
                    finish()
                    EventBusHolder.get()?.post(
                        MoreNewsEvent::class.java.name,
                        MoreNewsEvent()
                    )
                }
                emptyView?.attachTo(binding.root)
            }
            loadingView?.visibility = View.GONE
            binding.listView.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            // Raised so the revoke button stays above the tip view once the last item is gone.
            binding.actionRevoke.bringToFront()
        } else {
            emptyView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
    }

    override fun createBinding(parent: ViewGroup?): RefreshListBinding2 =
        RefreshListBinding2.inflate(layoutInflater, parent, false)

    override fun afterViewBound() {
        supportFragmentManager.setFragmentResultListener(
            "favor_dialog_request_key",
            this@LanteTixActivity
        ) { _, _ ->
            // An earlier removal still waiting is committed first; the new one leaves the list at
            // once, and revoke shows until LanteTixRevokeHideJob commits it (as the result case of
            // app.bridge.CallbackAdapter, which stays out with the SDK lambdas, does it).
            syncJob?.takeIf { it.isActive }?.cancel()
            flushPendingNews(null)
            pendingNews = actionDialog?.news
            // Old separators are dropped here and rebuilt below, and every item with the pending
            // newsId is filtered out.
            val remaining = adapter?.currentList.orEmpty().filterIsInstance<LanteTix.Item>()
                .filter { it.news.newsId != pendingNews?.newsId }
            // A separator follows every item but the last.
            adapter?.submitList(remaining.flatMapIndexed { index, item ->
                if (index < remaining.size - 1) listOf(item, LanteTix.Separator(index.toString())) else listOf(item)
            })
            showEmptyState(remaining.isEmpty())
            binding.actionRevoke.visibility = View.VISIBLE
            syncJob = lifecycleScope.launch { LanteTixRevokeHideJob(this@LanteTixActivity).invoke(this) }
            supportFragmentManager.clearFragmentResult("favor_dialog_request_key")
        }

        viewModel.favorList.observe(this@LanteTixActivity) { list ->
            binding.refreshLayout.isRefreshing = false
            showEmptyState(list.isNullOrEmpty())
            adapter?.submitList(list)
        }

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadFavor(true)
        }

        EventBusHolder.get()?.observeEvent(
            this,
            LanteTixEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: LanteTixEvent ->
            if (event.from == 1) {
                binding.refreshLayout.isRefreshing = true
                pagingListener?.reset()
                viewModel.loadFavor(true)
            }
        }
        binding.actionRevoke.setThrottledClickListener {
            // A removal not yet flushed is simply dropped, so the reload brings the item back. A
            // commit job still running is cancelled, and a finished one is unaffected.
            pendingNews = null
            favorJob?.cancel()
            viewModel.loadFavor(true)
        }
    }
}
