/*
 * Routes a successful result unchanged to ApiCallback.onSuccess, with no cast or conversion.
 */
package app.api;

import app.functional.ThrowingConsumer;

public final class SuccessConsumer implements ThrowingConsumer<Object> {
    public final ApiCallback callback;
    
    public SuccessConsumer(final ApiCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void accept(final Object o) throws Exception {
        final ApiCallback callback = this.callback;
        // A null callback discards the result silently.
        if (callback != null) {
            callback.onSuccess(o);
        }
    }
}
