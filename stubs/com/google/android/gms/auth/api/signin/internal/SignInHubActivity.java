// Stand-in for Google Sign-In's account picker activity (play-services-auth is not served here):
// it closes at once with RESULT_CANCELED, so the caller's result callback reports sign-in as
// cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public final class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
