/*
 * Each time the repeatable action fires, it reads the position of field a of a b_2 player. When
 * the position has moved, it sends the position and duration to two consumers. ProgressNotifier
 * goes to the listener in field e, and ProgressViewUpdater goes to the view held in field g.
 */
package video.player;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.RepeatableAction;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class PlaybackProgressAction implements RepeatableAction.Listener {
    public final b_2 player;

    public PlaybackProgressAction(b_2 player) {
        this.player = player;
    }

    @Override
    public void doAction() {
        b_2 player = this.player;
        long currentPositionMillis = player.a.getCurrentPositionMillis();
        // Notify only when the playback position has moved since the last check
        if (currentPositionMillis != player.h) {
            player.h = currentPositionMillis;
            long duration = player.a.getDuration();
            Objects.onNotNull(player.e, new ProgressNotifier(currentPositionMillis, duration));
            // Each consumer is skipped on its own when its target is null, so a cleared view still
            // lets the listener get progress.
            Objects.onNotNull((VideoPlayerView) player.g.get(), new ProgressViewUpdater(player, currentPositionMillis, duration));
        }
    }
}
