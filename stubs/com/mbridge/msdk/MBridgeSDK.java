// Stand-in for com.mbridge.msdk.MBridgeSDK of the Mintegral SDK (not served): the SDK entry; init and the privacy settings do nothing.
package com.mbridge.msdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {}

    public void setConsentStatus(Context context, int status) {}

    public void setUserPrivateInfoType(Context context, String key, int status) {}
}
