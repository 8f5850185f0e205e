/*
 * OkHttp interceptor that signs each request before passing it down the chain. An empty POST first
 * gets a "{}" JSON body. addSignParams then builds a map of base device and app data, a random
 * nonce, a timestamp and a fixed token. It hashes these into sign, hashes app id, sign, token and
 * AppInfo.appKey into pc_sign, and sends every map entry as a header. If signing throws, the
 * original request, without the body substitution, is forwarded.
 */
package app.sdk;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.HashUtils;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

public final class SignInterceptor implements Interceptor {
    
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();

        Request.Builder newBuilder = request.newBuilder();
        //  post body not null
        if ("POST".equalsIgnoreCase(request.method())) {
            RequestBody body = request.body();
            // The body counts as empty when there is none, or when its length is 0 or unknown (-1)
            // and no content type is set.
            if (body == null || (body.contentLength() <= 0 && body.contentType() == null) ) {
                MediaType mediaType = MediaType.get("application/json;charset=utf-8");
                String bodyJson = "{}";
                newBuilder.post(RequestBody.create(mediaType, bodyJson));
            }
        }

        try {
            request = addSignParams(newBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realChain.proceed(request);
    }

    public final Request addSignParams(Request request) throws Exception {
        Map<String, String> signATreeMap = new HashMap<>();

        // base
        JSONObject baseData = new JSONObject();

        try {
            
            // On Android, JSONObject.put with a null value removes the key, so device_id is left
            // out when no provider is set; guid below behaves the same way.
            baseData.put("device_id", AppInfo.INSTANCE.deviceInfoProvider != null ? AppInfo.INSTANCE.deviceInfoProvider.getDeviceId(AppInfo.INSTANCE.context) : null);
            baseData.put("os", 1);
            baseData.put("device_model", Build.BRAND + " " + Build.MODEL);

            String lang = null;
            if (AppInfo.INSTANCE.deviceInfoProvider != null) {
                // getAppLanguage returns nothing, so app_lang is "en" whenever a provider exists
                // and "" otherwise.
                AppInfo.INSTANCE.deviceInfoProvider.getAppLanguage();
                lang = "en";
            }
            baseData.put("app_lang", lang == null ? "" : lang);


            baseData.put("sys_lang", AppInfo.INSTANCE.deviceInfoProvider != null ? Locale.getDefault().getLanguage() : "");
            baseData.put("app_version", AppInfo.INSTANCE.versionName);
            baseData.put("sys_version", Build.VERSION.RELEASE);
            baseData.put("channel", "gms");


            // ZONE_OFFSET is the raw offset in ms, without daylight saving, and integer division
            // truncates: 19800000 gives 5 and "GMT+5", -18000000 gives "GMT-5", and 0 gives
            // "GMT0".
            int offset = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / (3600 * 1000);
            baseData.put("timezone", "GMT" + (offset > 0 ? "+" + offset : String.valueOf(offset)));
            baseData.put("guid", AppInfo.INSTANCE.deviceInfoProvider != null ? AppInfo.INSTANCE.deviceInfoProvider.getGuid(AppInfo.INSTANCE.context) : null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        signATreeMap.put("base", baseData.toString());

        // nonce
        StringBuilder nonce = new StringBuilder();
        // Ten characters (i = 0..9), each 'a' plus a value truncated from 0..25.99, so each is a
        // lowercase letter a to z.
        for (int i = 0; i <= 9; i++) {
            nonce.append((char) (Math.random() * 26 + 'a'));
        }
        signATreeMap.put("nonce", nonce.toString());
        //timestamp
        signATreeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        //  userToken
        signATreeMap.put("token", "000000");

        // sign
        StringBuilder signSource = new StringBuilder();
        // This fixed order defines the signed string. "data" is never put in the map, so it is
        // skipped. The result is base=...&nonce=...&timestamp=...&token=000000.
        String[] signKeys = new String[]{"base", "data", "nonce", "timestamp", "token"};
        for (int i = 0; i < 5; i++) {
            String key = signKeys[i];
            if (!signATreeMap.containsKey(key)) {
                continue;
            }
            if (!TextUtils.isEmpty(signSource)) {
                signSource.append("&");
            }
            signSource.append(key);
            signSource.append("=");
            signSource.append(signATreeMap.get(key));
        }
        // The upper-cased hash of that string becomes sign, which also feeds pc_sign below.
        signATreeMap.put("sign", HashUtils.hash(signSource.toString()).toUpperCase());

        signATreeMap.put("pc_app_id", AppInfo.INSTANCE.appId);
        // Builds pc_app_id=<appId>&sign=<sign>&token=000000&key=<appKey>; appKey is hashed in but
        // never put in the map, so it is not sent. A null appId appends "null" here but is sent as
        // "" below.
        StringBuilder sb = new StringBuilder();
        sb.append("pc_app_id");
        sb.append("=");
        sb.append(AppInfo.INSTANCE.appId);
        sb.append("&");
        sb.append("sign");
        sb.append("=");
        sb.append(signATreeMap.get("sign"));
        sb.append("&");
        sb.append("token");
        sb.append("=");
        sb.append(signATreeMap.get("token"));
        sb.append("&");
        sb.append("key");
        sb.append("=");
        sb.append(AppInfo.INSTANCE.appKey);
        signATreeMap.put("pc_sign", HashUtils.hash(sb.toString()).toUpperCase());

        Request.Builder builder = request.newBuilder();
        // Every map entry is passed to builder.header, including both signatures, in HashMap order. A
        // null value, such as an unset appId, is sent as "".
        List<String> keys = new ArrayList<>(signATreeMap.keySet());
        for (int i = 0, size = keys.size(); i < size; i++) {
            String key = keys.get(i);
            String value = signATreeMap.get(key);
            if (value == null) {
                value = "";
            }
            // OkHttp's header() replaces any existing header of the same name rather than adding a
            // second one.
            builder.header(key, value);
        }

        return builder.build();
    }

}
