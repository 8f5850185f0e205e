/*
 * Reacts to player volume changes by deriving a mute flag and fanning it out. The player's view
 * gets its mute icon changed, and the listener in field e gets c or e through MuteStateNotifier.
 */
package video.player;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class VolumeChangeHandler implements VideoPlayer.OnVolumeChangeListener {
    public final b_2 player;

    public VolumeChangeHandler(b_2 player) {
        this.player = player;
    }

    @Override
    public final void onVolumeChanged(float volume) {
        final b_2 player = this.player;
        // Only an exact 0.0 counts as muted; a volume of 0.01 is treated as audible.
        final boolean muted = volume == 0.0f;
        final VideoPlayerView videoPlayerView = (VideoPlayerView) player.g.get();
        final MuteIconUpdater iconUpdater = new MuteIconUpdater(muted);
        Objects.onNotNull(videoPlayerView, iconUpdater);
        final MuteStateNotifier stateNotifier = new MuteStateNotifier(muted);
        Objects.onNotNull(player.e, stateNotifier);
    }
}
