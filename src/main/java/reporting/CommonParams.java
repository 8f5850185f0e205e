/*
 * Collects device, app, locale, network and SDK properties once, in the constructor, and turns
 * them into a JSON object that is built on the first toJson call and reused afterward. toString
 * flattens that same cached object into key=value text, which RequestSigner puts inside its signed
 * string. Field changes made after the first toJson call therefore show up in neither output.
 */
package reporting;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.billingclient.api.f0_2;
import app.util.DeviceIdHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalvator.ads.admanager.log.AdLog;

import ad.config.AdConfigHolder;
import device.AppVersionCache;
import app.util.device.NetworkLocaleUtil;
import network.NetworkTypes;
import ads.lifecycle.AdProvider;
import ad.request.OverlayEventHandler;
import app.runtime.AppRuntime;
import app.text.StringBuilderHelper;

import java.util.Map;

public final class CommonParams {

    //操作系统：1=Android
    public int os;

    //设备id
    public String deviceId = "";

	public String guid;

    //设备型号
    public String deviceModel;

    //系统语言
    public String sysLang;

    //联网方式
    public String networkType;

    //App语言
    public String appLang;

    //系统版本号
    public String sysVersion;

    //app的版本号
    public String appVersion;

    //sdk的版本号
    public String sdkVersion;

    //app的版本code
    public String appVersionCode;

    //广告sdk的int版本code
    public String sdkVersionCode;

    //手机屏幕宽px
    public int screenWidth;

    //手机屏幕高px
    public int screenHeight;

    //渠道
    public String channel;

    //品牌，所有小写
    public String brand = "";


    /**
     * Null until toJson first runs; after that toJson returns this same object, so later field
     * edits are not seen unless it is reset to null.
     */
    public JsonObject cachedJson;

    public CommonParams() {
        Context context = AppRuntime.getInstance().getContext();
        os = 1;

        // deviceId is the provider's getName() when OverlayEventHandler holds a target and stays
        // empty otherwise; the cast throws ClassCastException if the target is some other type.
        AdProvider provider = (AdProvider) OverlayEventHandler.getInstance().target;
        deviceId = (provider != null) ? provider.getName() : "";
        guid = DeviceIdHelper.getGuid(context);
        String model = Build.MODEL;
        // The brand is prefixed unless the model already contains it, compared case-insensitively:
        // brand "Foo" with model "X1" gives "Foo X1", while model "foo X1" is kept as is. An empty
        // or null model becomes "".
        if (!TextUtils.isEmpty(model)) {
            String brand = Build.BRAND;
            if (!model.toLowerCase().contains(brand.toLowerCase())) {
                model = brand + " " + model;
            }
        } else {
            model = "";
        }
        deviceModel = model;
        sysLang = NetworkLocaleUtil.getDeviceLocale().getLanguage();
        networkType = NetworkTypes.getNetworkType(context);
        appLang = AdConfigHolder.getInstance().adConfig.appLang;
        sysVersion = Build.VERSION.RELEASE;
        sdkVersionCode = String.valueOf(101251301);
        sdkVersion = "1.25.13.1";
        screenWidth = f0_2.r();
        screenHeight = f0_2.q();
        channel = AdConfigHolder.getInstance().adConfig.channel;
        // A versionCode of 0 counts as not yet loaded, so the cache is filled once and later
        // instances reuse it.
        if (AppVersionCache.versionCode == 0) {
            AppVersionCache.loadVersionCode(context);
        }
        appVersionCode = String.valueOf(AppVersionCache.versionCode);
        appVersion = f0_2.u(context);
        brand = Build.BRAND.toLowerCase();
    }

    public JsonObject toJson() {
        if (cachedJson == null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("os", os);
            jsonObject.addProperty("device_id", deviceId);
            jsonObject.addProperty("guid", guid);
            // user_id is always sent as an empty string; no field backs it.
            jsonObject.addProperty("user_id", "");
            jsonObject.addProperty("device_model", deviceModel);
            jsonObject.addProperty("sys_lang", sysLang);
            jsonObject.addProperty("network_type", networkType);
            jsonObject.addProperty("app_lang", appLang);
            jsonObject.addProperty("sys_version", sysVersion);
            jsonObject.addProperty("app_version", appVersion);
            jsonObject.addProperty("sdk_version", sdkVersion);
            jsonObject.addProperty("appvcode", appVersionCode);
            jsonObject.addProperty("sdkvcode", sdkVersionCode);
            jsonObject.addProperty("screen_width", screenWidth);
            jsonObject.addProperty("screen_height", screenHeight);
            jsonObject.addProperty("channel", channel);
            jsonObject.addProperty("brand", brand);
            cachedJson = jsonObject;
        }
        return cachedJson;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        JsonObject jo = toJson();
        AdLog.e("======", "jo = " + jo);
        // Keys appear in the order toJson added them. JsonNull values become null and are passed
        // to appendAll as they are, and numbers are turned into their string form by getAsString.
        for (final Map.Entry<String, JsonElement> entry : jo.entrySet()) {
            JsonElement value = entry.getValue();
            String val = null;
            if (value != null && !(value instanceof JsonNull)) {
                val = value.getAsString();
            }
            StringBuilderHelper.appendAll(sb, entry.getKey(), "=", val);
        }
        String bs = sb.toString();
        AdLog.e("======", "bs = " + bs);
        return bs;
    }
}
