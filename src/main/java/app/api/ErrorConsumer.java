/*
 * Routes a failure to ApiCallback.onError: it casts the received object to Throwable and passes
 * ApiException.a of it on.
 */
package app.api;

import app.functional.ThrowingConsumer;

import com.jalvator.ads.optLib.net.ApiException;

public final class ErrorConsumer implements ThrowingConsumer {
    public final ApiCallback callback;
    
    public ErrorConsumer(final ApiCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        final Throwable t = (Throwable)o;
        final ApiCallback callback = this.callback;
        // A null callback makes the error drop silently without any exception.
        if (callback != null) {
            callback.onError(ApiException.a(t));
        }
    }
}
