package app.share;

import android.content.Context;

import com.jalvator.ads.admanager.log.AdLog;

import lifecycle.UacEventHandler;
import prefs.PrefsStore;
import tracking.UacEventManager;

/**
 * The lower ad value thresholds of the UAC milestones (0.1, 0.02, 0.015), each reported once per
 * install, like the 0.2 threshold in ActualAd.
 */
public final class UacHelper {
    private UacHelper() {}

    /** Reports the 0.1 value event once; true when it was reported by this call. */
    public static boolean tryReportValue01(Context context) {
        return reportOnce(context, "uac_helper_value100_reported", "Ad_Earn_0_100");
    }

    /** Reports the 0.02 value event once; true when it was reported by this call. */
    public static boolean tryReportValue002(Context context) {
        return reportOnce(context, "uac_helper_value020_reported", "Ad_Earn_0_020");
    }

    public static void reportValue0015(Context context) {
        reportOnce(context, "uac_helper_value015_reported", "Ad_Earn_0_015");
    }

    private static boolean reportOnce(Context context, String flagKey, String eventName) {
        if (PrefsStore.getBoolean(context, flagKey)) {
            AdLog.d("UAC_HELPER", "#价值上报#，" + eventName + "：不上报（已报）");
            return false;
        }
        PrefsStore.putBoolean(context, flagKey, true);
        AdLog.d("UAC_HELPER", "#价值上报#，" + eventName);
        ((UacEventHandler) UacEventManager.getInstance().handler).onUacEvent();
        return true;
    }
}
