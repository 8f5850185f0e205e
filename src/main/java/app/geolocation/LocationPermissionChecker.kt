package app.geolocation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import app.locating.FailureListener
import app.locating.LocationFailure
import app.locationupdates.LocationResultListener
import com.baseflow.geolocator.permission.PermissionManager

/**
 * Checks the location permission and asks the platform LocationManager for one position. Only one
 * request runs at a time; stopLocating ends it without a result.
 */
class LocationPermissionChecker {

    val permissionManager = PermissionManager()

    private var locationManager: LocationManager? = null
    private var activeListener: LocationListener? = null

    /**
     * Reports the first position to [listener], or a [LocationFailure] to [failureListener] when
     * no provider is enabled or the request cannot be made. [forceLocationManager] asks for the
     * platform manager; it is the only source here, so both values request from it.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(
        activity: Activity,
        forceLocationManager: Boolean,
        listener: LocationResultListener,
        failureListener: FailureListener
    ) {
        stopLocating()
        val manager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (manager == null) {
            failureListener.onFailure(LocationFailure.errorWhileAcquiringPosition)
            return
        }
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        if (provider == null) {
            failureListener.onFailure(LocationFailure.locationServicesDisabled)
            return
        }
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                stopLocating()
                listener.onLocationResult(location)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        try {
            locationManager = manager
            activeListener = locationListener
            manager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            stopLocating()
            failureListener.onFailure(LocationFailure.permissionDenied)
        } catch (e: Exception) {
            stopLocating()
            failureListener.onFailure(LocationFailure.errorWhileAcquiringPosition)
        }
    }

    /** Ends the running request, if any; its listener hears nothing more. */
    fun stopLocating() {
        val listener = activeListener ?: return
        activeListener = null
        try {
            locationManager?.removeUpdates(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        locationManager = null
    }
}
