/*
 * Stand-in for com.facebook.share.widget.MessageDialog of the Facebook SDK (not served by any
 * registry). Without the SDK nothing can be sent through Messenger: show() reports the failure to
 * the registered callback's onError.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class MessageDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;
    private boolean shouldFailOnDataError;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean getShouldFailOnDataError() {
        return shouldFailOnDataError;
    }

    public void setShouldFailOnDataError(boolean shouldFailOnDataError) {
        this.shouldFailOnDataError = shouldFailOnDataError;
    }

    public void show(ShareContent content) {
        if (callback != null) {
            callback.onError(new FacebookException("Messenger sharing is not available"));
        }
    }
}
