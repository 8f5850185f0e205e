/*
 * Starts the AppsFlyer SDK and logs a one-time SIGN_UP event once attribution data has arrived.
 * initAppsFlyer wraps a listener that sets conversionReceived on the first conversion data, tries
 * trackSignUp, and forwards every callback to attributionListener. trackSignUp returns early until
 * conversionReceived is true, so in practice it only proceeds after initAppsFlyer has run and the
 * SDK has reported. It records the sign-up in MMKV under "AF_SIGN_UP", so a later process skips
 * it. The static flags are shared by all callers: signUpRecorded and signUpInProgress stop a
 * second SIGN_UP, and attributionLocked and attributionInFlight gate the background
 * Day2RetentionTask.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.t_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.MmkvHelper;
import app.util.AppUtils;
import app.util.DeviceIdHelper;
import bolts.Task;

public final class AppsFlyerTracker {

    public static volatile boolean conversionReceived;
    public static volatile ConversionListener attributionListener;
    public static volatile boolean attributionLocked = false;
    public static final AtomicBoolean attributionInFlight = new AtomicBoolean(false);

    public static final AtomicBoolean signUpRecorded = new AtomicBoolean(false);
    // reentrancy guard for the SIGN_UP event
    public static volatile boolean signUpInProgress = false;

    public static void initAppsFlyer(final Context context, final String appId, final int sChannel) {

        // Once conversion data has been received, later calls do nothing. Before that, a second
        // call runs init and start again.
        if (conversionReceived){
            return;
        }
        if (AnalyticsManager.disabled){
            return;
        }
        Context turninContext = context;
        ConversionListener listener = new ConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                conversionReceived = true;
                // turninContext is captured here, before the null check further down. The SIGN_UP
                // attempt still passes through all of trackSignUp's own gates.
                if (turninContext != null) {
                    trackSignUp(turninContext, AnalyticsManager.getUserId(turninContext));
                }
                try {
                    // The volatile field is read once into a local, so a concurrent reset to null
                    // cannot fall between the check and the call. Any exception from the forwarded
                    // listener is swallowed and never reaches the SDK callback.
                    ConversionListener l = attributionListener;
                    if (l != null) l.onConversionDataSuccess(data);
                } catch (Throwable ignore) {}
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                try {
                    ConversionListener l = attributionListener;
                    if (l != null) l.onConversionDataFail(errorMessage);
                } catch (Throwable ignore) {}
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                try {
                    ConversionListener l = attributionListener;
                    if (l != null) l.onAppOpenAttribution(conversionData);
                } catch (Throwable ignore) {}
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                try {
                    ConversionListener l = attributionListener;
                    if (l != null) l.onAttributionFailure(errorMessage);
                } catch (Throwable ignore) {}
            }
        };

        if (context == null) return;
        Context appContext = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        if (appContext == null) {
            appContext = context;
        }

        AppsFlyerLib.getInstance().setDebugLog(false);
        ConversionListenerAdapter adapter = new ConversionListenerAdapter(listener);
        // the key characters are stored shifted by hex digits
        StringBuilder keyBuilder = new StringBuilder(22);
        for (int i = 0; i < 22; i++) {
            char shifted = "osac240VH_giUjHg`%#dLf".charAt(i);
            keyBuilder.append((char) (Character.digit("16d11492e99947e69ff487".charAt(i), 16) + shifted));
        }
        AppsFlyerLib.getInstance().init(keyBuilder.toString(), adapter, appContext);
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            // The customer user ID is a JSON string holding both values. A JSON error skips
            // setting it, but start still runs.
            json.put("g_id", appId);
            json.put("app_id", sChannel);
            AppsFlyerLib.getInstance().setCustomerUserId(json.toString());
        }catch (Exception e){
        }
        // start is called last, after init has registered the adapter and the user ID has been
        // set.
        AppsFlyerLib.getInstance().start(appContext);
    }

    public static void trackSignUp(Context context, String userId) {
        if (AnalyticsManager.disabled) {
            return;
        }
        if (!conversionReceived) {
            return;
        }
        if (context == null) return;
        if (TextUtils.isEmpty(DeviceIdHelper.getDeviceId(context))) {
            return;
        }

        if (!signUpInProgress) {
            if (!signUpRecorded.get()) {
                try {
                    // Any nonzero stored value means an earlier run already logged SIGN_UP. A read
                    // error leaves signUpRecorded false, so the event may be sent.
                    if (MmkvHelper.getMmkv().getInt("AF_SIGN_UP", 0) != 0) {
                        signUpRecorded.set(true);
                    }
                } catch (Throwable ignore) {
                }
            }

            if (!signUpRecorded.get()) {
                // Set before logging so that a nested call, for example from the conversion
                // callback, skips this block.
                signUpInProgress = true;
                Context resolvedContext = AppUtils.getAppContext(context);
                try {
                    Map<String, Object> properties = buildUserInfo(resolvedContext);
                    int versionCode = AppUtils.getVersionCode(resolvedContext);
                    properties.put("version", versionCode);
                    AppsFlyerLib.getInstance().logEvent(resolvedContext, "SIGN_UP", properties);

                    long todayTime = System.currentTimeMillis();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(todayTime);
                    // Packs the date as year*10000 + month*100 + day, with Calendar.MONTH being
                    // zero-based. For example, March 7 of year Y gives Y*10000 + 307, which is
                    // always nonzero.
                    int todayNumber = (cal.get(Calendar.YEAR) * 100 + (cal.get(Calendar.MONTH) + 1)) * 100 + cal.get(Calendar.DAY_OF_MONTH);
                    String key = "AF_SIGN_UP";
                    if (!TextUtils.isEmpty(key)) {
                        try {
                            MmkvHelper.getMmkv().putInt(key, todayNumber);
                        } catch (Throwable ignore) {
                        }
                    }

                    t_2.g("AF_install_date", System.currentTimeMillis());
                    signUpRecorded.set(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    signUpInProgress = false;
                }
            }
        }
        // runs Day2RetentionTask, guarded against concurrent runs
        if (!attributionLocked && attributionInFlight.compareAndSet(false, true)
                && Task.callInBackground(new Day2RetentionTask(context, userId)).getResult() != null) {
            // Reset only when getResult() returns non-null. Otherwise attributionInFlight stays true and
            // later calls do not start the task again.
            attributionInFlight.set(false);
        }
    }

    /**
     * Returns a new mutable map with the device ID and GUID. trackSignUp adds "version" to it
     * before logging.
     */
    public static Map<String, Object> buildUserInfo(Context context){
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("deviceid", DeviceIdHelper.getDeviceId(context));
        userInfo.put("guid", DeviceIdHelper.getGuid(context));
        return userInfo;
    }
}
