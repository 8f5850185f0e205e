/*
 * Supplies DI class factories whose get call returns the object built by one module's static
 * method, chosen by kind. For browser, data collector, core and video, the kinds match those in
 * CoreModuleFactory but call other static methods on the same classes. Kind 3 uses DiLocationAware
 * and kind 4 the rich-media module.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Class factory that delegates to one of several module factories, selected by {@code kind}.
 */
public final class RichMediaModuleFactory implements ClassFactory {

    public static final RichMediaModuleFactory browserFactory = new RichMediaModuleFactory(0);

    public static final RichMediaModuleFactory dataCollectorFactory = new RichMediaModuleFactory(1);

    public static final RichMediaModuleFactory coreFactory = new RichMediaModuleFactory(2);

    public static final RichMediaModuleFactory locationFactory = new RichMediaModuleFactory(3);

    public static final RichMediaModuleFactory richMediaFactory = new RichMediaModuleFactory(4);

    public static final RichMediaModuleFactory videoFactory = new RichMediaModuleFactory(5);

    /**
     * Values other than 0 to 4 all build through VideoModuleInterface.c; kind 5 and kind 12 make
     * the same call.
     */
    public final int kind;

    public RichMediaModuleFactory(int kind) {
        this.kind = kind;
    }

    /**
     * diConstructor is forwarded unchanged, and nothing is cached, so every call runs the chosen
     * delegate again.
     */
    @Override
    public Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return DiBrowserLayer.f(diConstructor);
            case 1:
                return DiDataCollectorLayer.j(diConstructor);
            case 2:
                return CoreModuleInterface.j(diConstructor);
            case 3:
                return DiLocationAware.a(diConstructor);
            case 4:
                return RichMediaLightModuleInterface.f(diConstructor);
            default:
                return VideoModuleInterface.c(diConstructor);
        }
    }
}
