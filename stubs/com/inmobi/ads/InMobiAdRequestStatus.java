// Stand-in for com.inmobi.ads.InMobiAdRequestStatus of the InMobi SDK (not served): the outcome of
// a request, here always NO_FILL since the stand-in SDK never fills.
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    public enum StatusCode { NO_ERROR, NETWORK_UNREACHABLE, NO_FILL, REQUEST_INVALID, INTERNAL_ERROR }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
        this.message = statusCode == StatusCode.NO_FILL ? "Ad request successful but no ad served." : statusCode.name();
    }

    public StatusCode getStatusCode() { return statusCode; }

    public String getMessage() { return message; }
}
