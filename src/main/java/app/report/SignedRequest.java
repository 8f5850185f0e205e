/*
 * Builds the signed JSON body that ReportClient posts. The constructor captures the app id, the
 * API key, a timestamp from ServerTimeInterceptor, a random nonce and a DeviceInfo snapshot;
 * buildPayload then nests the device fields under 'property', adds the caller's data array, and
 * appends an MD5 signature over the same values plus the key. Timestamp and nonce are fixed per
 * instance, so repeated buildPayload calls reuse them.
 */
package app.report;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.analytics2.AnalyticsManager;
import app.analytics2.ServerTimeInterceptor;
import app.config.ConfigReader;
import app.encoding.Hex;
import app.location3.LocationHelper;

public final class SignedRequest {
   public final int appId;
   public final String secret;
   public final long timestamp;
   public final String nonce;
   public final DeviceInfo deviceInfo;

   public SignedRequest(Context context, int versionCode) {
      AnalyticsManager manager = AnalyticsManager.instance;
      this.appId = manager.getAnaId();
      // The API key is read from the config once and cached on the manager
      if (manager.apiKey == null) {
         String key = "";
         try {
            key = ConfigReader.getValue("ana.key");
         } catch (Throwable ex) {
         }
         manager.apiKey = key;
      }
      this.secret = manager.apiKey;
      this.timestamp = ServerTimeInterceptor.currentServerTime();
      this.nonce = LocationHelper.INSTANCE.generateRandomId();
      this.deviceInfo = new DeviceInfo(context, versionCode);
   }

   public final String buildPayload(JsonArray data) {
      JsonObject outer = new JsonObject();
      outer.addProperty("app_id", String.valueOf(this.appId));
      outer.addProperty("timestamp", String.valueOf(this.timestamp));
      // 'source' is the string '1' here, matching the 'source=1' literal in the signed text, so
      // the two must change together.
      outer.addProperty("source", String.valueOf(1));
      outer.addProperty("nonce_str", this.nonce);
      DeviceInfo device = this.deviceInfo;
      JsonObject propInner = new JsonObject();
      propInner.addProperty("os", 1);
      propInner.addProperty("device_id", device.deviceId);
      propInner.addProperty("guid", device.guid);
      propInner.addProperty("user_id", device.userId);
      String signature = "";
      propInner.addProperty("ip", "");
      propInner.addProperty("device_model", device.model);
      propInner.addProperty("brand", device.brand);
      propInner.addProperty("carrier", device.carrier);
      propInner.addProperty("sys_lang", device.systemLanguage);
      propInner.addProperty("network_type", device.networkType);
      propInner.addProperty("app_lang", device.appLanguage);
      propInner.addProperty("sys_version", device.systemVersion);
      propInner.addProperty("app_version", device.appVersion);
      propInner.addProperty("screen_width", device.screenWidth);
      propInner.addProperty("screen_height", device.screenHeight);
      propInner.addProperty("memory", device.memory);
      propInner.addProperty("storage", device.storage);
      propInner.addProperty("channel", device.channel);
      outer.add("property", propInner);
      outer.add("data", data);
      outer.addProperty("sign_type", "md5");
      // The signature is the hex MD5 of the sorted fields followed by the secret key
      String signSource = "app_id=" + this.appId + "nonce_str=" + this.nonce + "property={" + this.deviceInfo.toString() + "}sign_type=md5source=1timestamp=" + this.timestamp + this.secret;

      // The property part comes from DeviceInfo.toString rather than the JSON object, and the data
      // array is not signed. Example: app id 7, nonce 'n', timestamp 100 and key 'k' give
      // 'app_id=7nonce_str=nproperty={...}sign_type=md5source=1timestamp=100k'.
      if (signSource != null && signSource.length() != 0) {
         // getBytes uses the platform default charset, so non-ASCII values are hashed in that
         // encoding.
         byte[] strBytes = signSource.getBytes();
         byte[] digestBytes = null;
         if (strBytes != null && strBytes.length > 0) {
            try {
               MessageDigest digest = MessageDigest.getInstance("MD5");
               digest.update(strBytes);
               digestBytes = digest.digest();
            } catch (NoSuchAlgorithmException ex) {
               ex.printStackTrace();
            }
         }

         if (digestBytes != null) {
            int digestLen = digestBytes.length;
            if (digestLen > 0) {
               // Each byte becomes two hex characters, high nibble first, so the 16-byte MD5
               // digest gives 32 characters.
               char[] hexChars = new char[digestLen << 1];
               int outIdx = 0;
               int bytesIdx = 0;

               while(true) {
                  if (bytesIdx >= digestLen) {
                     signature = new String(hexChars);
                     break;
                  }

                  // Masking with 15 drops the sign bits that >> copies in for negative bytes: byte
                  // 0xA7 (-89) gives high index 10 and low index 7 into Hex.HEX_ARRAY.
                  int high = digestBytes[bytesIdx] >> 4 & 15;
                  int currentIdx = outIdx + 1;
                  hexChars[outIdx] = Hex.HEX_ARRAY[high];
                  hexChars[currentIdx] = Hex.HEX_ARRAY[digestBytes[bytesIdx] & 15];
                  ++bytesIdx;
                  outIdx = currentIdx + 1;
               }
            }
         }
      }

      outer.addProperty("sign", signature);
      String jsonStr = outer.toString();
      return jsonStr;
   }
}
