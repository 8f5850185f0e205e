/*
 * Wraps a JSON array of events in a request body stamped with the app id, a timestamp, a nonce and
 * an MD5 signature. The signature covers those values, the common device properties and the app
 * secret. buildBody drives each request: it sets the timestamp, the nonce and fresh CommonParams,
 * which setSign reads before storing its result in sign.
 */
package reporting;

import com.android.billingclient.api.f0_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.jalvator.ads.admanager.log.AdLog;

import app.runtime.AppRuntime;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RequestSigner {

    public final int appId;
    public final String appSecret;

    public CommonParams params;
    public long timestamp;
    public String nonce;
    public String sign;

    public RequestSigner() {
        AppRuntime runtime = AppRuntime.getInstance();
        runtime.getContext();
        appId = AppRuntime.getInstance().statAppId;
        appSecret = AppRuntime.getInstance().statAppSecret;
    }

    public String buildBody(JsonArray data) {
        timestamp = System.currentTimeMillis();
        nonce = f0_2.p(16);
        //params created before sign then to json
        params = new CommonParams();
        setSign();
        JsonObject body = new JsonObject();
        body.addProperty("app_id", String.valueOf(appId));
        body.addProperty("timestamp", String.valueOf(timestamp));
        body.addProperty("source", String.valueOf(1));
        body.addProperty("nonce_str", nonce);
        body.add("data", data);
        body.add("property", params.toJson());
        body.addProperty("sign_type", "md5");
        body.addProperty("sign", sign);
        String result = body.toString();
        if (f0_2.w()) {
            AdLog.e("b", "getBody = " + result);
        }
        return result;
    }

    private void setSign() {
        // Keys are joined in alphabetical order with no separators between pairs, the property
        // text is wrapped in braces, and the secret is appended last. For example, app id 7 and
        // nonce n give text that starts with "app_id=7nonce_str=n".
        String md5 = md5(new StringBuilder().append("app_id=").append(appId)
                .append("nonce_str=").append(nonce)
                .append("property=").append("{").append(params.toString()).append("}")
                .append("sign_type=").append("md5")
                .append("source=").append(1)
                .append("timestamp=").append(timestamp)
                .append(appSecret).toString());

        this.sign = md5;
        AdLog.e("b", "setSign MD5 = " + sign);
    }

    private String md5(String decrypt) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = decrypt.getBytes();
        String rs = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] encryByte = md.digest(bytes);
            // Each byte is moved into the range 256..511 before hex formatting so that the leading
            // digit can be dropped, which always leaves two digits: byte 0x0a gives "10a" and then
            // "0a".
            for (int i = 0; i < encryByte.length; i++) {
                rs += Integer.toString((encryByte[i] & 0xff) + 0x100, 16)
                        .substring(1);
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the stack trace is printed and an empty string is returned.
            e.printStackTrace();
        }
        return rs;
    }
}
