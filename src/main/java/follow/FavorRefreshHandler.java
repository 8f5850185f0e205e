/*
 * Runs the follow screen's queued refreshes one at a time on the fragment's Handler, using message
 * 1 as a 50 ms polling tick. While the fragment's isPaused flag is set, the tick only re-posts
 * itself. Otherwise one entry is taken from refreshQueue, and if there was one the list is cleared
 * and reloaded from page 1, and isPaused is set so the next refresh waits. An empty queue with
 * isPaused clear stops the ticking until message 1 is posted again.
 */
package follow;

import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.newsfeed2.LoadMoreScrollListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

import ui.binding.FragmentFollowBinding;

import ui.home.FollowingMediaLoader;
import ui.home.NewsViewModel;

public final class FavorRefreshHandler implements Handler.Callback {
    public final FollowFragment owner;

    @Override
    public final boolean handleMessage(Message message) {
        FollowFragment followFragment = this.owner;
        if (followFragment.isPaused) {
            // Removing pending message 1 before each re-post means this handler never stacks a
            // second tick on top of an existing one.
            followFragment.refreshHandler.removeMessages(1);
            followFragment.refreshHandler.sendEmptyMessageDelayed(1, 50);
        } else {
            // Only whether an entry was present matters; the polled value itself is not used.
            Integer num = followFragment.refreshQueue.poll();
            if (!(num == null)) {
                // Setting the flag here makes later ticks wait rather than start another refresh
                // on top of this one.
                followFragment.isPaused = true;
                ListAdapter listAdapter = followFragment.adapter;
                if (listAdapter != null) {
                    // The adapter gets an empty list, so old items disappear before the new page
                    // arrives.
                    listAdapter.submitList(new ArrayList());
                }
                followFragment.setFirstLaunch(true);
                followFragment.getViewModel().isRefresh = true;
                Object obj = followFragment.getBinding();
                SwipeRefreshLayout swipeRefreshLayout = null;
                if (obj != null) {
                    FragmentFollowBinding followBinding = (FragmentFollowBinding) obj;
                    if (followBinding != null) {
                        swipeRefreshLayout = followBinding.refreshLayout;
                    }
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                NewsViewModel viewModel = followFragment.getViewModel();
                // Following media load on the IO dispatcher in the view model's scope, alongside
                // the page-1 news load started below.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FollowingMediaLoader(viewModel));
                // page is reset before loadFollowNews, so the reload starts at page 1 with a
                // freshly reset scroll tracker.
                followFragment.page = 1;
                LoadMoreScrollListener tracker = followFragment.scrollToTopOnLoad;
                if (tracker != null) {
                    tracker.reset();
                }
                followFragment.getViewModel().loadFollowNews(followFragment.page);
                followFragment.refreshHandler.removeMessages(1);
                followFragment.refreshHandler.sendEmptyMessageDelayed(1, 50);
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    public FavorRefreshHandler(FollowFragment followFragment) {
        this.owner = followFragment;
    }
}
