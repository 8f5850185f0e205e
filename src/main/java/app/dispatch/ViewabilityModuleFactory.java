/*
 * Supplies DI class factories whose get call returns what one module's static method builds from
 * the given DiConstructor, chosen by kind. It covers the same browser, data collector, core,
 * rich-media and video classes as RichMediaModuleFactory, but through other static methods. It
 * puts OMViewabilityPlugin at kind 3, where that class puts DiLocationAware.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Class factory that delegates to one of several module factories, selected by {@code kind}.
 */
public final class ViewabilityModuleFactory implements ClassFactory {

    public static final ViewabilityModuleFactory browserFactory = new ViewabilityModuleFactory(0);

    public static final ViewabilityModuleFactory dataCollectorFactory = new ViewabilityModuleFactory(1);

    public static final ViewabilityModuleFactory coreFactory = new ViewabilityModuleFactory(2);

    public static final ViewabilityModuleFactory viewabilityFactory = new ViewabilityModuleFactory(3);

    public static final ViewabilityModuleFactory richMediaFactory = new ViewabilityModuleFactory(4);

    public static final ViewabilityModuleFactory videoFactory = new ViewabilityModuleFactory(5);

    /**
     * Values other than 0 to 4 all reach VideoModuleInterface.l, so any out-of-range kind builds
     * through the video module.
     */
    public final int kind;

    public ViewabilityModuleFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Nothing is kept between calls, so each get runs the selected delegate anew.
     */
    @Override
    public Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return DiBrowserLayer.b(diConstructor);
            case 1:
                return DiDataCollectorLayer.f(diConstructor);
            case 2:
                return CoreModuleInterface.b(diConstructor);
            case 3:
                return OMViewabilityPlugin.b(diConstructor);
            case 4:
                return RichMediaLightModuleInterface.u(diConstructor);
            default:
                return VideoModuleInterface.l(diConstructor);
        }
    }
}
