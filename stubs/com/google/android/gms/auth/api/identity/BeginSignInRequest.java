// Stand-in for play-services-auth's BeginSignInRequest (not served here).
package com.google.android.gms.auth.api.identity;

public final class BeginSignInRequest {

    private BeginSignInRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public BeginSignInRequest build() {
            return new BeginSignInRequest();
        }
    }
}
