// Stand-in for com.smaato.sdk.nativead.view.NativeAdRendererImpl of the Smaato SDK (not served):
// the renderer of a native ad. The stand-in SDK loads no native ads, so no renderer exists and a
// click on one has nothing to report.
package com.smaato.sdk.nativead.view;

import android.view.View;

public final class NativeAdRendererImpl {
    private NativeAdRendererImpl() {}

    /** A click on the rendered ad's view. */
    public static void a(NativeAdRendererImpl renderer, View view) {
    }
}
