/*
 * Drains queued refresh requests for a topic screen one at a time, ignoring the message's what
 * value. While a load runs, it re-posts message 1 after 50 ms. When the screen is idle, it takes
 * one pending request, restarts from page 1 with the spinner shown and the paginator reset, and
 * polls again 50 ms later; with nothing queued, it stops re-posting.
 */
package app.topic;

import android.os.Handler;
import android.os.Message;

import com.telrenia.android.localnews.ui.topic.TopicActivity;

import ui.binding.FragmentFeedBinding;

import app.newsfeed2.LoadMoreScrollListener;

public final class TopicMessageHandler implements Handler.Callback {
    public final TopicActivity activity;

    public TopicMessageHandler(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message it) {
        TopicActivity activity = this.activity;
        TopicActivity.Launcher unused = TopicActivity.Launcher;
        // Removing message 1 before each post keeps at most one message 1 queued.
        if (activity.loading) {
            activity.handler.removeMessages(1);
            activity.handler.sendEmptyMessageDelayed(1, 50);
        } else if (activity.pendingLoads.poll() != null) {
            activity.loading = true;
            activity.viewModel.isRefresh = true;
            activity.getBinding().refresh.setRefreshing(true);
            activity.pageNumber = 1;
            LoadMoreScrollListener loadMoreScrollListener = activity.paginator;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            activity.viewModel.getTopicNewsList(activity.pageNumber);
            activity.handler.removeMessages(1);
            activity.handler.sendEmptyMessageDelayed(1, 50);
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
