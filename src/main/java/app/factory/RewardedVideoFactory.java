/*
 * Implements the DI ClassFactory across seven providers: get passes the DiConstructor to a static
 * method chosen by kind and returns the built object. For kinds 0 to 6 the providers are, in
 * order, the core module, the common MVVM layer, the ad quality violation reporter layer, the
 * rewarded ads module, the light rich media module, the video module and the player layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class RewardedVideoFactory implements ClassFactory {

    public final int kind;

    public RewardedVideoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances for kinds 0 to 6; first maps to 0 and seventh maps to 6.
     */
    public static final RewardedVideoFactory first = new RewardedVideoFactory(0);
    public static final RewardedVideoFactory second = new RewardedVideoFactory(1);
    public static final RewardedVideoFactory third = new RewardedVideoFactory(2);
    public static final RewardedVideoFactory fourth = new RewardedVideoFactory(3);
    public static final RewardedVideoFactory fifth = new RewardedVideoFactory(4);
    public static final RewardedVideoFactory sixth = new RewardedVideoFactory(5);
    public static final RewardedVideoFactory seventh = new RewardedVideoFactory(6);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.L(it);
            case 1:
                return MvvmCommonInterface.b(it);
            case 2:
                return DiAdQualityViolationReporterLayer.e(it);
            case 3:
                return RewardedAdsModuleInterface.d(it);
            case 4:
                return RichMediaLightModuleInterface.o(it);
            case 5:
                return VideoModuleInterface.g(it);
            // Kind 6 and any value outside 0 to 5 come here.
            default:
                return DiPlayerLayer.b(it);
        }
    }
}
