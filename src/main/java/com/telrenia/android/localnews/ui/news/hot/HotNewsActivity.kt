/*
 * Shows a swipe-refreshable list of top news whose data comes from a NewsViewModel. init sets up
 * the toolbar, logs a show event with the launch source, and builds the adapter with a click
 * callback and an image callback. It then requests data with load(0). afterViewBound connects the
 * news-list observer, the pull-to-refresh listener and a scroll listener that calls load(1) for
 * further pages. The adapter and scroll listener are kept in fields so that afterViewBound
 * attaches the same instances to the list. start() launches the screen with its source tagged
 * ForYou.
 */
package com.telrenia.android.localnews.ui.news.hot

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.news.util.Analytics
import app.news.util.isRapidRepeat
import app.news.util.loadNewsImage
import app.news.view.EmptyView
import app.newsfeed2.BackToTopScrollListener
import app.newsfeed2.TopNewsAdapter
import app.ui.swiperefresh.NewsViewModel
import app.ui.swiperefresh.RefreshListener
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.LanteTix
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import newsdetail.NewsDetailNavigator
import ui.base.NewsBaseActivity
import ui.binding.FragmentListBinding
import ui.home.HotNewsObserver

class HotNewsActivity : NewsBaseActivity<FragmentListBinding>() {

    /**
     * Obtained through the viewModels delegate, so it is created on first access and kept across
     * configuration changes of this activity.
     */
    val viewModel by viewModels<NewsViewModel>()
    @JvmField
    var adapterHelper: EmptyView? = null
    @JvmField
    var adapter: TopNewsAdapter? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_TopNewsTitle))
        // A missing intent or missing extra is logged as an empty string.
        val from = intent?.getStringExtra("from") ?: ""
        Analytics.logEvent("Sum_TopHotNews_Show", "From", from)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.list.run {
            // Clearing the item animator turns off RecyclerView's add, remove and change
            // animations for this list.
            itemAnimator = null
        }
        binding.refresh.run {
            setColorSchemeColors(ContextCompat.getColor(this@HotNewsActivity, R.color.colorAccent))
            // The spinner is shown before the load(0) request at the end of init.
            isRefreshing = true
        }
        // A click is dropped when isRapidRepeat() reports true. Type 0 expects a News and type 9 a
        // LanteTix.Item. Any other type, or an item of the wrong class, does nothing.
        adapter = TopNewsAdapter(this, { _, any, type ->
            if (isRapidRepeat()) {
                return@TopNewsAdapter
            }
            when (type) {
                0 -> {
                    if (any is News) {
                        with(any) {
                            NewsDetailNavigator.openDetail(
                                this@HotNewsActivity,
                                id,
                                newsId,
                                null,
                                null,
                                "TopNews"
                            )
                        }
                    }
                }

                9 -> {
                    if (any is LanteTix.Item) {
                        with(any.news) {
                            MediaDetailActivity.start(
                                this@HotNewsActivity,
                                mediaId,
                                mediaName,
                                mediaIconUrl,
                                mediaHomeUrl
                            )
                        }
                    }
                }
            }
        }) { view, any, type ->
            when (type) {
                // The second callback loads images. Types 6 and 13 both need a News bound to a
                // ShapeableImageView and differ only in the drawable resource passed. Any other
                // type loads nothing.
                6 -> {
                    if (any is News && view is ShapeableImageView) {
                        loadNewsImage(any, view, this.lifecycleScope, R.drawable.ic_rectangle)
                    }
                }

                13 -> {
                    if (any is News && view is ShapeableImageView) {
                        loadNewsImage(any, view, this.lifecycleScope, R.drawable.ic_magazine_avatar)
                    }
                }
            }
        }
        binding.list.apply {
            adapter = this@HotNewsActivity.adapter
        }
        // Issues load(0) after the adapter is attached. The scroll listener later issues load(1).
        viewModel.load(0)
    }

    override fun createBinding(container: ViewGroup?): FragmentListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_list, container, false)
        // The layout's root must be a ConstraintLayout; any other root makes this cast throw a
        // ClassCastException.
        val root = view as ConstraintLayout
        // missingId holds the ID being checked, so the exception names the first child that is not
        // found. For example, if list exists but refresh does not, missingId is R.id.refresh when
        // the throw happens.
        var missingId = R.id.list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
        if (list != null) {
            missingId = R.id.refresh
            val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh)
            if (refresh != null) {
                return FragmentListBinding(root, list, refresh)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun afterViewBound() {
        // Observes with this activity as lifecycle owner, so updates are delivered only while it
        // is active and stop when it is destroyed.
        viewModel.newsList.observe(this, HotNewsObserver(this, 2))
        binding.refresh.setOnRefreshListener(RefreshListener(this, 0))
        binding.list.run {
            itemAnimator = null
            // Sets the adapter from the field. If that field is still null, the list gets no
            // adapter.
            adapter = this@HotNewsActivity.adapter
            // The listener is created once and cached in scrollListener; later calls reuse the
            // same instance.
            if (scrollListener == null) {
                // Loads the next page when the list is scrolled further
                scrollListener = BackToTopScrollListener("localNews", {
                    viewModel.load(1)
                }, null).apply { reset() }
            }
            scrollListener?.let { addOnScrollListener(it) }
        }
    }

    companion object LAUNCHER {

        fun start(activity: Activity?) {
            val intent = Intent(activity, HotNewsActivity::class.java).apply {
                // init reads this tag back and logs it as the From value.
                putExtra("from", "ForYou")
            }
            activity?.startActivity(intent)
        }
    }

    /**
     * Cached scroll listener, created by the first afterViewBound call that finds it null.
     */
    @JvmField
    var scrollListener: BackToTopScrollListener? = null

}
