/*
 * Holds the preparer and repeatable-action factory used to build players, both required non-null,
 * plus a mute flag.
 */
package video.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.RepeatableActionFactory;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPreparer;

public final class PlayerConfig {
    @NonNull
    public final RepeatableActionFactory repeatableActionFactory;
    @NonNull
    public final VideoPlayerPreparer preparer;
    public final boolean muted;

    public PlayerConfig(@NonNull VideoPlayerPreparer preparer,
                        @NonNull RepeatableActionFactory repeatableActionFactory) {
        this.preparer = Objects.requireNonNull(preparer);
        this.repeatableActionFactory = Objects.requireNonNull(repeatableActionFactory);
        // muted is true in every instance. PlayerPreparedHandler reads it to set each prepared
        // player's volume.
        this.muted = !false;
    }
}
