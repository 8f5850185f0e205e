/*
 * Implements the DI ClassFactory: get routes the DiConstructor to a static provider chosen by kind
 * and returns what it builds. Kind 0 uses the core module, 1 OMViewabilityPlugin and 2 the light
 * rich media module. Kinds 3 and 4 use two different video module providers, and kind 5 uses the
 * player layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ViewabilityFactory implements ClassFactory {

    public final int kind;

    public ViewabilityFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The constants first to sixth fix kinds 0 to 5 and are shared by every registration that uses
     * them.
     */
    public static final ViewabilityFactory first = new ViewabilityFactory(0);
    public static final ViewabilityFactory second = new ViewabilityFactory(1);
    public static final ViewabilityFactory third = new ViewabilityFactory(2);
    public static final ViewabilityFactory fourth = new ViewabilityFactory(3);
    public static final ViewabilityFactory fifth = new ViewabilityFactory(4);
    public static final ViewabilityFactory sixth = new ViewabilityFactory(5);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.h(it);
            case 1:
                return OMViewabilityPlugin.f(it);
            case 2:
                return RichMediaLightModuleInterface.t(it);
            case 3:
                return VideoModuleInterface.I(it);
            case 4:
                return VideoModuleInterface.B(it);
            // Kind 5 and any value outside 0 to 4 end here.
            default:
                return DiPlayerLayer.p(it);
        }
    }
}
