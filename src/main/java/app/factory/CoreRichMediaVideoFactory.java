/*
 * Implements the DI ClassFactory: get forwards the DiConstructor to one of five static providers
 * and returns the result. For kinds 0 to 4 the providers are, in order, the core module, the light
 * rich media module, the video module, the macros layer and the player layer. No object is
 * captured, so one instance per kind is enough.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreRichMediaVideoFactory implements ClassFactory {

    public final int kind;

    public CoreRichMediaVideoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances for kinds 0 to 4, created once when the class is initialized.
     */
    public static final CoreRichMediaVideoFactory first = new CoreRichMediaVideoFactory(0);
    public static final CoreRichMediaVideoFactory second = new CoreRichMediaVideoFactory(1);
    public static final CoreRichMediaVideoFactory third = new CoreRichMediaVideoFactory(2);
    public static final CoreRichMediaVideoFactory fourth = new CoreRichMediaVideoFactory(3);
    public static final CoreRichMediaVideoFactory fifth = new CoreRichMediaVideoFactory(4);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.i(it);
            case 1:
                return RichMediaLightModuleInterface.n(it);
            case 2:
                return VideoModuleInterface.z(it);
            case 3:
                return DiMacros.g(it);
            // Covers kind 4 and any value outside 0 to 3.
            default:
                return DiPlayerLayer.z(it);
        }
    }
}
