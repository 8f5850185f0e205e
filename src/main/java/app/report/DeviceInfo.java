/*
 * Gathers a snapshot of device, locale, network, screen, memory, storage and app settings into
 * public fields when constructed, for the report payload built by SignedRequest. Several values
 * are worked out once and then reused: model and brand are kept in static DeviceProperties fields,
 * app language and channel in fields of AnalyticsManager.instance, and memory and storage go
 * through t_2 under 'ana.memory' and 'ana.storage'. toString joins the fields into the text that
 * SignedRequest signs, and formatGigabytes turns byte counts into two-decimal strings.
 */
package app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.facebook.appevents.t_2;

import app.analytics2.AnalyticsManager;
import app.config.ConfigReader;
import app.util.DeviceIdHelper;
import app.util.DeviceUtils;
import app.locale.LocaleHelper;
import deviceutil.DeviceProperties;

import java.io.File;
import java.util.Locale;

public final class DeviceInfo {
   public String deviceId;
   public String guid;
   public String userId;
   public String appVersion;
   public String model;
   public String brand;
   public String carrier;
   public String systemLanguage;
   public String networkType;
   public String appLanguage;
   public String systemVersion;
   public int screenWidth;
   public int screenHeight;
   public String memory;
   public String storage;
   public String channel;

   /**
    * The context feeds the id helpers and the connectivity lookup, and versionCode becomes
    * appVersion as a decimal string.
    */
   public DeviceInfo(Context context, int versionCode) {
      String channelValue = "";
      this.model = "";
      this.carrier = "";
      this.deviceId = DeviceIdHelper.getDeviceId(context);
      this.guid = DeviceIdHelper.getGuid(context);
      this.userId = AnalyticsManager.getUserId(context);
      this.appVersion = String.valueOf(versionCode);
      // Model and brand are computed once and cached
      if (TextUtils.isEmpty(DeviceProperties.model)) {
         String device = Build.MODEL;
         if (!TextUtils.isEmpty(device)) {
            String brandName = Build.BRAND;
            // The brand is prefixed only when the model text lacks it, ignoring case: brand 'Foo'
            // with model 'Bar1' gives 'foo bar1', while model 'Foo Bar1' is left as is and also
            // becomes 'foo bar1'.
            if (!device.toLowerCase().contains(brandName.toLowerCase())) {
               device = brandName + " " + device;
            }
         } else {
            device = "";
         }
         // The lowercased result is stored statically, so later instances skip this block unless
         // the stored value is empty, as it is when Build.MODEL was empty.
         DeviceProperties.model = device.toLowerCase();
      }
      this.model = DeviceProperties.model;
      // If Build.BRAND is null the static value stays as it was and this.brand copies it
      // unchanged.
      if (TextUtils.isEmpty(DeviceProperties.brand)) {
         String brandName = Build.BRAND;
         if (brandName != null) {
            DeviceProperties.brand = brandName.toLowerCase();
         }
      }
      this.brand = DeviceProperties.brand;
      String connectedType = null;
      this.carrier = null;
      String s;
      Locale locale = LocaleHelper.getLocale();
      if (locale != null) {
         String language = locale.getLanguage();
         String country = LocaleHelper.getLocale().getCountry();
         // Locale.toString ends in '_#' plus the script for locales that carry one, so a
         // Traditional Chinese locale such as zh-Hant-TW becomes 'zh_TW' and a Simplified one
         // 'zh_CN', whatever the country.
         if ("zh".equals(language) && locale.toString().endsWith("_#Hant")) {
            s = language + "_TW";
         } else if ("zh".equals(language) && locale.toString().endsWith("_#Hans")) {
            s = language + "_CN";
         } else {
            // Other languages go through DeviceUtils.mapLanguageCode with the country; a null
            // result and a null locale both leave an empty string.
            String mappedLang = DeviceUtils.mapLanguageCode(language, country);
            s = mappedLang;
            if (mappedLang == null) {
               s = "";
            }
         }
      } else {
         s = "";
      }

      this.systemLanguage = s;
      if (context != null) {
         ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService("connectivity");
         if (connMgr != null) {
            NetworkInfo[] netInfoArray = connMgr.getAllNetworkInfo();
            if (netInfoArray != null) {
               // Each connected network overwrites connectedType, so the last connected entry in
               // the array wins; with no connected network or no context, networkType stays null.
               for (int idx = 0; idx < netInfoArray.length; ++idx) {
                  if (netInfoArray[idx].getState() == NetworkInfo.State.CONNECTED) {
                     connectedType = netInfoArray[idx].getTypeName();
                  }
               }
            }
         }
      }

      this.networkType = connectedType;
      AnalyticsManager manager = AnalyticsManager.instance;
      // The config value is read only while the manager field is null; a failed read stores an
      // empty string, which is non-null, so the read is not retried.
      if (manager.language == null) {
         String languageValue = "";
         try {
            languageValue = ConfigReader.getValue("ana.language");
         } catch (Throwable ex) {
         }
         manager.language = languageValue;
      }
      this.appLanguage = manager.language;
      this.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
      this.screenWidth = DeviceUtils.getScreenWidth();
      this.screenHeight = DeviceUtils.getScreenHeight();
      // Only a zero from t_2.d under 'ana.memory' leads to measuring total memory, and a nonzero
      // result is handed to t_2.g; if measuring throws, memory stays 0 and formats as '0.00'.
      long memory = t_2.d("ana.memory", 0L);
      if (memory == 0L) {
         try {
            memory = DeviceProperties.getTotalMemory();
            if (memory != 0L) {
               t_2.g("ana.memory", memory);
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }

      long storage = t_2.d("ana.storage", 0L);
      if (storage == 0L) {
         // -1 marks an unknown size; it remains when external storage is not mounted or StatFs
         // throws, and only positive sizes are handed to t_2.g.
         storage = -1L;
         try {
            if (Environment.getExternalStorageState().equals("mounted")) {
               File sdcardDir = Environment.getExternalStorageDirectory();
               StatFs statFs = new StatFs(sdcardDir.getPath());
               long blockSize = statFs.getBlockSizeLong();
               // This is total capacity, not free space: 1,000,000 blocks of 4096 bytes give
               // 4,096,000,000 bytes, which formatGigabytes turns into '3.81'.
               storage = statFs.getBlockCountLong() * blockSize;
            }
         } catch (Exception ex) {
         }

         if (storage > 0L) {
            try {
               t_2.g("ana.storage", storage);
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         }
      }

      this.memory = formatGigabytes(memory);
      this.storage = formatGigabytes(storage);
      AnalyticsManager channelSource = AnalyticsManager.instance;
      // Channel follows the same read-once rule as appLanguage, using the 'ana.channel' key and
      // falling back to the empty channelValue.
      if (channelSource.channel == null) {
         try {
            channelValue = ConfigReader.getValue("ana.channel");
         } catch (Throwable ex) {
         }
         channelSource.channel = channelValue;
      }
      this.channel = channelSource.channel;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("os=").append(1).append("device_id=").append(this.deviceId).append("guid=").append(this.guid);
      sb.append("user_id=").append(this.userId).append("ip=").append("").append("device_model=").append(this.model);
      sb.append("brand=");
      sb.append(this.brand).append("carrier=").append(this.carrier).append("sys_lang=").append(this.systemLanguage);
      sb.append("network_type=");
      sb.append(this.networkType).append("app_lang=").append(this.appLanguage).append("sys_version=").append(this.systemVersion);
      sb.append("app_version=");
      sb.append(this.appVersion).append("screen_width=").append(this.screenWidth).append("screen_height=").append(this.screenHeight);
      sb.append("memory=");
      sb.append(this.memory).append("storage=").append(this.storage).append("channel=").append(this.channel);
      return sb.toString();
   }

   /**
    * Divides by 1024³ (1,073,741,824) and prints two decimals with English formatting so the
    * decimal mark is a dot whatever the device locale: 2,147,483,648 bytes gives '2.00'; any
    * failure yields an empty string.
    */
   public static String formatGigabytes(long bytes) {
      try {
         return String.format(Locale.ENGLISH, "%.2f", Double.valueOf(bytes / 1.073741824E9D));
      } catch (Throwable ex) {
         return "";
      }
   }
}
