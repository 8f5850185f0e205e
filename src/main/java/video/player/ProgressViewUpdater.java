/*
 * Updates a VideoPlayerView's progress bar with a captured pair, then passes err and that view to
 * onProgressChange on the player's field c. PlaybackProgressAction builds it with the current
 * position as err and the duration as leftTime.
 */
package video.player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

import java.util.Objects;

public final class ProgressViewUpdater implements Consumer
{
    public final b_2 player;
    public final long err;
    public final long leftTime;

    public ProgressViewUpdater(b_2 player, long err, long leftTime) {
        this.player = player;
        this.err = err;
        this.leftTime = leftTime;
    }

    @Override
    public final void accept(Object o) {
        final b_2 player = this.player;
        final long err = this.err;
        final long leftTime = this.leftTime;
        final VideoPlayerView videoPlayerView = (VideoPlayerView)o;

        // player is checked before the view is touched, so a null player leaves the progress bar
        // unchanged.
        Objects.requireNonNull(player);
        videoPlayerView.updateProgressBar(err, leftTime);
        player.c.onProgressChange(err, videoPlayerView);
    }
}
