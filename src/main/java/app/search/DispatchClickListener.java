/*
 * Routes a click to one of two targets. Kind 0 casts the target to SearchActivity and calls
 * onBackPressed; any other kind passes the target and the clicked view to NativeAdRendererImpl.a.
 * The target must be of the type its kind casts to, or the click throws ClassCastException.
 */
package app.search;

import android.view.View;

import com.telrenia.android.localnews.ui.news.search.SearchActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;

/** Shared click listener; {@code kind} selects how {@code target} handles the click. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SearchActivity) this.target).onBackPressed();
                return;
            default:
                NativeAdRendererImpl.a((NativeAdRendererImpl) this.target, view);
                return;
        }
    }
}
