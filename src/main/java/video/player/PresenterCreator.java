/*
 * Builds a VastVideoPlayerPresenter from the result of preparing a b_2 player, or forwards the
 * failure. The Either argument holds the player on the left or an Exception on the right, and the
 * outcome goes to callback in the same shape. On success, the icon presenter is made from the
 * media-file scenario. The companion presenter and a state machine over PlayerEvent and
 * PlayerStage are made from the whole scenario. All three are then combined with the logger, model
 * and player.
 */
package video.player;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

import java.util.Objects;

public final class PresenterCreator implements NonNullConsumer {
    public final PresenterFactories factories;
    public final Logger logger;
    public final NonNullConsumer callback;
    public final VastVideoPlayerModel model;
    public final VastScenario scenario;

    public PresenterCreator(PresenterFactories factories, Logger logger, VastScenario scenario, VastVideoPlayerModel model, NonNullConsumer callback) {
        this.factories = factories;
        this.logger = logger;
        this.scenario = scenario;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        final PresenterFactories factories = this.factories;
        final Logger logger = this.logger;
        final VastScenario vastScenario = this.scenario;
        final VastVideoPlayerModel model = this.model;
        final NonNullConsumer nonNullConsumer = this.callback;
        final Either either = (Either)o;
        // factories is checked before branching, so a null factories throws even on the error
        // path.
        Objects.requireNonNull(factories);
        final Exception e = (Exception) either.right();
        if (e != null) {
            nonNullConsumer.accept(Either.right((Object)e));
        }
        else {
            // requireNonNull stops an Either with neither side set here, instead of letting a null
            // player reach the presenter.
            final b_2 videoPlayer = com.smaato.sdk.core.util.Objects.requireNonNull((b_2)either.left());
            final VastElementPresenter iconPresenter = factories.iconFactory.create(logger, vastScenario.vastMediaFileScenario);
            final VastElementPresenter companionPresenter = factories.companionFactory.create(logger, vastScenario);
            final StateMachine<PlayerEvent, PlayerStage> stateMachine = factories.stateMachineFactory.create(vastScenario);

            nonNullConsumer.accept(Either.left(new VastVideoPlayerPresenter(logger, model, companionPresenter, iconPresenter, videoPlayer, stateMachine)));
        }
    }
}
