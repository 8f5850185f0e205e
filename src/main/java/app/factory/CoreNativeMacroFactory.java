/*
 * Implements the DI ClassFactory by routing the DiConstructor in get to a static provider picked
 * by kind. Kinds 0 and 1 go to the core module, 2 to the native module and any other value to the
 * macros layer.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class CoreNativeMacroFactory implements ClassFactory {

    public final int kind;

    public CoreNativeMacroFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Ready-made instances for kinds 0 to 3; a new instance with the same kind behaves the same
     * way.
     */
    public static final CoreNativeMacroFactory first = new CoreNativeMacroFactory(0);
    public static final CoreNativeMacroFactory second = new CoreNativeMacroFactory(1);
    public static final CoreNativeMacroFactory third = new CoreNativeMacroFactory(2);
    public static final CoreNativeMacroFactory fourth = new CoreNativeMacroFactory(3);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.a(it);
            case 1:
                return CoreModuleInterface.M(it);
            case 2:
                return NativeModuleInterface.b(it);
            // Kind 3 and every unlisted value reach this branch.
            default:
                return DiMacros.u(it);
        }
    }
}
