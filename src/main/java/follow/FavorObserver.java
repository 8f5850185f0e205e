/*
 * Observes value changes for two different owners chosen by kind. Kind 0 takes a FollowFragment
 * owner and ignores the value: once the empty-state binding exists it hides that view, triggers a
 * refresh and returns the follow list and its scroll tracker to the top. Any other kind takes a
 * LanteTixActivity owner and reads the value as its favorites list. It stops the refresh spinner
 * and then shows the list, an offline view or the empty state.
 */
package follow;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity;

import java.util.ArrayList;

import app.http.api.NetworkUtils;
import app.news.util.ViewExtKt;
import app.news.view.EmptyView;
import app.newsfeed2.LoadMoreScrollListener;

import ui.binding.LinearListBinding;
import ui.binding.RefreshListBinding2;
import ui.binding.FragmentFollowBinding;
import lantetix.FavorClickListener;

// Kind 0 reacts on the follow screen; any other kind updates the favorites list.
public final class FavorObserver implements Observer {
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool;
        RecyclerView scrolledList;
        switch (kind) {
            case 0:
                FollowFragment followFragment = (FollowFragment) owner;
                LinearListBinding linearListBinding = followFragment.emptyStateBinding;
                // Nothing happens until the empty-state stub has been inflated, because
                // emptyStateBinding stays null before then.
                if (linearListBinding != null) {
                    View view = linearListBinding.rootView;
                    view.setVisibility(View.GONE);
                    followFragment.triggerRefresh();
                    Object binding = followFragment.getBinding();
                    if (binding != null) {
                        FragmentFollowBinding followBinding = (FragmentFollowBinding) binding;
                        if (!(followBinding == null || (scrolledList = followBinding.list) == null)) {
                            scrolledList.scrollToPosition(0);
                        }
                    }
                    LoadMoreScrollListener tracker = followFragment.scrollToTopOnLoad;
                    if (tracker != null) {
                        // Zeroing totalDy keeps the tracker's accumulated scroll in step with the
                        // jump to position 0.
                        tracker.totalDy = 0;
                        return;
                    }
                    return;
                }
                return;
            default:
                LanteTixActivity lanteTixActivity = (LanteTixActivity) owner;
                ArrayList arrayList = (ArrayList) obj;
                // The spinner is stopped first, so every outcome below, including a null list,
                // ends the pull-to-refresh.
                lanteTixActivity.getBinding().refreshLayout.setRefreshing(false);
                // A null list leaves bool null and is handled exactly like an empty one.
                if (arrayList != null) {
                    bool = Boolean.valueOf(!arrayList.isEmpty());
                } else {
                    bool = null;
                }
                if (bool != null && bool.booleanValue()) {
                    RecyclerView recyclerView = lanteTixActivity.getBinding().listView;
                    // Non-empty: the list is animated in, the empty state hidden and the items
                    // submitted to the adapter if one exists.
                    ViewExtKt.runLayoutAnimation(recyclerView, 0);
                    lanteTixActivity.showEmptyState(false);
                    ListAdapter listAdapter = lanteTixActivity.adapter;
                    if (listAdapter != null) {
                        listAdapter.submitList(arrayList);
                        return;
                    }
                    return;
                } else if (!NetworkUtils.isConnected(lanteTixActivity)) {
                    if (lanteTixActivity.loadingView == null) {
                        EmptyView emptyView = new EmptyView(lanteTixActivity);
                        lanteTixActivity.loadingView = emptyView;
                        emptyView.attachTo(lanteTixActivity.getBinding().root);
                    }
                    EmptyView emptyView2 = lanteTixActivity.loadingView;
                    if (emptyView2 != null) {
                        emptyView2.setActionListener(new FavorClickListener(lanteTixActivity));
                    }
                    View view2 = lanteTixActivity.emptyView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    RecyclerView recyclerView2 = lanteTixActivity.getBinding().listView;
                    recyclerView2.setVisibility(View.GONE);
                    View view3 = lanteTixActivity.loadingView;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else {
                    // Empty or null while connected shows the regular empty state.
                    lanteTixActivity.showEmptyState(true);
                    return;
                }
        }
    }

    /**
     * obj must be a FollowFragment for kind 0 and a LanteTixActivity otherwise; onChanged casts it
     * without checking.
     */
    public FavorObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
