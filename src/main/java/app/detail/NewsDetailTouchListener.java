/*
 * Touch listener for a DetailContentViewHolder that clears focus from the root of the host
 * NewsDetailActivity's binding on each touch, without consuming the touch.
 */
package app.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

public final class NewsDetailTouchListener implements View.OnTouchListener {
    public final DetailContentViewHolder owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DetailContentViewHolder detailContentViewHolder = this.owner;
        // Fails fast with an exception when the owner is null, so a listener built without a
        // holder crashes on its first touch.
        Intrinsics.checkNotNullParameter(detailContentViewHolder, "this$0");
        FragmentActivity fragmentActivity = detailContentViewHolder.getContext();
        // The focused view lives in NewsDetailActivity's binding; any other host activity leaves
        // focus unchanged.
        if (fragmentActivity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) fragmentActivity).getBinding().getRoot().clearFocus();
        }
        // False means the touch is not consumed, so the view beneath still handles taps and
        // scrolls after focus is dropped.
        return false;
    }

    public NewsDetailTouchListener(DetailContentViewHolder detailContentViewHolder) {
        this.owner = detailContentViewHolder;
    }
}
