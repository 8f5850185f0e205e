/*
 * Scrolls the ForYouFragment feed back to its first item when the task runs, if the shared flag
 * asks for it. It also zeroes the scroll listener's totalDy at the same time.
 */
package app.news.home;

import androidx.recyclerview.widget.RecyclerView;

import app.newsfeed2.LoadMoreScrollListener;
import ui.binding.ScreenBinding;

/**
 * The task keeps the needScrollTop object itself, so element is read when run() executes, not when the
 * task is posted.
 */
public final class ScrollToTopTask implements Runnable {
    public final kotlin.jvm.internal.Ref.BooleanRef needScrollTop;
    public final ForYouFragment fragment;

    public ScrollToTopTask(kotlin.jvm.internal.Ref.BooleanRef needScrollTop, ForYouFragment forYouFragment) {
        this.needScrollTop = needScrollTop;
        this.fragment = forYouFragment;
    }

    @Override
    public final void run() {
        kotlin.jvm.internal.Ref.BooleanRef scrollTopRef = this.needScrollTop;
        ForYouFragment forYouFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scrollTopRef, "$needScrollTop");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(forYouFragment, "this$0");
        // When element is false the task changes nothing.
        if (scrollTopRef.element) {
            ScreenBinding screenBinding = forYouFragment.binding;
            if (screenBinding != null) {
                RecyclerView list = screenBinding.list;
                if (list != null) {
                    // scrollToPosition jumps without animation. A missing binding or list skips
                    // the scroll but not the totalDy reset.
                    list.scrollToPosition(0);
                }
            }
            LoadMoreScrollListener loadMoreScrollListener = forYouFragment.exposureTracker;
            if (loadMoreScrollListener != null) {
                // totalDy is zeroed so the listener's running scroll distance matches the list
                // being back at position 0.
                loadMoreScrollListener.totalDy = 0;
            }
        }
    }
}
