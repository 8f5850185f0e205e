// Stand-in for play-services-auth's GoogleSignInAccount (not served here); never produced.
package com.google.android.gms.auth.api.signin;

/**
 * Nothing here calls its private constructor, unlike play-services-auth.
 */
public final class GoogleSignInAccount {
    private final String id;
    private final String serverAuthCode;

    private GoogleSignInAccount(String id, String serverAuthCode) {
        this.id = id;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
