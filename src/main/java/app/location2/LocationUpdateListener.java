/*
 * Receives a location fix, sets the shared callback flag and passes the requestFromActivity value,
 * the fix and the callback to CityLocator.startGeocoder.
 */
package app.location2;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref.BooleanRef;
import app.locationupdates.LocationResultListener;

import java.util.Objects;

public final class LocationUpdateListener
        implements LocationResultListener {
    @Override
    public final void onLocationResult(Location location) {
        boolean loadAddress;
        BooleanRef callbackFlag = this.callbackFlag;
        CityLocator owner = this.owner;
        loadAddress = this.requestFromActivity;
        CityLocator.LocationCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callbackFlag, "$isCallback");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Objects.toString(location);
        // The flag is set before the null check, so it is true even when a null location makes the
        // next check throw and startGeocoder is never reached.
        callbackFlag.element = true;
        Intrinsics.checkNotNullExpressionValue(location, "location");
        owner.startGeocoder(loadAddress, location, callback);
    }

    public LocationUpdateListener(BooleanRef flag, CityLocator locator, boolean fromActivity, CityLocator.LocationCallback callback) {
        callbackFlag = flag;
        owner = locator;
        requestFromActivity = fromActivity;
        this.callback = callback;
    }

    /**
     * Shared by reference, so setting element here is seen by every holder of the same BooleanRef.
     */
    public final BooleanRef callbackFlag;
    public final CityLocator owner;
    public final boolean requestFromActivity;
    public final CityLocator.LocationCallback callback;
}
