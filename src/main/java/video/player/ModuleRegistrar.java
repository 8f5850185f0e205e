/*
 * Passes the DiRegistry given to accept, with two fixed name strings, to DiPlayerLayer.v; any
 * other argument type fails the cast.
 */
package video.player;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ModuleRegistrar implements Consumer {
    @Override
    public final void accept(Object o) {
        DiPlayerLayer.v("VideoModuleInterfaceSystemMediaPlayerActionValidator",
                "VideoModuleInterfaceSystemMediaPlayerTransitionValidator", (DiRegistry) o);
    }
}
