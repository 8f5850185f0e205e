// Stand-in for com.smaato.sdk.nativead.view.RendererHelper of the Smaato SDK (not served): the
// click handler it sets on a native ad's views runs the ad's click action.
package com.smaato.sdk.nativead.view;

import android.view.View;

public final class RendererHelper {
    private RendererHelper() {}

    public static void b(Runnable clickAction, View view) {
        clickAction.run();
    }
}
