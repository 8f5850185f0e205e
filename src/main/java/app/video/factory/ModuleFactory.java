/*
 * Builds objects for a dependency-injection container, choosing one of three static factory calls
 * by the kind fixed at construction.
 */
package app.video.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ModuleFactory implements ClassFactory {
    public static final ModuleFactory remoteConfigFactory = new ModuleFactory(0);
    public static final ModuleFactory macrosFactory = new ModuleFactory(1);
    public static final ModuleFactory playerLayerFactory = new ModuleFactory(2);
    public final int kind;

    public ModuleFactory(int i) {
        this.kind = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        int i = this.kind;
        // Kind 0 delegates to the video module interface and kind 1 to the macros helper. Any
        // other kind, including 2, goes to the player layer helper. Each receives the same
        // DiConstructor.
        if (i != 0) {
            return i != 1 ? DiPlayerLayer.a(diConstructor) : DiMacros.k(diConstructor);
        }
        return VideoModuleInterface.k(diConstructor);
    }
}
