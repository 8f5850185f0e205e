/*
 * Shows one news outlet's page: it reads the outlet id, name, icon and home URL from the launching
 * intent and builds a paged list of header and news items. Taps in the list lead to news detail,
 * comments, follow or the outlet's web page. A Pager backed by a remote mediator and a local id
 * query feeds MediaDetailFlow, which adds the outlet fields; the result is cached in
 * FollowViewModel's scope and submitted to the adapter. Event-bus listeners added in
 * afterViewBound read mAdapter, which init assigns. They either patch loaded items in place or
 * refresh the whole list.
 */
package com.telrenia.android.localnews.ui.news.media

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import app.newsfeed2.MediaDetailAdapter
import ui.base.NewsBaseActivity
import ui.binding.CoordinatorRefreshBinding
import app.news.db.MediaDetailFlow
import app.news.db.MediaDetailRemoteMediator
import app.news.db.MediaIdQuery
import decoration.SpacingItemDecoration
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import newsdetail.NewsDetailNavigator
import app.news.util.Analytics
import app.news.util.dpToPx
import app.news.util.isRapidRepeat
import app.news.util.loadNewsImage
import ui.home.FollowViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MediaDetailActivity : NewsBaseActivity<CoordinatorRefreshBinding>() {

    companion object {
        /**
         * Puts the extras under the keys that init reads back, then logs a show event with the
         * outlet name. A mediaId of zero or less makes the new screen finish at once.
         */
        fun start(
            activity: Activity,
            mediaId: Int,
            mediaName: String?,
            iconUrl: String?,
            homeUrl: String?
        ) {
            val intent = Intent(activity, MediaDetailActivity::class.java)
            intent.putExtra("intent_media", mediaId)
            intent.putExtra("intent_media_name", mediaName)
            intent.putExtra("intent_media_iconurl", iconUrl)
            intent.putExtra("intent_media_homeurl", homeUrl)
            activity.startActivity(intent)
            Analytics.logEvent("Discover_MediaHome_Show", "NewsName", mediaName)
        }

    }

    val viewModel: FollowViewModel by viewModels()

    /**
     * A value of -1 means no usable id. init replaces all four defaults from the intent.
     */
    var mediaId = -1
    var mediaName = ""
    var iconUrl = ""
    var homeUrl = ""

    /**
     * Assigned in init and read by the event listeners registered in afterViewBound.
     */
    lateinit var mAdapter: MediaDetailAdapter

    /**
     * Inflates without attaching to the parent, then checks each required child in turn: app bar,
     * background image, list and refresh layout. If the list is absent, missingId holds
     * recycler_list when the exception is built. The app bar is only checked and is not passed to
     * the binding.
     */
    override fun createBinding(group: ViewGroup?): CoordinatorRefreshBinding {
        val view = layoutInflater.inflate(R.layout.activity_media_detail, group, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.app_bar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
            missingId = R.id.iv_media_bg
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_media_bg)
            if (imageView != null) {
                missingId = R.id.recycler_list
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_list)
                if (recyclerView != null) {
                    missingId = R.id.refresh_layout_list
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout_list)
                    if (refreshLayout != null) {
                        return CoordinatorRefreshBinding(
                            view as CoordinatorLayout,
                            imageView,
                            recyclerView,
                            refreshLayout
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun init() {
        // A missing id extra becomes -1 and is rejected below. Missing strings become empty.
        mediaId = intent.getIntExtra("intent_media", -1)
        mediaName = intent.getStringExtra("intent_media_name") ?: ""
        iconUrl = intent.getStringExtra("intent_media_iconurl") ?: ""
        homeUrl = intent.getStringExtra("intent_media_homeurl") ?: ""

        if (mediaId <= 0) {
            finish()
            return
        }

        // The first callback handles taps by viewType, and isRapidRepeat drops quick repeated
        // taps. Each branch returns early when the payload is not of the expected type.
        mAdapter = MediaDetailAdapter(
            this,
            { _, any, viewType ->
                if (!isRapidRepeat()) when (viewType) {
                    // Opens a news item's detail screen and tags the source as MediaHome.
                    0 -> {
                        val news = any as? News ?: return@MediaDetailAdapter
                        NewsDetailNavigator.openDetail(
                            this,
                            news.id,
                            news.newsId,
                            4,
                            null,
                            "MediaHome"
                        )
                    }
                    1 -> {
                        val media = any as? NewsMedia ?: return@MediaDetailAdapter
                        NewsLinkActivity.openMediaHome(this, media.mediaName, media.homeUrl)
                    }
                    2 -> {
                        val media = any as? NewsMedia ?: return@MediaDetailAdapter
                        // Passes the header's current follow value, 0 or 1, to the view model.
                        viewModel.markMediaFollow(media.mediaId, media.follow, 5)

                    }
                    3 -> {
                        val pair = any as? Pair<*, *> ?: return@MediaDetailAdapter
                        // Expects a pair of name and home URL strings. A member that is not a
                        // String throws ClassCastException.
                        NewsLinkActivity.openMediaHome(this, pair.first as String, pair.second as String)

                    }
                    23 -> {
                        val news = any as? News ?: return@MediaDetailAdapter
                        // Opens the comments for the tapped news item.
                        CommentListActivity.start(this, news.newsId, false)
                    }
                    else -> {}
                }

            }, { view, any, viewType ->
                if (viewType == 6) {
                    // The second callback binds images. Only viewType 6 loads one, and only when
                    // the view is a ShapeableImageView.
                    val news = any as? News ?: return@MediaDetailAdapter
                    val thumbIv = view as? ShapeableImageView ?: return@MediaDetailAdapter
                    loadNewsImage(news, thumbIv, lifecycleScope, R.drawable.img_notice_news_placeholder)
                }
            }
        )
        binding.recyclerView.apply {
            // No item animator, so the in-place notifyItemChanged calls from the event listeners
            // redraw rows without change animations.
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecoration(
                    this@MediaDetailActivity,
                    6f.dpToPx().toInt(),
                    ContextCompat.getColor(this@MediaDetailActivity, R.color.color_placeholder_bg)
                )
            )
            adapter = mAdapter
        }
        // A pull-to-refresh reloads the paging data from the start.
        binding.refreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(this@MediaDetailActivity, R.color.color_accent_blue))
            setOnRefreshListener { mAdapter.refresh() }
        }
        lifecycleScope.launch {
            val repository = viewModel.repository
            // The first load asks for 12 items, two pages' worth; later loads ask for 6.
            val pagingFlow = Pager(
                PagingConfig(pageSize = 6, initialLoadSize = 12),
                null,
                MediaDetailRemoteMediator(repository.db, mediaId),
                MediaIdQuery(repository, mediaId)
            ).flow
            // cachedIn keeps loaded pages in the view model's scope across activity recreation.
            // collectLatest drops an unfinished submitData when newer PagingData arrives.
            MediaDetailFlow(pagingFlow, repository, mediaId, mediaName, iconUrl, homeUrl)
                .cachedIn(viewModel.viewModelScope)
                .collectLatest {
                    mAdapter.submitData(it)
                }
        }
    }

    /**
     * The back button is hidden; tapping the background image acts as back instead.
     */
    override fun shouldShowBackButton() = false

    override fun afterViewBound() {
        binding.imageView.setOnClickListener { super.onBackPressed() }

        // Listeners are tied to this activity's lifecycle and run on the main thread. If
        // EventBusHolder.get() returns null, none are registered.
        EventBusHolder.get()?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { followEvent: FollowEvent ->
            mAdapter.snapshot().mapIndexed { index, adItem ->
                if (adItem is MediaDetailModel.MediaHeaderItem) {
                    // The event's boolean is mapped to the 0/1 form of follow. For example,
                    // isFollow true for mediaId 7 with header follow 0 sets follow to 1.
                    val isFollow = if (followEvent.isFollow) 1 else 0
                    if (adItem.newsMedia.mediaId == followEvent.mediaId
                        && adItem.newsMedia.follow != isFollow
                    ) {
                        adItem.newsMedia.follow = isFollow
                    }
                    // Runs for every header item in the snapshot, even when nothing changed.
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
        // Only items already loaded in the snapshot are updated. Each item with a matching newsId
        // gets all four counters copied and is redrawn.
        EventBusHolder.get()?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { it: LikeShareEvent ->
            mAdapter.snapshot().mapIndexed { index, feedItem ->
                if (feedItem is MediaDetailModel.MediaNewsItem && it.newsId == feedItem.news.newsId) {
                    feedItem.news.likeCount = it.likeCount
                    feedItem.news.shareCount = it.shareCount
                    feedItem.news.isLiked = it.isLiked
                    feedItem.news.isRead = it.isRead
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
        // Any not-interested event reloads the whole list, whatever its contents.
        EventBusHolder.get()?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: NoInterestedEvent ->
            mAdapter.refresh()
        }
    }
}
