/*
 * Starts a fresh category load for PreferenceFragment when its queue holds a request and no load
 * is running. Before the request goes out, the loading view is hidden, the adapter is emptied,
 * paging restarts at 1 and the view model is marked as refreshing. After a load starts, or while
 * one is still running, message 1 is rescheduled so later queued requests are picked up.
 */
package app.news.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrenia.android.localnews.network.rsp.NewsCategory;

import java.util.ArrayList;

import app.newsfeed2.LoadMoreScrollListener;
import databinding.RefreshListBinding;

/**
 * Queue-draining scheme for PreferenceFragment, the same as FeedRefreshHandler. isShown is the busy
 * flag, messageQueue holds pending requests, and message 1 polls every 50 ms.
 */
public final class OfflineFeedHandler implements Handler.Callback {
    public final PreferenceFragment fragment;

    public OfflineFeedHandler(PreferenceFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        PreferenceFragment newsListFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "it");
        if (newsListFragment.isShown) {
            // A load is still running: check the queue again shortly
            newsListFragment.handler.removeMessages(1);
            newsListFragment.handler.sendEmptyMessageDelayed(1, 50L);
        } else if (newsListFragment.messageQueue.poll() != null) {
            View view = newsListFragment.loadingView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            newsListFragment.isShown = true;
            androidx.recyclerview.widget.ListAdapter listAdapter = newsListFragment.adapter;
            if (listAdapter != null) {
                // Submitting an empty list clears the previous items before the new page 1
                // arrives.
                listAdapter.submitList(new ArrayList<>());
            }
            newsListFragment.newsViewModel.isRefresh = true;
            SwipeRefreshLayout swipeRefreshLayout = null;
            RefreshListBinding refreshListBinding5 = newsListFragment.binding;
            if (refreshListBinding5 != null) {
                swipeRefreshLayout = refreshListBinding5.refreshLayout;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            // page is reset to 1 before the request because it is passed as the page to fetch.
            newsListFragment.page = 1;
            LoadMoreScrollListener loadMoreScrollListener = newsListFragment.exposureListener;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            NewsCategory newsCategory = newsListFragment.category;
            // Without a category, no request is sent.
            if (newsCategory != null) {
                newsListFragment.newsViewModel.loadCategoryNewsList(newsCategory, newsListFragment.page);
            }
            newsListFragment.handler.removeMessages(1);
            newsListFragment.handler.sendEmptyMessageDelayed(1, 50L);
        }
        return false;
    }
}
