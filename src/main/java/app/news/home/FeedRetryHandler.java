/*
 * Uses the same polling scheme for LocalFragment. Message 1 re-posts every 50 ms while hasNetwork
 * marks a load as running. Otherwise it takes one entry from loadQueue, sets hasNetwork, starts
 * the spinner, resets the scroll listener and requests local news page 0. NewsDataObserver branch
 * 0 clears hasNetwork when the result arrives, which lets the next queued entry run.
 */
package app.news.home;

import android.os.Handler;
import android.os.Message;

import app.newsfeed2.LoadMoreScrollListener;
import ui.binding.RefreshCardBinding;

public final class FeedRetryHandler implements Handler.Callback {
    public final LocalFragment fragment;

    public FeedRetryHandler(LocalFragment localFragment) {
        this.fragment = localFragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        LocalFragment localFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "it");
        if (localFragment.hasNetwork) {
            // A load is still running: check the queue again shortly
            localFragment.handler.removeMessages(1);
            localFragment.handler.sendEmptyMessageDelayed(1, 50L);
        } else if (localFragment.loadQueue.poll() != null) {
            localFragment.hasNetwork = true;
            RefreshCardBinding refreshCardBinding = localFragment.binding;
            if (refreshCardBinding != null) {
                refreshCardBinding.refreshLayout.setRefreshing(true);
            }
            LoadMoreScrollListener loadMoreScrollListener = localFragment.exposureTracker;
            if (loadMoreScrollListener != null) {
                loadMoreScrollListener.reset();
            }
            localFragment.getViewModel().loadLocalNews(0);
            localFragment.handler.removeMessages(1);
            localFragment.handler.sendEmptyMessageDelayed(1, 50L);
        }
        return false;
    }
}
