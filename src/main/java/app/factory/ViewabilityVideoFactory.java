/*
 * Implements the DI ClassFactory by forwarding each DiConstructor to a static provider chosen by
 * kind. Kind 0 uses the core module, 1 OMViewabilityPlugin, 2 the light rich media module, and any
 * other value the video module.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ViewabilityVideoFactory implements ClassFactory {

    /**
     * Set once; negative values and values above 2 both take the video module branch.
     */
    public final int kind;

    public ViewabilityVideoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances for kinds 0 to 3.
     */
    public static final ViewabilityVideoFactory first = new ViewabilityVideoFactory(0);
    public static final ViewabilityVideoFactory second = new ViewabilityVideoFactory(1);
    public static final ViewabilityVideoFactory third = new ViewabilityVideoFactory(2);
    public static final ViewabilityVideoFactory fourth = new ViewabilityVideoFactory(3);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.G(it);
            case 1:
                return OMViewabilityPlugin.a(it);
            case 2:
                return RichMediaLightModuleInterface.q(it);
            default:
                return VideoModuleInterface.b(it);
        }
    }
}
