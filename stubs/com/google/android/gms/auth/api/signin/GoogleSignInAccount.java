// Stand-in for play-services-auth's GoogleSignInAccount (not served here); never produced.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
