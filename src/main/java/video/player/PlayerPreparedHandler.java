/*
 * Turns the outcome of preparing a video player into either an error or a ready b_2 wrapper,
 * reporting problems to the VAST error tracker. The Either argument holds the prepared VideoPlayer
 * on the left or an Exception on the right. The result goes to callback as an Either with the same
 * left/right convention. A successful player is checked against the duration the media-file
 * scenario expects and given its volume from PlayerConfig. It is then bundled with a resize
 * manager built from the media file and a skip-button manager built from the timings.
 */
package video.player;

import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoTimings;
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;

import java.util.Objects;

public final class PlayerPreparedHandler implements NonNullConsumer {
    public final NonNullConsumer callback;
    public final VideoTimings timings;
    public final VastErrorTracker errorTracker;
    public final VastMediaFileScenario mediaFileScenario;
    public final PlayerConfig config;

    public PlayerPreparedHandler(PlayerConfig config, VastMediaFileScenario mediaFileScenario, VastErrorTracker errorTracker, NonNullConsumer callback, VideoTimings timings) {
        this.config = config;
        this.mediaFileScenario = mediaFileScenario;
        this.errorTracker = errorTracker;
        this.callback = callback;
        this.timings = timings;
    }

    @Override
    public final void accept(Object o) {
        final PlayerConfig config = this.config;
        final VastMediaFileScenario mediaFileScenario = this.mediaFileScenario;
        final VastErrorTracker errorTracker = this.errorTracker;
        final NonNullConsumer nonNullConsumer = this.callback;
        final VideoTimings timings = this.timings;
        final Either either = (Either)o;
        // config is checked before branching, so a null config throws even when the Either holds
        // an error.
        Objects.requireNonNull(config);
        final MediaFile mediaFile = mediaFileScenario.mediaFile;
        final Exception e = (Exception) either.right();
        if (e != null) {
            try {
                // Rethrowing lets the catch clauses classify by type. An unsupported or malformed
                // player is tracked with code 405, and any other exception with 400. In both cases
                // the original exception is then forwarded.
                throw e;
            }
            catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException ex) {
                errorTracker.track(new PlayerState.Builder().setErrorCode(405).build());
            }
            catch (Exception ex2) {
                errorTracker.track(new PlayerState.Builder().setErrorCode(400).build());
            }
            nonNullConsumer.accept(Either.right((Object)e));
        }
        else {
            final VideoPlayer videoPlayer = com.smaato.sdk.core.util.Objects.requireNonNull((VideoPlayer)either.left());
            // The tolerance is 3000 in the units both durations share. With 30000 expected, a
            // reported 33000 differs by exactly 3000 and passes, while 33001 is tracked with code
            // 202 and rejected with a new exception.
            if (Math.abs(videoPlayer.getDuration() - mediaFileScenario.duration) > 3000L) {
                errorTracker.track(new PlayerState.Builder().setErrorCode(202).build());
                nonNullConsumer.accept(Either.right(new Exception("Video player expecting different duration")));
            }
            else {
                final VideoViewResizeManager resizeManager = VideoViewResizeManager.create(mediaFile);
                final SkipButtonVisibilityManager skipButtonManager = SkipButtonVisibilityManager.create(timings);
                // Volume 0.0 when muted, else full volume 1.0; with PlayerConfig as written this
                // is always 0.0.
                videoPlayer.setVolume(config.muted ? 0.0f : 1.0f);
                nonNullConsumer.accept(Either.left(new b_2(videoPlayer, resizeManager, skipButtonManager, config.repeatableActionFactory)));
            }
        }
    }
}
