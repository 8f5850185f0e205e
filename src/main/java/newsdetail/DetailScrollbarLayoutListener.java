/*
 * On each global layout of a web detail page, refreshes visible-item tracking and shows the custom
 * scrollbar view only when the content list can still scroll down. The scrollbarShown flag is
 * shared with NewsContentWebFragment. Once this listener sets it, later layouts do nothing. While
 * the list cannot scroll, the flag stays false, so the check runs again on the next layout.
 */
package newsdetail;

import android.view.View;
import android.view.ViewTreeObserver;

import ui.binding.NestedWebPageBinding;

public final class DetailScrollbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewsContentWebFragment fragment;
    public final NestedWebPageBinding binding;

    @Override
    public final void onGlobalLayout() {
        NewsContentWebFragment fragment = this.fragment;
        NestedWebPageBinding binding = this.binding;
        int i = NewsContentWebFragment.NO_POSITION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        if (!fragment.scrollbarShown) {
            binding.listContent.canScrollVertically(1);
            binding.listContent.canScrollVertically(1);
            // Runs before the scroll test on every pass that reaches here, including passes that
            // end with the scrollbar hidden.
            fragment.checkVisibleItems(0, false);
            // Direction 1 asks whether content remains below the viewport.
            if (binding.listContent.canScrollVertically(1)) {
                fragment.scrollbarShown = true;
                View view = binding.scrollbar;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "viewBinding.scrollbar");
                view.setVisibility(View.VISIBLE);
                return;
            }
            // INVISIBLE rather than GONE keeps the scrollbar's layout space, so hiding it does not
            // shift sibling views.
            View view2 = binding.scrollbar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "viewBinding.scrollbar");
            view2.setVisibility(View.INVISIBLE);
        }
    }

    public DetailScrollbarLayoutListener(NewsContentWebFragment newsContentWebFragment, NestedWebPageBinding nestedWebPageBinding) {
        this.fragment = newsContentWebFragment;
        this.binding = nestedWebPageBinding;
    }
}
