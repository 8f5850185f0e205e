/*
 * Touch listener for a FirstParagraphViewHolder that clears focus from the root of the host
 * NewsDetailActivity's binding on each touch and passes the event on.
 */
package app.detail;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

public final class NewsDetailFocusListener implements View.OnTouchListener {
    public final FirstParagraphViewHolder owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FirstParagraphViewHolder firstParagraphViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(firstParagraphViewHolder, "this$0");
        FragmentActivity fragmentActivity = firstParagraphViewHolder.getActivity();
        // Hosts other than NewsDetailActivity are skipped, and focus is left as it is.
        if (fragmentActivity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) fragmentActivity).getBinding().getRoot().clearFocus();
        }
        // False keeps the event unconsumed, so the paragraph view still gets its normal touch
        // handling.
        return false;
    }

    public NewsDetailFocusListener(FirstParagraphViewHolder firstParagraphViewHolder) {
        this.owner = firstParagraphViewHolder;
    }
}
