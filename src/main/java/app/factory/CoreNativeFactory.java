/*
 * Implements the DI ClassFactory: get hands the DiConstructor, unchanged, to one of five static
 * providers picked by kind and returns the built object. Kinds 0 and 1 go to the core module, 2 to
 * the native module, 3 to the video module and 4 to the macros layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class CoreNativeFactory implements ClassFactory {

    public final int kind;

    public CoreNativeFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The five constants cover kinds 0 to 4 and can be shared wherever this factory is registered.
     */
    public static final CoreNativeFactory first = new CoreNativeFactory(0);
    public static final CoreNativeFactory second = new CoreNativeFactory(1);
    public static final CoreNativeFactory third = new CoreNativeFactory(2);
    public static final CoreNativeFactory fourth = new CoreNativeFactory(3);
    public static final CoreNativeFactory fifth = new CoreNativeFactory(4);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.B(it);
            case 1:
                return CoreModuleInterface.p(it);
            case 2:
                return NativeModuleInterface.d(it);
            case 3:
                return VideoModuleInterface.D(it);
            // Kind 4 and any value outside 0 to 3 end here.
            default:
                return DiMacros.d(it);
        }
    }
}
