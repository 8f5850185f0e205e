/*
 * Provides two shared consumers that hand the DiRegistry they accept to a layer's static
 * registration helper: kind 0 goes to DiBrowserLayer.e and every other kind to DiPlayerLayer.s.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

/**
 * Consumer that registers a DI layer into the given registry, selected by {@code kind}.
 */
public final class RegistrarConsumer implements Consumer {

    public static final RegistrarConsumer browserRegistrar = new RegistrarConsumer(0);

    public static final RegistrarConsumer playerRegistrar = new RegistrarConsumer(1);

    /**
     * Only 0 is tested, so any non-zero value, not just 1, uses the player layer.
     */
    public final int kind;

    public RegistrarConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                DiBrowserLayer.e((DiRegistry) o);
                return;
            default:
                DiPlayerLayer.s((DiRegistry) o);
                return;
        }
    }
}
