package app.config;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the analytics settings ("ana.key", "ana.language", "ana.channel") the app declares as
 * meta-data of its application in the manifest.
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    /** The meta-data value under key as text; "" when the app declares none. */
    public static String getValue(String key) throws PackageManager.NameNotFoundException {
        Application app = ActivityThread.currentApplication();
        ApplicationInfo info = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        if (metaData == null || !metaData.containsKey(key)) {
            return "";
        }
        Object value = metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
