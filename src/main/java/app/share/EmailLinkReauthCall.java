/*
 * Reauthenticates the current user with an email-link credential as one step of the AuthApiCall
 * flow. startReauth installs a result handler bound to the caller's TaskCompletionSource and sends
 * the wrapped credential to the API object. completeReauth later builds a user from the stored
 * response and succeeds only when that user's uid matches the current user's uid, ignoring case.
 */
package app.share;

import auth.EmailLinkCredential;
import authinternal.AuthCallback;
import authinternal.AuthUser;
import authinternal.SignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzss;
import com.google.android.gms.internal.firebase_auth_api.zzwy;
import com.google.android.gms.internal.firebase_auth_api.zzxb;
import com.google.android.gms.internal.firebase_auth_api.zzya;
import com.google.android.gms.tasks.TaskCompletionSource;

@VisibleForTesting
public final class EmailLinkReauthCall extends AuthApiCall {
    /**
     * Built once in the constructor from the credential and passed unchanged to the API in
     * startReauth.
     */
    public final zzss authImpl;

    public EmailLinkReauthCall(EmailLinkCredential credential) {
        super(2);
        this.authImpl = new zzss(credential);
    }

    @Override // app.share.AuthApiCall
    public final void completeReauth() {
        AuthUser user = zzwy.b(this.app, this.userResponse);
        // reject a link that signs in a different user than the current one
        if (!this.currentUser.getUid().equalsIgnoreCase(user.userInfo.uid)) {
            // The current user is left untouched and the task fails with this status.
            setFailure(new Status(17024, null));
        } else {
            ((AuthCallback) this.callback).onSuccess(this.tokenResponse, user);
            setResult(new SignInResult(user));
        }
    }

    @Override // app.share.AuthApiCall
    public final void startReauth(TaskCompletionSource taskCompletionSource, zzxb api) {
        // The handler is assigned before c is called, so it is already in place when that call
        // runs with apiCallback.
        this.resultHandler = new zzya(this, taskCompletionSource);
        api.c(this.authImpl, this.apiCallback);
    }

    @Override // app.share.AuthApiCall
    public final String getOperationName() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
