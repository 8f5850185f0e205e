/*
 * Groups what event and beacon tracking needs: a LinkHandler plus creators for event trackers and
 * beacon trackers, each rejected when null in that order.
 */
package video.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public final class TrackingConfig {

    @NonNull
    public final LinkHandler linkHandler;
    @NonNull
    public final VastEventTrackerCreator eventTrackerCreator;
    public final boolean enabled ;
    @NonNull
    public final VastBeaconTrackerCreator beaconTrackerCreator;

    public TrackingConfig(@NonNull LinkHandler linkHandler,
                          @NonNull VastEventTrackerCreator eventTrackerCreator,
                          @NonNull VastBeaconTrackerCreator beaconTrackerCreator) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(eventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(beaconTrackerCreator);
        // enabled is true in every instance, since the constructor takes no flag for it.
        this.enabled = !false;
    }
}
