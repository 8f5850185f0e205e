/*
 * Implements the DI ClassFactory by sending the DiConstructor to a static provider picked by kind.
 * Kinds 0 and 1 use two core module providers, and any other value uses the video module.
 */
package app.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class CoreVideoFactory implements ClassFactory {

    public final int kind;

    public CoreVideoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Shared instances for kinds 0, 1 and 2.
     */
    public static final CoreVideoFactory first = new CoreVideoFactory(0);
    public static final CoreVideoFactory second = new CoreVideoFactory(1);
    public static final CoreVideoFactory third = new CoreVideoFactory(2);

    @Override
    public final Object get(DiConstructor it) {
        switch (this.kind) {
            case 0:
                return CoreModuleInterface.F(it);
            case 1:
                return CoreModuleInterface.k(it);
            // Kind 2 and any unlisted value end here.
            default:
                return VideoModuleInterface.A(it);
        }
    }
}
