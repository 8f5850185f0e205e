// Stand-in for the baseflow geolocator plugin (com.baseflow.geolocator), which no registry serves.
package com.baseflow.geolocator.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.baseflow.geolocator.errors.PermissionUndefinedException

/** Reads the app's current location permission level. */
class PermissionManager {

    fun checkPermissionStatus(context: Context): LocationPermission {
        val declared = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
        if (Manifest.permission.ACCESS_FINE_LOCATION !in declared &&
            Manifest.permission.ACCESS_COARSE_LOCATION !in declared
        ) {
            throw PermissionUndefinedException()
        }
        val granted = isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!granted) return LocationPermission.denied
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return LocationPermission.always
        return if (isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            LocationPermission.always
        } else {
            LocationPermission.whileInUse
        }
    }

    private fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
