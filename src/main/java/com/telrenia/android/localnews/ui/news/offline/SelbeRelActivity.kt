package com.telrenia.android.localnews.ui.news.offline

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.news.home.NewsDataObserver
import app.news.view.TipView
import app.newsfeed2.NewsFeedAdapter
import app.selberel.SelbeRelClickHandler
import app.selberel.SelbeRelImageBinder
import app.selberel.SelbeRelService
import app.selberel.SelbeRelViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import kotlinx.coroutines.Dispatchers
import ui.base.NewsBaseActivity
import ui.binding.ActivitySelbeRelBinding

/**
 * The offline news screen: the news downloaded for offline reading (NewsDataObserver shows them,
 * or the empty tip). Pulling down downloads more (SelbeRelService) and the list is read again when
 * the download is over; the delete button removes all offline news.
 */
class SelbeRelActivity : NewsBaseActivity<ActivitySelbeRelBinding>() {

    val viewModel: SelbeRelViewModel by viewModels()

    @JvmField
    var adapter: NewsFeedAdapter? = null

    @JvmField
    var emptyView: TipView? = null

    override fun createBinding(parentView: ViewGroup?): ActivitySelbeRelBinding =
        ActivitySelbeRelBinding.inflate(layoutInflater, parentView)

    override fun init() {
        setToolbarTitle(getString(R.string.offline_news_title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        adapter = NewsFeedAdapter(this, SelbeRelClickHandler(this), SelbeRelImageBinder(this))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.brand_color))
        binding.refreshLayout.isRefreshing = true
        viewModel.newsLiveData.observe(this, NewsDataObserver(this, 2))
        viewModel.getSelbeRel()
    }

    override fun afterViewBound() {
        binding.refreshLayout.setOnRefreshListener {
            SelbeRelService.download()
        }
        binding.icon.setOnClickListener {
            viewModel.deleteAll()
        }
        // A download that is over (ended, failed or found nothing) brings the stored list back.
        EventBusHolder.get().observeEvent<OfflineEvent>(this, OfflineEvent::class.java.name, Dispatchers.Main.immediate) { event ->
            if (event.state != OfflineEvent.DOWNLOAD_STATE_START && event.state != OfflineEvent.DOWNLOAD_STATE_DOWN) {
                viewModel.getSelbeRel()
            }
        }
    }

    companion object {
        /** Opens the screen; from names the entry ("Home", "Local"). */
        fun start(activity: Activity?, from: String) {
            if (activity == null) return
            activity.startActivity(Intent(activity, SelbeRelActivity::class.java).putExtra("from", from))
        }
    }
}
