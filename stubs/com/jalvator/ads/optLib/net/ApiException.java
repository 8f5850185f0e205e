// Stand-in for com.jalvator.ads.optLib.net.ApiException, the jalvator ads SDK's network error (the
// SDK is not served): the error handed to ApiCallback.onError. a(t) wraps any failure into one,
// passing an ApiException through unchanged.
package com.jalvator.ads.optLib.net;

public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ApiException a(Throwable t) {
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        return new ApiException(t == null ? null : t.getMessage(), t);
    }
}
