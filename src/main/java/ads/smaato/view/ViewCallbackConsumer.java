/*
 * A Smaato Consumer holding two objects whose types depend on kind. Kind 0 passes a
 * SmaatoSdkViewDelegate, an AdContentView and the accepted Boolean to SmaatoSdkViewDelegate.a. Any
 * other kind cancels a posted Runnable on a Handler and clears the PendingViewState's pending
 * runnable.
 */
package ads.smaato.view;

import android.os.Handler;

import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;

import java.util.Objects;

import viewstate.PendingViewState;

// kind 决定执行哪一段回调
public final class ViewCallbackConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object handler;

    public ViewCallbackConsumer(final Object target, final Object handler, final int kind) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0:
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate)this.target, (AdContentView)this.handler, (Boolean)value);
                return;
            default: {
                final PendingViewState pendingViewState = (PendingViewState)this.target;
                final Handler handler = (Handler)this.handler;
                final Runnable runnable = (Runnable)value;
                // A null state fails here with NullPointerException, before the Handler is
                // touched.
                Objects.requireNonNull(pendingViewState);
                // The queued post is removed before the reference is cleared, so no pending run of
                // this runnable is left on the Handler.
                handler.removeCallbacks(runnable);
                pendingViewState.pendingRunnable = null;
                return;
            }
        }
    }
}
