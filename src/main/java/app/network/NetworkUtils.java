/*
 * Classifies the device's active connection into a NetworkType. No connected network gives NONE,
 * and ethernet and wifi map directly. A mobile connection is graded by its radio subtype into 5G,
 * 4G, 3G or 2G. Any other transport, any subtype not listed, and any exception thrown while
 * querying the system service all give UNKNOWN.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The active connection's kind, in the order the bid request maps to OpenRTB connection types
 * (ethernet, wifi, 5G, 4G, 3G, 2G; others unknown).
 */
public final class NetworkUtils {

    public enum NetworkType {
        ETHERNET, WIFI, MOBILE_5G, MOBILE_4G, MOBILE_3G, MOBILE_2G, UNKNOWN, NONE
    }

    /**
     * Holds only static members; the private constructor keeps it from being instantiated.
     */
    private NetworkUtils() {}

    public static NetworkType getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager counts the same as having no active network, so the
            // result is NONE rather than an exception.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NONE;
            }
            // Only TYPE_MOBILE falls through to the subtype switch below; any transport that is
            // not ethernet, wifi or mobile ends as UNKNOWN.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return NetworkType.ETHERNET;
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    break;
                default:
                    return NetworkType.UNKNOWN;
            }
            // Subtypes not listed, such as an unknown or newer radio type, give UNKNOWN rather
            // than a guessed generation.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.MOBILE_5G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkType.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.MOBILE_2G;
                default:
                    return NetworkType.UNKNOWN;
            }
        } catch (Throwable e) {
            // Any Throwable from the lookups yields UNKNOWN rather than NONE, so a failed lookup
            // is never reported as being offline.
            return NetworkType.UNKNOWN;
        }
    }
}
