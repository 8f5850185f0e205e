/*
 * Implements the DI ClassFactory by handing each DiConstructor to a static provider chosen by kind
 * and returning the built object. Kind 0 uses the core module, 1 the light rich media module, 2
 * the video module, 3 the macros layer and 4 the player layer. The factory holds no state beyond
 * kind, so the shared constants can be registered in many places.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreRichVideoFactory implements ClassFactory {

    /**
     * Set once; any value other than 0 to 3 resolves through the player layer branch.
     */
    public final int kind;

    public CoreRichVideoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The constants first to fifth map to kinds 0 to 4 in order.
     */
    public static final CoreRichVideoFactory first = new CoreRichVideoFactory(0);
    public static final CoreRichVideoFactory second = new CoreRichVideoFactory(1);
    public static final CoreRichVideoFactory third = new CoreRichVideoFactory(2);
    public static final CoreRichVideoFactory fourth = new CoreRichVideoFactory(3);
    public static final CoreRichVideoFactory fifth = new CoreRichVideoFactory(4);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.u(it);
            case 1:
                return RichMediaLightModuleInterface.v(it);
            case 2:
                return VideoModuleInterface.w(it);
            case 3:
                return DiMacros.t(it);
            default:
                return DiPlayerLayer.o(it);
        }
    }
}
