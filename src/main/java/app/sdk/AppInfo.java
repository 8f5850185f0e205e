/*
 * Process-wide singleton holding the app context, version string, identifiers and device-info
 * provider that SignInterceptor reads. init stores the application context and sets versionName
 * from the package versionCode. On first use it also prepares SharedPrefsStore's preferences and
 * editor. appId, appKey and the provider are public fields that init does not set.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public final class AppInfo {

    public static final AppInfo INSTANCE = new AppInfo();
    
    public Context context;
	public String versionName;
    public String appId;
    public String appKey;
    public String secretKey;
    public String token;
    public String ackExtra;
    public long startTime;
    public DeviceInfoProvider deviceInfoProvider;

    public final void init(Context context) {


        // Prefers the application context so no shorter-lived context is held; the given one is
        // kept if it returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        this.context = context;
        // version
        int svn = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionCode != 0) {
                svn = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Example: versionCode 42 gives "42"; a lookup failure or versionCode 0 leaves "0".
        versionName = String.valueOf(svn);

        SharedPrefsStore store = SharedPrefsStore.INSTANCE;
        SharedPrefsStore.appContext = context;
        if (store.prefs == null) {
            store.prefs = PreferenceManager.getDefaultSharedPreferences(context);
            store.editor = store.prefs.edit();
        }
        

    }

}
