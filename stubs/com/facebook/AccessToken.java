// Stand-in for the Facebook SDK's com.facebook.AccessToken (the SDK is not served here): there is
// never a current token, since Facebook sign-in is unavailable.
package com.facebook;

public final class AccessToken {
    /** The token string (the SDK's obfuscated name the callers read). */
    public final String g;

    private final String userId;

    private AccessToken(String token, String userId) {
        this.g = token;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
