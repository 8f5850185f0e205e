/*
 * Passes its URI, as a string, to a DeepLinkLoader coroutine launched on the IO dispatcher, so run
 * returns without waiting for the load.
 */
package app.news.util;

import android.net.Uri;

import task.TaskHost;

public final class DeeplinkAction implements TaskHost.Task {

    public final Uri uri;

    public DeeplinkAction(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void run() {
        Uri uri = this.uri;
        uri.toString();
        String deeplink = uri.toString();
        kotlinx.coroutines.BuildersKt.launch(com.android.billingclient.api.f0_2.a(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeepLinkLoader(1, deeplink, null));
    }
}
