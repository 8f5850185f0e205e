// Stand-in for com.mbridge.msdk.out.MBNativeHandler of the Mintegral SDK (not served): a native loader that never fills: loading reports onAdLoadError on the main thread.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    private NativeListener.NativeAdListener adListener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {}

    public void setAdListener(NativeListener.NativeAdListener listener) { this.adListener = listener; }

    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (adListener != null) adListener.onAdLoadError("no fill"); });
    }

    /**
     * This does nothing here, whereas Mintegral's handler binds the view to the campaign for click
     * handling.
     */
    public void registerView(View view, Campaign campaign) {}

    public void release() {
        adListener = null;
    }
}
