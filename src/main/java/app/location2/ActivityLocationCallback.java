/*
 * Handles a failed location request for an activity. It sets the shared callback flag, and if the
 * activity is still alive and Google Play services report success, it retries once through the
 * owner's geo locator with a SingleLocationListener. Otherwise, or if the retry fails, the owner
 * reports error code -2 with the failure text to the callback.
 */
package app.location2;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import app.geolocation.LocationPermissionChecker;
import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.jvm.internal.Ref.BooleanRef;
import app.locating.FailureListener;
import app.locating.LocationFailure;
import app.locationupdates.LocationResultListener;

import java.lang.ref.WeakReference;

public final class ActivityLocationCallback
        implements FailureListener {
    @Override
    public final void onFailure(LocationFailure failure) {
        BooleanRef callbackFlag = this.callbackFlag;
        // The activity is held weakly, so a collected activity yields null and takes the error
        // path.
        WeakReference activityRef = this.activityRef;
        CityLocator owner = this.owner;
        boolean useGeocoder = this.useGoogleApi;
        CityLocator.LocationCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(callbackFlag, "$isCallback");
        Intrinsics.checkNotNullParameter(activityRef, "$activityReference");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Set before any branch, so the shared flag is true on every path through this method.
        callbackFlag.element = true;
        Activity activity = (Activity) activityRef.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            boolean googlePlayAvailable = false;
            try {
                int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
                // 0 is ConnectionResult.SUCCESS; any other status counts as unavailable, as does a
                // missing Play services class.
                googlePlayAvailable = (code == 0);
            } catch (NoClassDefFoundError noClassDefFoundError) {
                // Play services missing: treated as unavailable
            }

            int statusCode = -2;
            if (googlePlayAvailable) {
                LocationPermissionChecker loc = owner.getGeoLocator();
                // useGoogleApi is forwarded so the retry's result reaches startGeocoder with the
                // same flag value.
                LocationResultListener listener = new SingleLocationListener(owner, useGeocoder, callback);
                loc.requestLocation(activity, true, listener,
                        retryFailure -> owner.notifyError(callback, -2, retryFailure.toString()));
            } else {
                owner.notifyError(callback, statusCode, failure.toString());
            }
        } else {
            int statusCode = -2;
            owner.notifyError(callback, statusCode, failure.toString());
        }

    }
    public ActivityLocationCallback(BooleanRef flag, WeakReference ref, CityLocator locator, boolean useGoogleApi, CityLocator.LocationCallback callback) {
        this.callbackFlag = flag;
        this.activityRef = ref;
        this.owner = locator;
        this.useGoogleApi = useGoogleApi;
        this.callback = callback;
    }
    public final BooleanRef callbackFlag;
    public final WeakReference activityRef;
    public final CityLocator owner;
    public final boolean useGoogleApi;
    public final CityLocator.LocationCallback callback;
}
