/*
 * Finds the device's city and keeps it in MMKV. startPositionUpdates checks the location
 * permission and asks LocationPermissionChecker for a position, passing two listeners that share
 * one BooleanRef. If that flag is still false after 5 seconds, it falls back to the city in the
 * stored user record. startGeocoder runs the platform Geocoder on IO alongside a server lookup,
 * then either offers a differing geocoded city through onCityChosen or saves the server city and
 * calls onLocationSaved. The LocationStore companion reads and writes the stored city, state,
 * coordinates and flags, and CityChangeCallback turns callback results into event-bus posts.
 */
package app.location2

import android.app.Activity
import android.location.Geocoder
import android.location.Location
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import app.geolocation.LocationPermissionChecker
import app.kotlin.internal.AppUtils
import app.location3.LocationHelper
import app.news.util.Analytics
import app.news.util.PermissionScopes
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.baseflow.geolocator.errors.PermissionUndefinedException
import com.baseflow.geolocator.permission.LocationPermission
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no location state of its own beyond geoLocator; startLocating builds a new instance for
 * each call.
 */
class CityLocator {

    /**
     * Serves both the permission check and the location request and stop calls below, so all three
     * go through the same checker instance.
     */
    var geoLocator = LocationPermissionChecker()

    /**
     * The callback hears back in one of three ways: through the two listeners given to
     * requestLocation, through the timeout fallback below, or through error -1 when permission is
     * too low. autoSaveLocation goes only to the listeners; the fallback always saves with
     * useManual false.
     */
    fun startPositionUpdates(activity: Activity, autoSaveLocation: Boolean, callback: LocationCallback?) {
        val activityWeak = WeakReference(activity)
        // An undefined permission state is treated as denied, so the check below rejects it
        // instead of letting the exception escape.
        val permissionResult = try {
            geoLocator.permissionManager.checkPermissionStatus(activity.applicationContext)
        } catch (e: PermissionUndefinedException) {
            e.printStackTrace()
            LocationPermission.denied
        }
        // Uses LocationPermission ordering: any value ordered before whileInUse returns error -1
        // with an empty message, and no request or timeout is started.
        if (permissionResult < LocationPermission.whileInUse) {
            notifyError(callback, -1, "")
            return
        }

        // The same instance must go to both listener objects because the timeout coroutine reads
        // only this one flag.
        val positionUpdateDone = Ref.BooleanRef()
        geoLocator.requestLocation(
            activity,
            false,
            LocationUpdateListener(positionUpdateDone, this, autoSaveLocation, callback),
            ActivityLocationCallback(
                positionUpdateDone,
                activityWeak,
                this,
                autoSaveLocation,
                callback
            )
        )

        // If no position arrived within 5 seconds, fall back to the city stored for the user
        PermissionScopes.mainScope.launch {
            // The delay runs on mainScope whether or not a fix arrives; only the flag checked next
            // decides whether the fallback does anything.
            delay(5000L)
            // Checked once: if the flag is true at the 5 second mark nothing happens, otherwise
            // locating is stopped and the stored user's city is used.
            if (!positionUpdateDone.element) {
                geoLocator.stopLocating()
                val currentUser: User? = if (v_2.d != null) {
                    v_2.d.toString()
                    v_2.d
                } else {
                    // With v_2.d null, the user is rebuilt from the JSON under key_auth_model. A
                    // missing key gives "", which Gson parses to null. Any read or parse failure
                    // also gives null, and that null is written back to v_2.d.
                    val authModel: AuthModel? = try {
                        val storedJson = try {
                            MMKV.defaultMMKV()?.decodeString("key_auth_model") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        ShareHelper.getGson().fromJson(storedJson, AuthModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val storedUser = authModel?.user
                    v_2.d = storedUser
                    storedUser.toString()
                    v_2.d
                }
                // isNullOrEmpty is true for a null user as well as an empty city, so both go to
                // error -2.
                if (!currentUser?.city.isNullOrEmpty()) {
                    Analytics.logEvent("Sum_Location_Number", "Style", "IP")
                    if (currentUser != null) {
                        val cityAscii = currentUser.cityNameAscii
                        try {
                            // The ASCII city name fills both name fields and stateName fills both
                            // state fields. Any exception while saving or converting lon and lat
                            // is caught below, so onLocationSaved is then skipped.
                            LocationStore.saveManualLocation(
                                false,
                                cityAscii,
                                cityAscii,
                                currentUser.stateName,
                                currentUser.stateName,
                                currentUser.lon.toDouble(),
                                currentUser.lat.toDouble()
                            )
                            callback?.onLocationSaved(
                                "",
                                cityAscii,
                                currentUser.stateName,
                                currentUser.lon.toDouble(),
                                currentUser.lat.toDouble()
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // A user with a city but an empty ASCII name gets onLocationSaved with an
                        // empty city first and then error -2.
                        if (currentUser.cityNameAscii.isEmpty()) {
                            notifyError(callback, -2, "定位超时")
                        }
                    }
                } else {
                    notifyError(callback, -2, "定位超时")
                }
            }
        }
    }

    fun startGeocoder(autoSaveLocation: Boolean, location: Location, callback: LocationCallback?) {
        CoroutineScope(Dispatchers.Main).launch {
            val longitude = location.longitude
            try {
                // key_gps_location_lon and key_gps_location_lat hold the raw fix. The coordinates
                // getter reads key_location_lon and key_location_lat, which only
                // saveManualLocation writes.
                MMKV.defaultMMKV()?.encode("key_gps_location_lon", longitude)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val latitude = location.latitude
            try {
                MMKV.defaultMMKV()?.encode("key_gps_location_lat", latitude)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // getFromLocation blocks, so it runs on IO, and it starts before the server request so
            // both run together. An exception, an empty list or a null first address leaves the
            // result null.
            val geocodeDeferred = async(Dispatchers.IO) {
                var geocodedRequest: LocationReq? = null
                try {
                    val geocoderResult = Geocoder(NewsApplication.getInstance().applicationContext, Locale.ENGLISH)
                    val results = geocoderResult.getFromLocation(location.latitude, location.longitude, 1)
                    if (!results.isNullOrEmpty()) {
                        val address = results[0]
                        if (address != null) {
                            geocodedRequest = LocationReq(
                                location.latitude,
                                location.longitude,
                                address.countryName,
                                address.adminArea,
                                address.locality,
                                address.subLocality
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                geocodedRequest
            }
            // The server request starts with bare coordinates; the geocoder result is only used afterwards
            val request = LocationReq(
                location.latitude,
                location.longitude,
                "",
                "",
                "",
                ""
            )
            // withContext hands back the Deferred from locationForService straight away; the
            // server result is awaited only after the geocoder result.
            val serverLocationDeferred: Deferred<City?> = withContext(Dispatchers.Main) {
                locationForService(request)
            }

            // The geocoder is awaited first, then the server; a null server City ends in error -3
            // whatever the geocoder found.
            val geocodedLocation = geocodeDeferred.await()
            val serverLocation = serverLocationDeferred.await()
            if (serverLocation == null) {
                notifyError(callback, -3, "")
            } else {
                // Example: server "Austin" and geocoded "Austin" are equal, so the server city is
                // saved. Server "Austin" and geocoded "Round Rock" with admin "Texas" send
                // onCityChosen a City built from the geocoded values, and nothing is saved. A null
                // or empty geocoded name makes the check true but shouldUseLocalName true as well,
                // so it falls through to saving.
                val isCityChanged = serverLocation.cityName != geocodedLocation?.city_name_ascii
                if (isCityChanged) {
                    val shouldUseLocalName = geocodedLocation?.city_name_ascii.isNullOrEmpty()
                    if (!shouldUseLocalName) {
                        // If the geocoded admin name is empty, no City is built, yet the coroutine
                        // still returns, so the callback gets no call at all. lat and lon are
                        // asserted non-null here.
                        if (geocodedLocation != null && (geocodedLocation.city_name_ascii.isNotEmpty() && geocodedLocation.admin_name_ascii.isNotEmpty())) {
                            val cityName = City("", geocodedLocation.iso, geocodedLocation.lat!!, geocodedLocation.lon!!, geocodedLocation.city_name_ascii, geocodedLocation.admin_name_ascii,
                                geocodedLocation.city_name_ascii, geocodedLocation.admin_name_ascii, "")
                            callback?.onCityChosen(cityName, serverLocation)
                        }
                        return@launch
                    }
                }

                // Saving and CityLocationEvent happen only when storage differs or the stored
                // longitude is 0.0; analytics and onLocationSaved run either way.
                val cityChanged = LocationStore.isCityChanged(serverLocation.cityName, serverLocation.stateName)
                if (cityChanged) {
                    // The saved coordinates are the device fix, not the server City's, and
                    // autoSaveLocation becomes the useManual flag.
                    LocationStore.saveManualLocation(autoSaveLocation, serverLocation.cityName, serverLocation.cityNameAscii, serverLocation.stateName, serverLocation.stateNameAscii, location.longitude, location.latitude)
                }
                if (cityChanged) {
                    val geocodedCityName = geocodedLocation?.city_name_ascii ?: ""
                    CityLocationEvent.onEvent(location.longitude, location.latitude, serverLocation.cityName, geocodedCityName, serverLocation.stateName)
                }
                Analytics.logEvent("Sum_Location_Number", "Style", "Server")
                callback?.onLocationSaved(
                    geocodedLocation?.city_name_ascii ?: "",
                    serverLocation.cityName,
                    serverLocation.stateName,
                    location.longitude,
                    location.latitude
                )
            }
        }
    }

    /**
     * With a null callback the error is dropped without any trace.
     */
    fun notifyError(callback: LocationCallback?, code: Int, message: String) {
        callback?.onError(code, message)
    }

    /**
     * Codes sent here are -1 for too little permission, -2 for the timeout fallback and -3 for no
     * server city. onCityChosen gets the geocoded city first, and onLocationSaved takes longitude
     * before latitude.
     */
    interface LocationCallback {
        fun onCityChosen(city: City, resolvedLocation: City)
        fun onLocationSaved(cityNameAscii: String, cityName: String, stateName: String, longitude: Double, latitude: Double)
        fun onError(code: Int, message: String)
    }

    /**
     * Every getter reads storage on each access with nothing held in memory, so values follow the
     * latest writes. A read exception counts as "", 0.0 or false.
     */
    companion object LocationStore {
        /**
         * Example: "Austin" and "Texas" give "Austin,Texas", and "Austin" with no state gives
         * "Austin". No stored city gives the fallback's "name,state", which keeps the comma even
         * when the fallback state is empty.
         */
        val cityAndState: String
            get() {
                val cityName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_name") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val stateName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_state_name") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                return if (cityName.isNotEmpty()) {
                    if (stateName.isNotEmpty()) {
                        "$cityName,$stateName"
                    } else {
                        cityName
                    }
                } else {
                    val fallbackCity = LocationHelper.getCurrentCity()
                    fallbackCity.cityName + "," + fallbackCity.stateName
                }
            }

        /**
         * Same rules over the ASCII keys; only the ASCII city decides between storage and
         * fallback, so a stored ASCII state with an empty ASCII city is ignored.
         */
        val cityAndState2: String
            get() {
                val cityName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_name_ascii") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val stateName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_state_name_ascii") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                return if (cityName.isNotEmpty()) {
                    if (stateName.isNotEmpty()) {
                        "$cityName,$stateName"
                    } else {
                        cityName
                    }
                } else {
                    val fallbackCity = LocationHelper.getCurrentCity()
                    fallbackCity.cityNameAscii + "," + fallbackCity.stateNameAscii
                }
            }

        /**
         * An empty stored name, including one from a failed read, falls back to LocationHelper's
         * current city name.
         */
        val cityName: String
            get() = try {
                MMKV.defaultMMKV()?.decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }.takeIf { it.isNotEmpty() } ?: LocationHelper.getCurrentCity().cityName

        /**
         * The pair is (longitude, latitude). The fallback is used only when both are exactly 0.0,
         * so a stored (0.0, 51.5) comes back unchanged.
         */
        val coordinates: Pair<Double, Double>
            get() {
                val longitude = try {
                    MMKV.defaultMMKV()?.decodeDouble("key_location_lon") ?: 0.0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
                val latitude = try {
                    MMKV.defaultMMKV()?.decodeDouble("key_location_lat") ?: 0.0
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
                return if (longitude == 0.0 && latitude == 0.0) {
                    val fallbackCity = LocationHelper.getCurrentCity()
                    Pair(fallbackCity.lng, fallbackCity.lat)
                } else {
                    Pair(longitude, latitude)
                }
            }

        /**
         * Unlike cityAndState, an empty stored state gives an empty second element; the result is
         * always a pair.
         */
        val cityAndStatePair: Pair<String, String>
            get() {
                val cityName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_name") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val stateName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_state_name") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                val result = if (cityName.isNotEmpty()) {
                    if (stateName.isNotEmpty()) {
                        Pair(cityName, stateName)
                    } else {
                        Pair(cityName, "")
                    }
                } else {
                    val fallbackCity = LocationHelper.getCurrentCity()
                    Pair(fallbackCity.cityName, fallbackCity.stateName)
                }
                result.toString()
                return result
            }

        /**
         * In this class the flag is written only by setOpenModifyFlag(false), and only ever to
         * true.
         */
        val openModifyFromMy: Boolean
            get() = try {
                MMKV.defaultMMKV()?.decodeBool("key_location_open_modify_from_my", false) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        /**
         * A stored city returns the stored plain name; only the fallback uses LocationHelper's
         * displayCityName.
         */
        val displayCityName: String
            get() = try {
                MMKV.defaultMMKV()?.decodeString("key_location_db_city_name") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }.takeIf { it.isNotEmpty() } ?: LocationHelper.getCurrentCity().displayCityName

        /**
         * A stored city always gives true. Without one, the result is false only when the
         * local-modify flag is unset and at most 86400 seconds have passed since
         * key_boot_first_timestamp. Example: boot 1,000,000 and now 1,050,000 give 50,000, which
         * is within the limit, so false. A missing timestamp reads 0, making the gap the whole
         * epoch time, so true.
         */
        val needsLocationRefresh: Boolean
            get() {
                val cityName = try {
                    MMKV.defaultMMKV()?.decodeString("key_location_db_city_name") ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (cityName.isEmpty()) {
                    val modifyFromLocal = try {
                        MMKV.defaultMMKV()?.decodeBool("key_location_open_modify_from_local", false) ?: false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    val bootTimestamp = try {
                        MMKV.defaultMMKV()?.decodeInt("key_boot_first_timestamp") ?: 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    // No refresh within the first day after the first boot unless modified locally
                    if (!modifyFromLocal && System.currentTimeMillis() / 1000 - bootTimestamp.toLong() <= 86400L) {
                        return false
                    }
                }
                return true
            }

        /** Whether a city has been stored (located or chosen) */
        fun hasLocation(): Boolean = try {
            MMKV.defaultMMKV()?.decodeString("key_location_db_city_name") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.isNotEmpty()

        /**
         * Mirrors the useManual argument of the last saveManualLocation call.
         */
        val isUseManual: Boolean
            get() = try {
                MMKV.defaultMMKV()?.decodeBool("key_location_use_manual", false) ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        /**
         * Reads through AppUtils rather than MMKV directly. A stored longitude of exactly 0.0
         * gives true even when both names match.
         */
        fun isCityChanged(dbCityName: String, dbStateName: String): Boolean {
            val storedCityName = AppUtils.getString("key_location_db_city_name")
            val storedStateName = AppUtils.getString("key_location_db_city_state_name")
            val storedLon = AppUtils.getDouble("key_location_lon")
            return storedCityName != dbCityName || storedStateName != dbStateName || storedLon == 0.0
        }

        /**
         * Writes all seven values in order, then reads cityAndState2 and cityAndState back through
         * the getters for the upload. uploadCity runs on a new IO scope that is not awaited, so
         * this returns before the upload ends.
         */
        fun saveManualLocation(useManual: Boolean, cityName: String, cityNameAscii: String, stateName: String, stateNameAscii: String, longitude: Double, latitude: Double) {
            AppUtils.putBoolean("key_location_use_manual", useManual)
            AppUtils.putString("key_location_db_city_name", cityName)
            AppUtils.putString("key_location_db_city_name_ascii", cityNameAscii)
            AppUtils.putString("key_location_db_city_state_name", stateName)
            AppUtils.putString("key_location_db_city_state_name_ascii", stateNameAscii)
            AppUtils.putDouble("key_location_lon", longitude)
            AppUtils.putDouble("key_location_lat", latitude)
            val latitudeStr = latitude.toString()
            val longitudeStr = longitude.toString()
            val cityDisplayName = cityAndState2
            val cityAndState = this.cityAndState
            var countryCode = try {
                MMKV.defaultMMKV()?.decodeString("key_select_country") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // An empty or unreadable country selection is sent as "US".
            if (countryCode.isEmpty()) {
                countryCode = "US"
            }
            val country = countryCode
            CoroutineScope(Dispatchers.IO).launch {
                uploadCity(
                    country,
                    cityDisplayName,
                    cityAndState,
                    latitudeStr,
                    longitudeStr
                )
            }
        }

        /**
         * Only ever sets a flag to true. fromLocal picks the key read by needsLocationRefresh;
         * otherwise it sets the key read by openModifyFromMy.
         */
        fun setOpenModifyFlag(fromLocal: Boolean) {
            if (fromLocal) {
                try {
                    MMKV.defaultMMKV()?.encode("key_location_open_modify_from_local", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    MMKV.defaultMMKV()?.encode("key_location_open_modify_from_my", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Posted with the event class name as the key; code 0 with an empty message is the success
         * signal used by applyCity and CityChangeCallback.
         */
        fun postLocationEvent(code: Int, msg: String) {
            val event = LocationEvent(code, msg)
            EventBusHolder.get()?.post(LocationEvent::class.java.name, event)
        }

        /**
         * Each call starts a new CityLocator with autoSaveLocation true, so the results reach
         * others only through CityChangeCallback's event-bus posts.
         */
        @JvmStatic
        fun startLocating(activity: Activity) {
            CityLocator().startPositionUpdates(
                activity, true,
                CityChangeCallback()
            )
        }

        /**
         * force becomes the useManual flag. Example: the same city with refreshLocation true is
         * saved again, but no CityLocationEvent fires. A changed city is saved and fires it.
         * LocationEvent(0) is posted in every case.
         */
        fun applyCity(city: City, force: Boolean, refreshLocation: Boolean) {
            val cityChanged = isCityChanged(city.cityName, city.stateName)
            if (cityChanged) {
                saveManualLocation(force, city.cityName, city.cityNameAscii, city.stateName, city.stateNameAscii, city.lng, city.lat)
            } else if (refreshLocation) {
                saveManualLocation(force, city.cityName, city.cityNameAscii, city.stateName, city.stateNameAscii, city.lng, city.lat)
            }
            if (cityChanged) {
                CityLocationEvent.onEvent(city.lng, city.lat, city.cityName, "", city.stateName)
            }
            postLocationEvent(0, "")
        }

        class CityChangeCallback : LocationCallback {
            /**
             * Keeps the chosen city as JSON under key_gps_location_city, then posts
             * LocationChooseEvent with it and the server city. The outer catch means the event is
             * posted even if serializing fails.
             */
            override fun onCityChosen(city: City, previous: City) {
                try {
                    MMKV.defaultMMKV()
                    val json = ShareHelper.getGson().toJson(city)
                    try {
                        MMKV.defaultMMKV()?.encode("key_gps_location_city", json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val event = LocationChooseEvent(city, previous)
                EventBusHolder.get()?.post(LocationChooseEvent::class.java.name, event)
            }

            /**
             * Ignores its arguments: it clears any city left by onCityChosen and posts success.
             */
            override fun onLocationSaved(cityNameAscii: String, dbCityName: String, dbStateName: String, longitude: Double, latitude: Double) {
                try {
                    MMKV.defaultMMKV()?.removeValueForKey("key_gps_location_city")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LocationStore.postLocationEvent(0, "")
            }

            /**
             * Passes the code and message on unchanged, so listeners see -1, -2 or -3 from
             * CityLocator.
             */
            override fun onError(code: Int, msg: String) {
                LocationStore.postLocationEvent(code, msg)
            }
        }
    }
}
