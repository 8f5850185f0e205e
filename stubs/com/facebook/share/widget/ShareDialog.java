/*
 * Stand-in for com.facebook.share.widget.ShareDialog of the Facebook SDK (not served by any
 * registry). Without the SDK nothing can be shared to Facebook: show() reports the failure to the
 * registered callback's onError.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sharing is not available"));
        }
    }
}
