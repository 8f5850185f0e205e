/*
 * Implements the DI ClassFactory by passing each DiConstructor to a static provider chosen by kind
 * and returning what it builds. Kind 0 uses the core module, 1 the web view layer, 2 the native
 * module and any other value the macros layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class WebViewNativeMacroFactory implements ClassFactory {

    public final int kind;

    public WebViewNativeMacroFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The constants first to fourth hold kinds 0 to 3 and are created once when the class is
     * initialized.
     */
    public static final WebViewNativeMacroFactory first = new WebViewNativeMacroFactory(0);
    public static final WebViewNativeMacroFactory second = new WebViewNativeMacroFactory(1);
    public static final WebViewNativeMacroFactory third = new WebViewNativeMacroFactory(2);
    public static final WebViewNativeMacroFactory fourth = new WebViewNativeMacroFactory(3);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.H(it);
            case 1:
                return DiWebViewLayer.c(it);
            case 2:
                return NativeModuleInterface.f(it);
            // Reached by kind 3 and by any value outside 0 to 2.
            default:
                return DiMacros.a(it);
        }
    }
}
