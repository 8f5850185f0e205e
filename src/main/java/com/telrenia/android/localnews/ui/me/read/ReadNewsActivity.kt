/*
 * Shows the user's reading history as a pull-to-refresh list of small news rows, with a toolbar
 * action that marks that history as unread. init builds the adapter, whose click callback opens
 * articles or their media and whose bind callback loads row images, then starts the first load.
 * afterViewBound observes readNewsList, which fills the list, and unreadState, which reloads it,
 * so the delete action refreshes the screen after MarkUnReadCoroutine finishes its work on the
 * view model.
 */
package com.telrenia.android.localnews.ui.me.read

import app.news.adapter.SmallNewsAdapter
import app.news.view.TipView
import app.analytics2.AnalyticsManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import ui.binding.RefreshListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsdetail.NewsDetailNavigator
import app.readnews.MarkUnReadCoroutine
import app.readnews.ReadNewsViewModel
import com.telrenia.android.localnews.model.SmallNews
import app.news.util.loadNewsImage

class ReadNewsActivity : NewsBaseActivity<RefreshListBinding>() {

    @JvmField var adapter: SmallNewsAdapter? = null
    // Empty-state tip, built on the first empty list
    @JvmField var pageHelper: TipView? = null
    val viewModel by viewModels<ReadNewsViewModel>()

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Checks the list and then the refresh layout; id holds the view being checked, so the
     * exception names the first one missing.
     */
    override fun createBinding(parent: ViewGroup?): RefreshListBinding {
        val view = layoutInflater.inflate(R.layout.activity_read_news, parent, false)
        var id = R.id.list_read
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_read)
        if (listView != null) {
            id = R.id.refresh_layout_list
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout_list)
            if (refreshLayout != null) {
                return RefreshListBinding(view as ConstraintLayout, listView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Read_Title))

        binding.apply {
            refreshLayout.apply {
                setColorSchemeColors(
                        ContextCompat.getColor(
                                this@ReadNewsActivity, R.color.orange))

                // The spinner stays on until the first readNewsList result clears it.
                isRefreshing = true
            }

            mToolbarBinding.actionRightMainMenu.visibility = View.GONE

            // Tap type 0 opens the article detail with source 10 and tag "Read", type 9 opens the
            // article's media screen; items that are not News and other types are ignored.
            adapter = SmallNewsAdapter(this@ReadNewsActivity, { _, item, type ->
                when (type) {
                    0 -> {
                        if (item is News) {
                            NewsDetailNavigator.openDetail(this@ReadNewsActivity,
                                    item.id, item.newsId, 10, null, "Read")
                        }
                    }

                    9 -> {
                        if (item is News) {
                            MediaDetailActivity.start(this@ReadNewsActivity,
                                    item.mediaId, item.mediaName, item.mediaIconUrl, item.mediaHomeUrl)
                        }
                    }
                }
            }, { v, item, type ->
                if (type == 6) {
                    if (item is News && v is ShapeableImageView) {
                        loadNewsImage(item, v, lifecycleScope, R.drawable.shape_placeholder)
                    }
                }
            })

            listView.adapter = adapter
        }

        viewModel.loadReadNews()
    }

    override fun afterViewBound() {
        lifecycleScope.launch {
            // Any unreadState emission reloads the list, which is how the delete action's result
            // becomes visible.
            viewModel.unreadState.observe(this@ReadNewsActivity) {
                viewModel.loadReadNews()
            }
        }

        lifecycleScope.launch {
            viewModel.readNewsList.observe(this@ReadNewsActivity) { response ->
                binding.refreshLayout.isRefreshing = false
                // Each News is wrapped as a SmallNews.Item before it goes to the adapter.
                adapter?.submitList(response.map { SmallNews.Item(it) })
            }
        }

        showRightMenu(R.drawable.ic_delete_black) {
            if (!TextUtils.isEmpty("Sum_Read_Remove_Click")) {
                AnalyticsManager.instance.submitRawEvent("Sum_Read_Remove_Click", null)
                NewsApplication.getContext()
                if (!TextUtils.isEmpty("Sum_Read_Remove_Click")) {
                    android.support.v4.media.a_2.c(NewsApplication, "Sum_Read_Remove_Click", null)
                }
            }
            // Runs on viewModelScope with the IO dispatcher, so the marking keeps going across a
            // configuration change until the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                MarkUnReadCoroutine(viewModel).markUnRead()
            }
        }

        // A pull reloads the list; the readNewsList observer switches the spinner off again.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadReadNews() }
    }

}
