package ui.observers;

import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity;
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action of the followed-media empty tip: opens media discovery, as the screen's add action
 * does.
 */
public final class EmptyTipCallback implements Function0<Unit> {

    public final FollowedMediaActivity activity;

    public EmptyTipCallback(FollowedMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        DiscoveryMediaActivity.DiscoveryMediaLauncher.launch(activity);
        return Unit.INSTANCE;
    }
}
