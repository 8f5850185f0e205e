/*
 * Implements the DI ClassFactory by handing the DiConstructor to one of four static providers and
 * returning the result. Kind 0 uses the core module, 1 the video module, 2 the macros layer and
 * any other value the player layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class VideoMacroPlayerFactory implements ClassFactory {

    /**
     * The only input to the switch in get; no other state is kept.
     */
    public final int kind;

    public VideoMacroPlayerFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Four shared instances, one for each kind from 0 to 3.
     */
    public static final VideoMacroPlayerFactory first = new VideoMacroPlayerFactory(0);
    public static final VideoMacroPlayerFactory second = new VideoMacroPlayerFactory(1);
    public static final VideoMacroPlayerFactory third = new VideoMacroPlayerFactory(2);
    public static final VideoMacroPlayerFactory fourth = new VideoMacroPlayerFactory(3);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.o(it);
            case 1:
                return VideoModuleInterface.M(it);
            case 2:
                return DiMacros.f(it);
            default:
                return DiPlayerLayer.j(it);
        }
    }
}
