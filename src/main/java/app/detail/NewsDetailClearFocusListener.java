/*
 * Touch listener for a MoreContentViewHolder that clears focus from the root view of the host
 * NewsDetailActivity's binding on each touch, then lets the touch continue to the view.
 */
package app.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

public final class NewsDetailClearFocusListener implements View.OnTouchListener {
    public final MoreContentViewHolder owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Throws at once if the listener was built with a null holder, before the host activity is
        // read.
        MoreContentViewHolder moreContentViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(moreContentViewHolder, "this$0");
        FragmentActivity fragmentActivity = moreContentViewHolder.getContext();
        // Only a NewsDetailActivity host has the focused view to clear; other hosts are ignored.
        if (fragmentActivity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) fragmentActivity).getBinding().getRoot().clearFocus();
        }
        // Returning false leaves the event unconsumed, so the touched view's own click and scroll
        // handling still run after focus is cleared.
        return false;
    }

    public NewsDetailClearFocusListener(MoreContentViewHolder moreContentViewHolder) {
        this.owner = moreContentViewHolder;
    }
}
