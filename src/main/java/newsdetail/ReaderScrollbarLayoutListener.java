/*
 * On each global layout of the reader page, refreshes visible-item tracking and shows the custom
 * scrollbar view only when the recycler list can still scroll down. The scrollbarShown flag on
 * NewsContentFragment is shared with the fragment. After this listener sets it, further layouts
 * are skipped. A list that fits on screen leaves the flag false, so the test repeats on the next
 * layout.
 */
package newsdetail;

import android.view.View;
import android.view.ViewTreeObserver;

import ui.binding.ReelFeedBinding;

public final class ReaderScrollbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentFragment fragment;
    public final ReelFeedBinding binding;

    @Override
    public final void onGlobalLayout() {
        NewsContentFragment fragment = this.fragment;
        ReelFeedBinding binding = this.binding;
        int i = NewsContentFragment.STATE_IDLE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        if (!fragment.scrollbarShown) {
            binding.recyclerList.canScrollVertically(1);
            binding.recyclerList.canScrollVertically(1);
            // Visible items are refreshed on every pass before the scroll test, whether the
            // scrollbar ends up shown or hidden.
            fragment.updateVisibleItems(0);
            // Direction 1 asks whether more content lies below the viewport.
            if (binding.recyclerList.canScrollVertically(1)) {
                fragment.scrollbarShown = true;
                View view = binding.scrollBar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "viewBinding.scrollbar");
                view.setVisibility(View.VISIBLE);
                return;
            }
            // INVISIBLE rather than GONE keeps the scrollbar's space in the layout.
            View view2 = binding.scrollBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "viewBinding.scrollbar");
            view2.setVisibility(View.INVISIBLE);
        }
    }

    public ReaderScrollbarLayoutListener(NewsContentFragment fragment, ReelFeedBinding reelFeedBinding) {
        this.fragment = fragment;
        this.binding = reelFeedBinding;
    }
}
