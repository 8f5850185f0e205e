/*
 * Forwards a location fix to CityLocator.startGeocoder with the stored flag and callback; unlike
 * LocationUpdateListener it sets no callback flag, and ActivityLocationCallback uses it for its
 * retry.
 */
package app.location2;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import app.locationupdates.LocationResultListener;

import java.util.Objects;

public final class SingleLocationListener
        implements LocationResultListener {
    @Override
    public final void onLocationResult(Location location) {
        boolean isActivityRepeat = this.fromActivity;
        CityLocator locator = this.owner;
        CityLocator.LocationCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(locator, "this$0");
        Objects.toString(location);
        // A null location throws a NullPointerException here, so startGeocoder only receives
        // non-null fixes.
        Intrinsics.checkNotNullExpressionValue(location, "location");
        locator.startGeocoder(isActivityRepeat, location, callback);
    }

    public SingleLocationListener(CityLocator locator, boolean fromActivity, CityLocator.LocationCallback callback) {
        owner = locator;
        this.fromActivity = fromActivity;
        this.callback = callback;
    }

    public final CityLocator owner;
    public final boolean fromActivity;
    public final CityLocator.LocationCallback callback;
}
