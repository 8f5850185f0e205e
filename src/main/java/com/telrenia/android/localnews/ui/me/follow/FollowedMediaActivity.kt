/*
 * Shows the media the user follows in a pull-to-refresh list, and lets them open a medium's detail
 * screen or toggle following it from its row. init builds the adapter and starts the first load,
 * and afterViewBound wires the view model results, the bottom-bar action and the event bus. A row
 * tap stores its item in selectedMedia; later follow results and FollowEvents flip that one item
 * and redraw its rows through refreshFollowState. That method raises needsRefresh, and onPause
 * turns any number of such changes into a single RefreshUserEvent and clears the flag.
 */
package com.telrenia.android.localnews.ui.me.follow

import app.news.adapter.FollowedMediaAdapter
import app.analytics2.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import com.google.android.material.bottomappbar.BottomAppBar
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import app.news.view.TipView
import ui.binding.BottomBarListBinding
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import ui.observers.FollowedMediaViewModel
import kotlinx.coroutines.Dispatchers
import app.news.util.Analytics
import app.news.util.setThrottledClickListener

class FollowedMediaActivity : NewsBaseActivity<BottomBarListBinding>() {

    /**
     * Null until init runs; every use goes through ?., so an early callback does nothing.
     */
    var adapter: FollowedMediaAdapter? = null

    /** The empty-list tip, made on the first empty result and reused. */
    @JvmField
    var pageHelper: TipView? = null
    // Not private: the Java pull-to-refresh callback reloads through it.
    val viewModel: FollowedMediaViewModel by viewModels()
    /**
     * The row tapped most recently, by either tap type. Follow results and source-5 FollowEvents
     * change only this item, so a second tap before the first result arrives moves the change to
     * the new item.
     */
    @JvmField var selectedMedia: NewsMedia? = null
    /**
     * Raised by refreshFollowState and cleared in onPause, so several follow changes on one visit
     * still post only one RefreshUserEvent.
     */
    private var needsRefresh = false

    companion object Launcher {
        /** The companion, under the name its callers use. */
        @JvmField
        val launcher: Launcher = this

        /**
         * With a null activity nothing starts; from travels as "intent_param_arg" and is logged in
         * init.
         */
        fun start(activity: Activity?, from: String?) {
            activity?.apply {
                startActivity(Intent(activity, FollowedMediaActivity::class.java).apply {
                    putExtra("intent_param_arg", from)
                })
            }
        }
    }

    /**
     * Looks the four views up in order, and id always holds the one being checked, so the
     * exception names the first missing view; if bottom_bar is absent, id is R.id.bottom_bar when
     * it throws.
     */
    override fun createBinding(parent: ViewGroup?): BottomBarListBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_guid, parent, false)
        var id = R.id.action_more
        val actionMore = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_more)
        if (actionMore != null) {
            id = R.id.bottom_bar
            val bottomBar = ViewBindings.findChildViewById<BottomAppBar>(view, R.id.bottom_bar)
            if (bottomBar != null) {
                id = R.id.pager_list
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pager_list)
                if (listView != null) {
                    id = R.id.refresh_layout_list
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout_list)
                    if (refreshLayout != null) {
                        return BottomBarListBinding(view as ConstraintLayout, actionMore, bottomBar,
                                listView, refreshLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        // A missing extra is logged as an empty string.
        Analytics.logEvent("Sum_Following_Show", "From",
                intent?.getStringExtra("intent_param_arg") ?: "")

        setToolbarTitle(getString(R.string.App_Me_Followed_Media))

        binding.apply {
            mToolbarBinding.actionRightMainMenu.visibility = View.GONE

            refreshLayout.apply {
                setColorSchemeColors(
                        ContextCompat.getColor(
                                this@FollowedMediaActivity, R.color.orange))

                // The spinner stays on until the first followedMediaList result clears it.
                isRefreshing = true
            }

            // Tap type 0 opens the medium's detail screen and type 1 asks the view model to change
            // following with source 7; both record the item first, and other types do nothing.
            adapter = FollowedMediaAdapter(
                    this@FollowedMediaActivity) { _, item, type ->
                when (type) {
                    0 -> {
                        selectedMedia = item
                        MediaDetailActivity.start(this@FollowedMediaActivity,
                                item.mediaId, item.mediaName, item.iconUrl, item.homeUrl)
                    }

                    1 -> {
                        selectedMedia = item
                        // The local follow flag is left alone here; it flips only when
                        // followStatus emits.
                        viewModel.markMediaFollow(item.mediaId,
                                item.follow, 7)
                    }
                }
            }

            listView.adapter = adapter
        }

        // The result arrives through the followedMediaList observer below.
        viewModel.loadFollowedMedia()
    }

    override fun afterViewBound() {
        viewModel.apply {
            // Each result replaces the whole item list, so a full notifyDataSetChanged is used
            // rather than per-row updates.
            followedMediaList.observe(this@FollowedMediaActivity) { response ->
                binding.apply {
                    refreshLayout.isRefreshing = false
                    adapter?.apply {
                        items.clear()
                        items.addAll(response)
                        notifyDataSetChanged()
                    }
                }
            }

            binding.apply {
                // Logs the add click and opens the discovery screen to pick more media.
                actionMore.setThrottledClickListener {
                    if (!TextUtils.isEmpty("Following_Add_Click")) {
                        AnalyticsManager.instance.submitRawEvent("Following_Add_Click", null)
                        NewsApplication.getContext()
                        if (!TextUtils.isEmpty("Following_Add_Click")) {
                            android.support.v4.media.a_2.c(NewsApplication, "Following_Add_Click", null)
                        }
                    }
                    DiscoveryMediaActivity.launch(this@FollowedMediaActivity)
                }

                // A pull reloads the same list, which clears the spinner again when it arrives.
                refreshLayout.setOnRefreshListener { viewModel.loadFollowedMedia() }
            }

            // The emitted value is not read: each emission flips selectedMedia.follow, 1 to 0 or
            // anything else to 1, and does nothing when no row was tapped.
            followStatus.observe(this@FollowedMediaActivity) {
                selectedMedia?.apply {
                    follow = if (follow == 1) 0 else 1
                    refreshFollowState()
                }
            }

            (EventBusHolder.get() as EventBus?)?.observeEvent(this@FollowedMediaActivity,
                    FollowEvent::class.java.name, Dispatchers.Main.immediate) { followEvent: FollowEvent ->
                when (followEvent.from) {
                    // Sets follow to the event's state and redraws only on a real change: with
                    // follow 1 and isFollow true nothing happens, so needsRefresh is not raised
                    // again.
                    5 -> {
                        selectedMedia?.apply {
                            if (followEvent.isFollow) {
                                if (follow == 0) {
                                    follow = 1
                                    refreshFollowState()
                                }
                            } else {
                                if (follow == 1) {
                                    follow = 0
                                    refreshFollowState()
                                }
                            }
                        }
                    }

                    // Source 3 reloads the whole list; events from other sources are ignored.
                    3 -> {
                        viewModel.loadFollowedMedia()
                    }
                }
            }
        }
    }

    /**
     * Notifies every MediaItem row whose mediaId matches the selected one, with the "changeFollow"
     * payload so the adapter can rebind just that part; other row kinds are skipped, and
     * duplicates of one medium are all redrawn.
     */
    fun refreshFollowState() {
        needsRefresh = true
        adapter?.apply {
            selectedMedia?.let { media ->
                items.forEachIndexed { index, item ->
                    if (item is FollowedMedia.MediaItem
                            && media.mediaId == item.newsMedia.mediaId) {
                        notifyItemChanged(index, "changeFollow")
                    }
                }
            }
        }
    }

    /**
     * Posting on pause, not on each change, sends one event per visit however many rows changed.
     */
    override fun onPause() {
        super.onPause()
        if (needsRefresh) {
            val event = RefreshUserEvent()
            (EventBusHolder.get() as EventBus?)?.post(RefreshUserEvent::class.java.name, event)
            needsRefresh = false
        }
    }

}
