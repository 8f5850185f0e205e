/*
 * Implements the DI ClassFactory around a captured module object, passing it and the DiConstructor
 * to a static helper on that module's class.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class CoreRichMediaModuleFactory implements ClassFactory {

    public final int kind;
    /**
     * Must be a CoreModuleInterface when kind is 0 and a RichMediaLightModuleInterface for any
     * other kind, or get throws ClassCastException.
     */
    public final Object target;

    public CoreRichMediaModuleFactory(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.x((CoreModuleInterface) this.target, it);
            default:
                return RichMediaLightModuleInterface.k((RichMediaLightModuleInterface) this.target, it);
        }
    }
}
