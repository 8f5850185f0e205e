/*
 * Applies a mute flag captured at construction to the VideoPlayerView it receives, via
 * changeMuteIcon.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class MuteIconUpdater implements Consumer {
    public final boolean muted;

    public MuteIconUpdater(boolean b) {
        this.muted = b;
    }

    @Override
    public final void accept(Object o) {
        final boolean muted = this.muted;
        ((VideoPlayerView)o).changeMuteIcon(muted);
    }
}
