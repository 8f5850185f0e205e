/*
 * Provides six DI class factories for the interstitial setup from one class, keyed by a type code:
 * browser, data collector, core, location, interstitial and video layers. get hands the
 * DiConstructor to the matching static factory and returns its product untouched. The layer
 * methods called differ from those in the other factories of this package, so constants with the
 * same name are not interchangeable.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class InterstitialDiFactory implements ClassFactory {

    public static final InterstitialDiFactory BROWSER_LAYER = new InterstitialDiFactory(0);
    public static final InterstitialDiFactory DATA_COLLECTOR_LAYER = new InterstitialDiFactory(1);
    public static final InterstitialDiFactory CORE_LAYER = new InterstitialDiFactory(2);
    public static final InterstitialDiFactory LOCATION_LAYER = new InterstitialDiFactory(3);
    public static final InterstitialDiFactory INTERSTITIAL_LAYER = new InterstitialDiFactory(4);
    public static final InterstitialDiFactory VIDEO_LAYER = new InterstitialDiFactory(5);

    /**
     * Codes 0 to 4 map to fixed layers; 5 and any other value select the video layer.
     */
    public final int type;

    public InterstitialDiFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return DiBrowserLayer.c(diConstructor);
            case 1:
                return DiDataCollectorLayer.d(diConstructor);
            case 2:
                return CoreModuleInterface.J(diConstructor);
            case 3:
                return DiLocationAware.g(diConstructor);
            case 4:
                return InterstitialModuleInterface.b(diConstructor);
            default:
                return VideoModuleInterface.x(diConstructor);
        }
    }

}
