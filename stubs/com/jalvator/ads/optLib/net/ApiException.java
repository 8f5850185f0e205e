// Stand-in for com.jalvator.ads.optLib.net.ApiException, the jalvator ads SDK's network error (the
// SDK is not served): an error code and message; a wraps any failure of a request.
package com.jalvator.ads.optLib.net;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() { return code; }

    public static ApiException a(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        return new ApiException(-1, throwable == null ? null : throwable.getMessage(), throwable);
    }
}
