/*
 * Implements the DI ClassFactory by forwarding each DiConstructor to one of six static providers
 * picked by kind and returning the result. Kinds 0 and 1 use the core module, 2 the native module,
 * 3 the video module, 4 the macros layer and 5 the player layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class NativeVideoFactory implements ClassFactory {

    /**
     * Fixed per instance; values outside 0 to 4 all resolve through the player layer.
     */
    public final int kind;

    public NativeVideoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The constants first to sixth are shared instances for kinds 0 to 5, initialized once with
     * the class.
     */
    public static final NativeVideoFactory first = new NativeVideoFactory(0);
    public static final NativeVideoFactory second = new NativeVideoFactory(1);
    public static final NativeVideoFactory third = new NativeVideoFactory(2);
    public static final NativeVideoFactory fourth = new NativeVideoFactory(3);
    public static final NativeVideoFactory fifth = new NativeVideoFactory(4);
    public static final NativeVideoFactory sixth = new NativeVideoFactory(5);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.z(it);
            case 1:
                return CoreModuleInterface.n(it);
            case 2:
                return NativeModuleInterface.a(it);
            case 3:
                return VideoModuleInterface.d(it);
            case 4:
                return DiMacros.r(it);
            default:
                return DiPlayerLayer.u(it);
        }
    }
}
