/*
 * Drains ForYouFragment.pendingMessages one request at a time through handler message 1, with
 * parentVisible as a busy flag shared with the fragment. While the flag is set, the message only
 * re-posts itself 50 ms later. Once it is clear, one queued request is taken and the flag is set.
 * The spinner and scroll listener are then prepared, page 0 of the feed is requested and polling
 * resumes.
 */
package app.news.home;

import android.os.Handler;
import android.os.Message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.newsfeed2.LoadMoreScrollListener;
import app.newsfeed2.NewsFeedAdapter;
import ui.binding.ScreenBinding;

public final class FeedRefreshHandler implements Handler.Callback {
    public final ForYouFragment fragment;

    public FeedRefreshHandler(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ForYouFragment forYouFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "it");
        if (forYouFragment.parentVisible) {
            // A refresh is still running: check the queue again shortly
            forYouFragment.handler.removeMessages(1);
            forYouFragment.handler.sendEmptyMessageDelayed(1, 50L);
        } else if (forYouFragment.pendingMessages.poll() != null) {
            forYouFragment.parentVisible = true;
            forYouFragment.getViewModel().isRefresh = true;
            SwipeRefreshLayout swipeRefreshLayout = null;
            ScreenBinding screenBinding = forYouFragment.binding;
            if (screenBinding != null) {
                swipeRefreshLayout = screenBinding.refreshLayout;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            LoadMoreScrollListener loadMoreScrollListener = forYouFragment.exposureTracker;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            NewsFeedAdapter newsFeedAdapter = forYouFragment.getForYouNewsAdapter();
            if (newsFeedAdapter != null) {
                newsFeedAdapter.setLoadingMore(true);
            }
            forYouFragment.getViewModel().loadNews(0);
            // Pending copies of message 1 are removed first so that at most one poll is ever
            // scheduled.
            forYouFragment.handler.removeMessages(1);
            forYouFragment.handler.sendEmptyMessageDelayed(1, 50L);
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
