/*
 * Supplies five DI class factories from one class, keyed by a type code: browser, data collector,
 * core, location and video layers. get forwards the DiConstructor to that layer's static method
 * and returns the result as Object.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class ModuleClassFactory implements ClassFactory {
    public static final ModuleClassFactory BROWSER_LAYER = new ModuleClassFactory(0);
    public static final ModuleClassFactory DATA_COLLECTOR_LAYER = new ModuleClassFactory(1);
    public static final ModuleClassFactory CORE_LAYER = new ModuleClassFactory(2);
    public static final ModuleClassFactory LOCATION_LAYER = new ModuleClassFactory(3);
    public static final ModuleClassFactory VIDEO_LAYER = new ModuleClassFactory(4);

    /**
     * Codes 0 to 3 pick a fixed layer; 4 and any other value fall to the video layer's factory.
     */
    public final int type;

    public ModuleClassFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return DiBrowserLayer.d(diConstructor);
            case 1:
                return DiDataCollectorLayer.a(diConstructor);
            case 2:
                return CoreModuleInterface.A(diConstructor);
            case 3:
                return DiLocationAware.c(diConstructor);
            default:
                return VideoModuleInterface.f(diConstructor);
        }
    }

}
