package app.threading2;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signing values for the ad gateway headers base, timestamp, nonce and sign, made once from the
 * app key and secret. It signs as the tree's other gateway signer (app.sdk.SignInterceptor) does:
 * "base=...&nonce=...&timestamp=..." with "&key=" and the secret appended, hashed (MD5, uppercase).
 */
public final class RequestSigner {

    public final String base;
    public final long timestamp;
    public final String nonce;
    public final String sign;

    public RequestSigner(Context context, String appKey, String secret) {
        JSONObject baseData = new JSONObject();
        try {
            baseData.put("app_key", appKey);
            baseData.put("package", context != null ? context.getPackageName() : "");
            baseData.put("os", 1);
            baseData.put("device_model", Build.BRAND + " " + Build.MODEL);
            baseData.put("sys_version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        base = baseData.toString();
        timestamp = System.currentTimeMillis();
        StringBuilder nonceBuilder = new StringBuilder();
        for (int i = 0; i <= 9; i++) {
            nonceBuilder.append((char) (Math.random() * 26 + 'a'));
        }
        nonce = nonceBuilder.toString();
        sign = md5("base=" + base + "&nonce=" + nonce + "&timestamp=" + timestamp + "&key=" + secret).toUpperCase();
    }

    private static String md5(String source) {
        StringBuilder rs = new StringBuilder();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes());
            for (byte b : digest) {
                rs.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return rs.toString();
    }
}
