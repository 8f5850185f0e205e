/*
 * Completes the follow screen's empty-state layout when its ViewStub inflates. The listener looks
 * up three required children of the inflated view and wraps them in a LinearListBinding stored on
 * the owning FollowFragment. It then asks the fragment to load recommended media, and wires a
 * throttled click on the discovery container and a media adapter on the recommendation list. If a
 * required child is missing, inflation fails with an exception naming it.
 */
package follow;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.news.util.ViewExtKt;
import app.newsfeed2.NewsMediaAdapter;

import com.telrenia.android.localnews.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.viewbinding.ViewBindings;

import ui.binding.ItemHeaderBinding;
import ui.binding.LinearListBinding;

import ui.home.NewsViewModel;
import ui.home.RecommendMediaLoader;

public final class BindingInflateListener implements ViewStub.OnInflateListener {
    public final FollowFragment owner;

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        LinearLayout layout;
        // i always holds the ID being looked up, so the final exception names the first missing
        // child, checked in the order ll_discovery, header, recommend_list.
        int i = R.id.ll_discovery;
        FollowFragment followFragment = this.owner;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_discovery);
        if (linearLayout != null) {
            i = R.id.header;
            View header = ViewBindings.findChildViewById(view, R.id.header);
            if (header != null) {
                // The returned header binding is not kept.
                ItemHeaderBinding.bind(header);
                i = R.id.recommend_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recommend_list);
                if (recyclerView != null) {
                    // The inflated root is cast to ConstraintLayout, so the stub's layout must
                    // have one at its root; the binding is stored on the fragment before the steps
                    // below, which read it back from that field.
                    followFragment.emptyStateBinding = new LinearListBinding((ConstraintLayout) view, linearLayout, recyclerView);
                    followFragment.loadRecommendMedias();
                    LinearListBinding linearListBinding = followFragment.emptyStateBinding;
                    if (!(linearListBinding == null || (layout = linearListBinding.container) == null)) {
                        ViewExtKt.setThrottledClickListener(layout, new DiscoveryClickListener(followFragment));
                    }
                    LinearListBinding linearListBinding2 = followFragment.emptyStateBinding;
                    if (linearListBinding2 != null) {
                        linearListBinding2.list.setAdapter(new NewsMediaAdapter(new MediaItemClickHandler(followFragment)));
                    }
                    return;
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public BindingInflateListener(FollowFragment followFragment) {
        this.owner = followFragment;
    }
}
