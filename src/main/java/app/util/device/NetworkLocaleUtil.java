/*
 * Reads the mobile network operator from the telephony service and caches it in a shared static
 * string, and returns the first locale of the system configuration. The mcc and mnc statics are
 * not read or written by either method.
 */
package app.util.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public final class NetworkLocaleUtil {
    public static String cachedNetworkOperator = "";
    public static int mcc;
    public static int mnc;

    public static String getNetworkOperator(Context context) {
        // An empty cache is fetched again on every call, so a device that reports an empty
        // operator queries TelephonyManager each time; a non-empty value is reused for the life of
        // the process.
        if (TextUtils.isEmpty(cachedNetworkOperator)) {
            cachedNetworkOperator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
        }
        return cachedNetworkOperator;
    }

    public static Locale getDeviceLocale() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        Locale locale = configuration.getLocales().get(0);
        LocaleList locales = configuration.getLocales();
        return locales.size() > 0 ? locales.get(0) : locale;
    }
}
