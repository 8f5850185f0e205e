/*
 * Routes a single Consumer callback to one of three targets, picked by an integer kind fixed at
 * construction. The three shared instances cover kinds 0, 1 and 2.
 */
package app.ads.consumer;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class ModuleConsumer implements Consumer {
    public static final ModuleConsumer remoteConfigModule = new ModuleConsumer(0);
    public static final ModuleConsumer mraidModule = new ModuleConsumer(1);
    public static final ModuleConsumer vastModule = new ModuleConsumer(2);
    public final int kind;

    public ModuleConsumer(int i) {
        this.kind = i;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Kind 0 casts the argument to DiRegistry and kind 1 to an MRAID interactor callback. Any
        // other kind, including 2, treats it as a video player listener and signals completion. A
        // mismatched argument throws ClassCastException.
        int i = this.kind;
        if (i == 0) {
            DiRemoteConfig.a((DiRegistry) obj);
        } else if (i == 1) {
            MraidInteractor.k((MraidInteractor.Callback) obj);
        } else {
            ((VastVideoPlayer.EventListener) obj).onComplete();
        }
    }
}
