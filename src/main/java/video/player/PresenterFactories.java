/*
 * Bundles the factories PresenterCreator needs to assemble a player presenter. The state-machine
 * and companion factories are fed the whole VastScenario there, and the icon factory only its
 * media-file scenario. A PlayerConfig is kept alongside. The constructor null-checks all four in
 * assignment order, so the first null in that order is the one that throws.
 */
package video.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public final class PresenterFactories {
    @NonNull
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;
    @NonNull
    public final CompanionPresenterFactory companionFactory;
    @NonNull
    public final IconPresenterFactory iconFactory;
    @NonNull
    public final PlayerConfig playerConfig;

    public PresenterFactories(@NonNull PlayerConfig playerConfig,
                              @NonNull CompanionPresenterFactory companionFactory,
                              @NonNull IconPresenterFactory iconFactory,
                              @NonNull VastVideoPlayerStateMachineFactory stateMachineFactory) {
        this.playerConfig = Objects.requireNonNull(playerConfig);
        this.companionFactory = Objects.requireNonNull(companionFactory);
        this.iconFactory = Objects.requireNonNull(iconFactory);
        this.stateMachineFactory = Objects.requireNonNull(stateMachineFactory);
    }

}
