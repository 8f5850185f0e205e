/*
 * Receives either the typed result or an ApiException, never both from the consumers.
 */
package app.api;

import com.jalvator.ads.optLib.net.ApiException;

public interface ApiCallback<T> {
    void onSuccess(T result);
    void onError(ApiException error);
}
