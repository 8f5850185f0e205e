// Stand-in for the Smaato SDK's MacroInjector (the SDK is not served): a is its macro replacement step;
// with no macro values here, the text is returned unchanged.
package com.smaato.sdk.video.vast.tracking.macro;

import java.util.Map;

public class MacroInjector {
    public static Object a(MacroInjector injector, Map.Entry entry, String text) {
        return text;
    }
}
