/*
 * Exposes Configuration.getLocales() as a static helper for callers running on API level 24 or
 * higher.
 */
package app.bundle;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

@RequiresApi(24)
public final class ConfigurationCompatApi24 {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
