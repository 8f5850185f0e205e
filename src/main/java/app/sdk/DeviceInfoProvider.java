/*
 * Device identity callbacks that SignInterceptor queries when AppInfo holds a provider.
 */
package app.sdk;

import android.content.Context;

public interface DeviceInfoProvider {

    String getGuid(Context context);
    void getAppLanguage();
    String getDeviceId(Context context);
  
}
