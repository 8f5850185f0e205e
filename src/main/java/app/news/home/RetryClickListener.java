/*
 * Handles a retry tap for PreferenceFragment: it hides the fragment's loadingView, then calls
 * requestRefresh on the fragment.
 */
package app.news.home;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final PreferenceFragment fragment;

    public RetryClickListener(PreferenceFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public final void onClick(View v) {
        PreferenceFragment newsListFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
        // loadingView may be null if it was never created; in that case only the refresh is
        // requested.
        View view = newsListFragment.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        newsListFragment.requestRefresh();
    }
}
