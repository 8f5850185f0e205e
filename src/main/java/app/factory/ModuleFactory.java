/*
 * Implements the DI ClassFactory over a captured module by calling a static helper with that
 * module and the DiConstructor. Kind 0 uses the core module's helper, and any other kind uses the
 * light rich media module's helper.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class ModuleFactory implements ClassFactory {

    public final int kind;
    /**
     * Cast in get to the class its kind needs; a mismatch throws ClassCastException at resolution.
     */
    public final Object target;

    public ModuleFactory(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.t((CoreModuleInterface) this.target, it);
            default:
                return RichMediaLightModuleInterface.m((RichMediaLightModuleInterface) this.target, it);
        }
    }
}
