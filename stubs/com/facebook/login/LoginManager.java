// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (the SDK is not served here):
// a login attempt reports through the registered callback that Facebook sign-in is unavailable.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Unlike the SDK, a login attempt opens no Facebook screen: it posts onError to the registered
 * callback on the main thread.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager instanceof CallbackManager.CallbackManagerImpl) {
            ((CallbackManager.CallbackManagerImpl) callbackManager).callback = callback;
        }
    }

    @SuppressWarnings("unchecked")
    public void logInWithReadPermissions(Activity activity, CallbackManager callbackManager, Collection<String> permissions) {
        if (!(callbackManager instanceof CallbackManager.CallbackManagerImpl)) {
            return;
        }
        final FacebookCallback<LoginResult> callback =
                (FacebookCallback<LoginResult>) ((CallbackManager.CallbackManagerImpl) callbackManager).callback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onError(new FacebookException("Facebook sign-in is not available")));
    }
}
