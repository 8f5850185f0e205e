// Stand-in for play-services-auth's GoogleSignInOptions (not served here), with the obfuscated
// builder members the callers use: b(serverClientId) asks for a server auth code, c() for the
// e-mail, a holds the requested scopes, p is the profile scope.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInOptions {

    public static final Scope p = new Scope("profile");

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new HashSet<>(), null, false);

    public final Set<Scope> scopes;
    public final String serverClientId;
    public final boolean requestEmail;

    private GoogleSignInOptions(Set<Scope> scopes, String serverClientId, boolean requestEmail) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        public final Set<Scope> a;
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            this.a = new HashSet<>(options.scopes);
            this.serverClientId = options.serverClientId;
            this.requestEmail = options.requestEmail;
        }

        public Builder b(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder c() {
            this.requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(a), serverClientId, requestEmail);
        }
    }
}
