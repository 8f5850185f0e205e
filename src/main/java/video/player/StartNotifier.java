/*
 * Calls onStart on a VastVideoPlayer.EventListener with two floats fixed at construction;
 * horizontal is taken first by the constructor and passed first by accept.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class StartNotifier implements Consumer {
    public final float vertical;
    public final float horizontal;

    public StartNotifier(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final void accept(Object o) {
        final float horizontal2 = this.horizontal;
        final float vertical = this.vertical;
        ((VastVideoPlayer.EventListener) o).onStart(horizontal2, vertical);
    }
}
