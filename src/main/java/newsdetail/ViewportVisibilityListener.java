/*
 * On every scroll change in the view tree, rechecks which items are visible in the web fragment,
 * but only while its WebView has some part on screen.
 */
package newsdetail;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import ui.binding.NestedWebPageBinding;

public final class ViewportVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NestedWebPageBinding binding;
    public final NewsContentWebFragment fragment;

    @Override
    public final void onScrollChanged() {
        NestedWebPageBinding binding = this.binding;
        NewsContentWebFragment fragment = this.fragment;
        int i = NewsContentWebFragment.NO_POSITION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$viewBinding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when the WebView is fully clipped or off screen, so
        // scrolling elsewhere triggers no check. The filled rect is not read afterwards.
        if (binding.webView.getGlobalVisibleRect(rect)) {
            fragment.checkVisibleItems(0, true);
        }
    }

    public ViewportVisibilityListener(NestedWebPageBinding nestedWebPageBinding, NewsContentWebFragment newsContentWebFragment) {
        this.binding = nestedWebPageBinding;
        this.fragment = newsContentWebFragment;
    }
}
