/*
 * Supplies DI class factories whose get call builds an object by delegating to a static method of
 * one module class, chosen by kind. The DiConstructor given to get is passed through unchanged,
 * and the delegate's result is returned as is. Six shared instances cover kinds 0 to 5.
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

/**
 * Class factory that delegates to one of several module factories, selected by {@code kind}.
 */
public final class CoreModuleFactory implements ClassFactory {

    public static final CoreModuleFactory browserFactory = new CoreModuleFactory(0);

    public static final CoreModuleFactory dataCollectorFactory = new CoreModuleFactory(1);

    public static final CoreModuleFactory coreFactory = new CoreModuleFactory(2);

    public static final CoreModuleFactory locationFactory = new CoreModuleFactory(3);

    public static final CoreModuleFactory interstitialFactory = new CoreModuleFactory(4);

    public static final CoreModuleFactory videoFactory = new CoreModuleFactory(5);

    /**
     * Any value other than 0 to 4 reaches the default branch and builds through
     * VideoModuleInterface.R, so kind 5 and, for instance, kind 8 make the same call.
     */
    public final int kind;

    public CoreModuleFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The only field is the final kind, so repeated or concurrent calls on one shared instance do
     * not affect each other; each call runs the delegate again and nothing is cached.
     */
    @Override
    public Object get(DiConstructor diConstructor) {
        switch (this.kind) {
            case 0:
                return DiBrowserLayer.g(diConstructor);
            case 1:
                return DiDataCollectorLayer.i(diConstructor);
            case 2:
                return CoreModuleInterface.E(diConstructor);
            case 3:
                return DiLocationAware.e(diConstructor);
            case 4:
                return InterstitialModuleInterface.e(diConstructor);
            default:
                return VideoModuleInterface.R(diConstructor);
        }
    }
}
