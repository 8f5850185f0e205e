/*
 * Implements the DI ClassFactory by forwarding the given DiConstructor to one of three static
 * providers, chosen by kind, and returning what it builds.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class CoreMacroFactory implements ClassFactory {

    public final int kind;

    public CoreMacroFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances for kinds 0 to 2, so callers can reuse them rather than create a factory
     * for each registration.
     */
    public static final CoreMacroFactory first = new CoreMacroFactory(0);
    public static final CoreMacroFactory second = new CoreMacroFactory(1);
    public static final CoreMacroFactory third = new CoreMacroFactory(2);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.q(it);
            case 1:
                return DiMacros.s(it);
            // Taken by kind 2 and by any value other than 0 or 1.
            default:
                return DiPlayerLayer.A(it);
        }
    }
}
