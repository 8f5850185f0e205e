/*
 * Implements the DI ClassFactory: get sends the DiConstructor to one of four static providers
 * picked by kind and returns the result. For kinds 0 to 3 these are the core module, the web view
 * layer, the macros layer and the player layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class WebViewMacroFactory implements ClassFactory {

    public final int kind;

    public WebViewMacroFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Reusable instances for kinds 0 to 3.
     */
    public static final WebViewMacroFactory first = new WebViewMacroFactory(0);
    public static final WebViewMacroFactory second = new WebViewMacroFactory(1);
    public static final WebViewMacroFactory third = new WebViewMacroFactory(2);
    public static final WebViewMacroFactory fourth = new WebViewMacroFactory(3);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.f(it);
            case 1:
                return DiWebViewLayer.a(it);
            case 2:
                return DiMacros.b(it);
            // Kind 3 and every unlisted value resolve here.
            default:
                return DiPlayerLayer.c(it);
        }
    }
}
