package network;

import android.content.Context;

import app.network.NetworkUtils;

/** The active network as a short name for report parameters: wifi, 2g, 3g, 4g, 5g, unknown or none. */
public final class NetworkTypes {
    private NetworkTypes() {}

    /** NetworkUtils' kind of connection under its report name; ethernet counts as unknown here. */
    public static String getNetworkType(Context context) {
        switch (NetworkUtils.getNetworkType(context)) {
            case NONE:
                return "none";
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE_5G:
                return "5g";
            default:
                return "unknown";
        }
    }
}
