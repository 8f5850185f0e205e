/*
 * Swipe-to-refresh callback that branches on mode. Mode 0 treats the target as a HotNewsActivity:
 * it resets that activity's load-more scroll listener if one is set, then asks its view model to
 * load 0. Any other mode treats the target as a DiscoveryFragment and calls refreshData.
 */
package app.ui.swiperefresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;

import app.newsfeed2.LoadMoreScrollListener;
import home.category.DiscoveryFragment;

public final /* synthetic */ class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final /* synthetic */ int mode;
	public final /* synthetic */ Object target;

	public /* synthetic */ RefreshListener(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onRefresh() {
		switch (this.mode) {
			case 0:
				// The cast throws ClassCastException if a mode-0 listener was built with a target
				// of another type.
				HotNewsActivity this$0 = (HotNewsActivity) this.target;
				HotNewsActivity.LAUNCHER launcher = HotNewsActivity.LAUNCHER;
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				LoadMoreScrollListener loadMoreScrollListener = this$0.scrollListener;
				if (loadMoreScrollListener != null) {
					loadMoreScrollListener.reset();
				}
				this$0.getViewModel().load(0);
				return;
			default:
				DiscoveryFragment this$02 = (DiscoveryFragment) this.target;
				int defaultIndex = DiscoveryFragment.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(this$02, "this$0");
				this$02.refreshData();
				return;
		}
	}
}
