/*
 * Implements the DI ClassFactory: get passes the DiConstructor to one of four static providers and
 * returns what it builds. The kind selects the core module, the video module, the macros layer or
 * the player layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreVideoMacroFactory implements ClassFactory {

    public final int kind;

    public CoreVideoMacroFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The constants first to fourth hold kinds 0 to 3; reuse them instead of constructing new
     * factories.
     */
    public static final CoreVideoMacroFactory first = new CoreVideoMacroFactory(0);
    public static final CoreVideoMacroFactory second = new CoreVideoMacroFactory(1);
    public static final CoreVideoMacroFactory third = new CoreVideoMacroFactory(2);
    public static final CoreVideoMacroFactory fourth = new CoreVideoMacroFactory(3);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.s(it);
            case 1:
                return VideoModuleInterface.S(it);
            case 2:
                return DiMacros.q(it);
            // Reached by kind 3 and by any kind outside 0 to 2.
            default:
                return DiPlayerLayer.k(it);
        }
    }
}
