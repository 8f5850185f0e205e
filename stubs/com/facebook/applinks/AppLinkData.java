/*
 * Stand-in for com.facebook.applinks.AppLinkData of the Facebook SDK (not served by any registry).
 * The app calls fetchDeferredAppLinkData(context, handler) from the splash; here there is never a
 * deferred app link, so the handler is answered at once with null (no link), as the SDK does when
 * the install has none.
 */
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        if (completionHandler != null) {
            completionHandler.onDeferredAppLinkDataFetched(null);
        }
    }
}
