/*
 * Decides the app's Locale from the language code stored in MMKV under user_language. The code is
 * looked up in SUPPORTED_LOCALES; otherwise the language of the country chosen in LocationHelper
 * is used. wrapContext returns a context configured with that locale. setLanguage stores a new
 * code and pushes the resulting locale into the application resources and into the JVM and
 * LocaleList defaults.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import app.location3.LocationHelper;

public final class LocaleHelper {

  /**
   * Keys are the stored user_language codes; LinkedHashMap keeps entries in insertion order (en,
   * pt_br, jp, es) when iterated.
   */
  public static LinkedHashMap<String, LocaleInfo> SUPPORTED_LOCALES = new LinkedHashMap<String, LocaleInfo>() {
    {
      put("en", new LocaleInfo("en", "English"));
      put("pt_br", new LocaleInfo("pt", "Português"));
      put("jp",new LocaleInfo());
      put("es", new LocaleInfo("es", "Español"));
    }
  };

  /**
   * The stored user_language ("en", "es", "jp", "pt_br"), or null when none is stored or the read
   * fails.
   */
  public static String getLanguage() {
    try {
      return MMKV.l().j("user_language");
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 当前语言
   */
  public static Locale getLocale() {
    // Forces creation of the DefaultConfigProvider singleton; getInstance never returns null, so
    // this never throws.
    Objects.requireNonNull(DefaultConfigProvider.getInstance());
    String currLanguage = getLanguage();
    // A missing code becomes "", which is not a key, so the lookup misses and the country-based
    // fallback below is used.
    if (currLanguage == null) {
      currLanguage = "";
    }
    LocaleInfo localeInfo = SUPPORTED_LOCALES.get(currLanguage);
    if (localeInfo != null) {
      // The Locale is built from the most specific data present: language plus country, then
      // language alone, then the entry's code.
      if (!TextUtils.isEmpty(localeInfo.language) && !TextUtils.isEmpty(localeInfo.country)) {
        return new Locale(localeInfo.language, localeInfo.country);
      } else if (!TextUtils.isEmpty(localeInfo.language)) {
        return new Locale(localeInfo.language);
      } else {
        return new Locale(localeInfo.code);
      }
    }
    LocationHelper.INSTANCE.getLanguageForCountry(LocationHelper.INSTANCE.getSelectedCountry());
    return new Locale(LocationHelper.INSTANCE.getLanguageForCountry(LocationHelper.INSTANCE.getSelectedCountry()));
  }


  public static Context wrapContext(Context context) {
    Locale locale = getLocale();
    Locale.setDefault(locale);
    try {
      Resources resources = context.getResources();
      Configuration configuration = new Configuration(resources.getConfiguration());
      configuration.setLocale(locale);
      context = context.createConfigurationContext(configuration);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
    // If creating the configured context throws, the original context is returned, though the JVM
    // default locale was already changed.
    return context;
  }

  public static void setLanguage(Context context, String language) {
    Objects.requireNonNull(DefaultConfigProvider.getInstance());
    try {
      // The code is written before getLocale below, so the locale applied is the newly chosen one.
      MMKV.l().q("user_language", language);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      Resources res = context.getApplicationContext().getResources();
      DisplayMetrics dm = res.getDisplayMetrics();
      Configuration conf = res.getConfiguration();
      Locale curLocal = LocaleHelper.getLocale();
      conf.locale = curLocal;

      LocaleList localeList = new LocaleList(curLocal);
      LocaleList.setDefault(localeList);
      conf.setLocales(localeList);
      context.getApplicationContext().createConfigurationContext(conf);
      Locale.setDefault(curLocal);

      // Updates the application Resources in place; the context created above is not kept.
      res.updateConfiguration(conf, dm);
    } catch (Exception e) {
      e.printStackTrace();
    }
    Objects.requireNonNull(DefaultConfigProvider.getInstance());
    try {
      MMKV.l().j("user_language");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
