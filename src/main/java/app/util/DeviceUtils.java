/*
 * Static helpers for device and locale checks, notification PendingIntents, purchase
 * acknowledgement data and screen metrics. The brand checks all start from getBrand, which trims
 * and strips whitespace from Build.BRAND, then lowercase the result and look for a fixed
 * substring. The PendingIntent factories share one pattern: build an Intent, add FLAG_IMMUTABLE to
 * FLAG_UPDATE_CURRENT on Android 12 and later, and return null if creation throws. The pixel
 * helpers read the system-wide DisplayMetrics rather than any activity's.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.sdk.AppInfo;
import app.pay.PayHelper;
import app.tts.NotificationIdReceiver;
import app.tts.ResidentRefreshReceiver;

import com.android.billingclient.api.Purchase;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.NotifySplashActivity;
import com.telrenia.paysdk.core.model.AckModel;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import app.coroutines.internal.SymbolConstant;

public final class DeviceUtils {

    public static int counter;

    /**
     * Named SymbolConstant instances, created once when the class loads and exposed as shared
     * static finals.
     */
    public static final SymbolConstant emptyResult = new SymbolConstant("EMPTY");

    public static final SymbolConstant offerSuccessResult = new SymbolConstant("OFFER_SUCCESS");

    public static final SymbolConstant offerFailedResult = new SymbolConstant("OFFER_FAILED");

    public static final SymbolConstant pollFailedResult = new SymbolConstant("POLL_FAILED");

    public static final SymbolConstant enqueueFailedResult = new SymbolConstant("ENQUEUE_FAILED");

    public static final SymbolConstant onCloseHandlerInvokedResult = new SymbolConstant("ON_CLOSE_HANDLER_INVOKED");

    /** The device's model name, as the system reports it. */
    public static String getName(Context context) {
        return Build.MODEL;
    }

    /**
     * Returns false on a Harmony OS device or when Google Play is unavailable; otherwise returns
     * the stored isPlayTTS setting, which defaults to true when unset and becomes false if reading
     * it throws.
     */
    public static final boolean isPlayTtsEnabled() {
        boolean isHarmony;
        try {
            Class<?> cls;
            // The class exists only on some builds; when it is missing, ClassNotFoundException is
            // caught below and the device is treated as not Harmony.
            cls = Class.forName("com.huawei.system.BuildEx");
            Method method = cls.getMethod("getOsBrand");
            // The class object is passed as the receiver; Method.invoke ignores the receiver when
            // the method is static.
            Object obj = method.invoke(cls);
            // The comparison ignores case, so "HarmonyOS" would not match but "HARMONY" would.
            isHarmony = obj != null && StringsKt.equals("harmony", obj.toString(), true);
        } catch (Throwable unused) {
            isHarmony = false;
        }
        // Both gates are checked before the stored flag is read, so the stored value cannot turn
        // TTS on when either gate fails.
        if (isHarmony || !PayHelper.INSTANCE.isGooglePlayAvailable()) {
            return false;
        }
        boolean b;
        try {
            // True is passed with the isPlayTTS key; any exception from the call leaves the
            // feature off.
            b = MMKV.l().b("isPlayTTS", true);
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        if (b) {
            return true;
        }
        return false;
    }

    /**
     * Returns the brand with leading and trailing control or space characters removed and all
     * inner whitespace deleted, or an empty string when Build.BRAND is null, e.g. " Red mi "
     * becomes "Redmi".
     */
    public static final String getBrand() {
        CharSequence charSequence = Build.BRAND;
        String brand = charSequence != null ? charSequence.toString() : null;
        String brandCore = "";
        if (brand != null) {
            // trim leading and trailing whitespace
            int length = brand.length() - 1;
            int i = 0;
            boolean z = false;
            while (i <= length) {
                boolean z2 = Intrinsics.compare(brand.charAt(!z ? i : length), 32) <= 0;
                if (!z) {
                    if (!z2) {
                        z = true;
                    } else {
                        i++;
                    }
                } else {
                    if (!z2) {
                        break;
                    } else {
                        length--;
                    }
                }
            }
            // i and length now bound the first and last characters above code 32; if every
            // character is at or below 32, i passes length and the substring is empty.
            brandCore = brand.subSequence(i, length + 1).toString();
            String replacement = "";
            // \s* also matches empty spans, but replacing those with an empty string changes
            // nothing, so only whitespace runs are deleted.
            Pattern nativePattern = Pattern.compile("\\s*");
            Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern)");
            Matcher nativeMatcher = nativePattern.matcher(brandCore);
            brandCore = nativeMatcher.replaceAll(replacement);
            Intrinsics.checkNotNullExpressionValue(brandCore, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        }
        return brandCore != null ? brandCore : "";
    }

    /**
     * True when the normalized, lowercased brand contains "huawei" or, failing that, "honor".
     */
    public static final boolean isHonor() {
        String hw = "huawei";
        String honor = "honor";

        String brand = DeviceUtils.getBrand();
        boolean whiteHonor = false;
        int length = brand.length() - 1;
        boolean isHuaWei = false;
        int i = 0;
        boolean z = false;
        while (i <= length) {
            boolean z2 = Intrinsics.compare(brand.charAt(!z ? i : length), 32) <= 0;
            if (!z) {
                if (!z2) {
                    z = true;
                } else {
                    i++;
                }
            } else {
                if (!z2) {
                    break;
                } else {
                    length--;
                }
            }
        }
        // getBrand has already trimmed, so this second trim leaves the value as it is.
        String trimBrand = brand.subSequence(i, length + 1).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Lowercasing uses the default locale, so the substring match depends on the device
        // language setting.
        String lower = trimBrand.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");
        if (StringsKt.contains(lower, hw, false)) {
            isHuaWei = true;
        } else {
            // The honor check fetches and normalizes the brand again instead of reusing lower; the
            // result is the same string.
            brand = DeviceUtils.getBrand();
            length = brand.length() - 1;
            i = 0;
            z = false;
            while (i <= length) {
                boolean z2 = Intrinsics.compare(brand.charAt(!z ? i : length), 32) <= 0;
                if (!z) {
                    if (!z2) {
                        z = true;
                    } else {
                        i++;
                    }
                } else {
                    if (!z2) {
                        break;
                    } else {
                        length--;
                    }
                }
            }
            String subBrand = brand.subSequence(i, length + 1).toString();
            Locale subLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(subLocale, "getDefault()");
            String subLower = subBrand.toLowerCase(subLocale);
            Intrinsics.checkNotNullExpressionValue(subLower, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(subLower, honor, false)) {
                whiteHonor = true;
            }
        }

        if (isHuaWei || whiteHonor) {
            return true;
        }
        return false;
    }

    /**
     * True when the lowercased brand contains "oppo" anywhere, e.g. "OPPO" or "oppoA".
     */
    public static final boolean isOppo() {
        String oppo = "oppo";

        String brand = DeviceUtils.getBrand();
        int length = brand.length() - 1;
        boolean z = false;
        int i = 0;
        boolean z2 = false;
        while (i <= length) {
            boolean z3 = Intrinsics.compare(brand.charAt(!z ? i : length), 32) <= 0;
            if (!z) {
                if (!z3) {
                    z = true;
                } else {
                    i++;
                }
            } else {
                if (!z3) {
                    break;
                } else {
                    length--;
                }
            }
        }

        String trimBrand = brand.subSequence(i, length + 1).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lower = trimBrand.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");
        if (StringsKt.contains(lower, oppo, false)) {
            z2 = true;
        }

        if (z2) {
            return true;
        }
        return false;
    }

    /**
     * True when the lowercased brand contains "vivo"; it uses the same trimming and default-locale
     * lowercasing as the other brand checks.
     */
    public static final boolean isVivo() {
        String vivo = "vivo";

        String brand = DeviceUtils.getBrand();
        int length = brand.length() - 1;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        while (i <= length) {
            boolean z3 = Intrinsics.compare(brand.charAt(!z ? i : length), 32) <= 0;
            if (!z) {
                if (!z3) {
                    z = true;
                } else {
                    i++;
                }
            } else {
                if (!z3) {
                    break;
                } else {
                    length--;
                }
            }
        }
        String trimBrand = brand.subSequence(i, length + 1).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lower = trimBrand.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");
        if (StringsKt.contains(lower, vivo, false)) {
            z2 = true;
        }

        if (z2) {
            return true;
        }
        return false;
    }

    /**
     * True when the lowercased brand contains "xiaomi" or "redmi", so a "Redmi" brand counts as
     * Xiaomi.
     */
    public static final boolean isXiaomi() {
        String mi = "xiaomi";
        String rdmi = "redmi";

        String brand = DeviceUtils.getBrand();
        int length = brand.length() - 1;
        boolean z = false;
        int i = 0;
        boolean z2 = false;
        while (i <= length) {
            boolean z3 = Intrinsics.compare(brand.charAt(!z ? i : length), 32) <= 0;
            if (!z) {
                if (!z3) {
                    z = true;
                } else {
                    i++;
                }
            } else {
                if (!z3) {
                    break;
                } else {
                    length--;
                }
            }
        }

        String trimBrand = brand.subSequence(i, length + 1).toString();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lower = trimBrand.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(locale)");
        if (StringsKt.contains(lower, mi, false) || StringsKt.contains(lower, rdmi, false)) {
            z2 = true;
        }

        if (z2) {
            return true;
        }
        return false;
    }

    /**
     * Returns the MIUI version code as a long, or 0 when the manufacturer does not match, the
     * property is empty, or its value is not a number, e.g. "abc" gives 0.
     */
    public static final long getMiuiVersionCode() {
        BufferedReader reader;
        boolean z = true;

        String manufacturer = Build.MANUFACTURER;
        String code = "";
        // Unlike isXiaomi, this compares Build.MANUFACTURER exactly and with case, so "xiaomi" in
        // lowercase does not qualify.
        if (!TextUtils.isEmpty(manufacturer) && Intrinsics.areEqual(manufacturer, "Xiaomi")) {
            reader = null;
            try {
                // Runs the getprop shell command and reads only the first line of its output.
                Process process = Runtime.getRuntime().exec("getprop ro.miui.version.code_time");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String readLine = reader.readLine();
                Intrinsics.checkNotNullExpressionValue(readLine, "input.readLine()");
                code = readLine;
                reader.close();
            } catch (IOException unused) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (Throwable th) {
                // Any other throwable closes the reader and is rethrown to the caller.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
        }
        if (code == null || code.length() == 0) {
            z = false;
        }
        if (!z) {
            return 0L;
        }
        Object obj;
        try {
            // Leading or trailing whitespace in the property value makes parseLong fail, which
            // also yields 0.
            obj = Long.valueOf(Long.parseLong(code));
        } catch (NumberFormatException unused) {
            obj = 0L;
        }
        Intrinsics.checkNotNullExpressionValue(obj, "{\n            try {\n    \u2026L\n            }\n        }");
        return ((Number) obj).longValue();
    }

    /**
     * Builds an activity PendingIntent that opens MainActivity for a news notification, or returns
     * null if creation throws.
     */
    public static PendingIntent getNewsPendingIntent(Context context, int notificationId, int type, News news) {
        Intrinsics.checkNotNullParameter(context, "context");
        int from = 0;
        PendingIntent newsIntent = null;
        // Maps the notification type to the source code passed to MainActivity, e.g. 30011 gives
        // 8; any unlisted type falls back to 3, the same as 30003.
        switch (type) {
            case 30001:
                from = 2;
                break;
            case 30003:
                from = 3;
                break;
            case 30010:
                from = 10;
                break;
            case 30011:
                from = 8;
                break;
            case 30014:
                from = 12;
                break;
            case 30015:
                from = 14;
                break;
            case 30017:
                from = 15;
                break;
            default:
                from = 3;
                break;
        }
        // Offsetting by the notification id keeps intents for different notifications apart, e.g.
        // type 30001 with id 5 gives request code 30006.
        int requestCode = type + notificationId;
        Intent intent = MainActivity.Companion.newFromNotificationIntent(from, news, notificationId);
        try {
            // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on Android 12 and later
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            newsIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return newsIntent;
    }

    /**
     * The splash intent carries source 5 when fromAd is true and 6 otherwise, with the bad-weather
     * extra always false.
     */
    public static PendingIntent getSplashPendingIntent(Context context, boolean fromAd) {
        int from = 6;
        PendingIntent splashPendingIntent = null;
        if (fromAd) {
            from = 5;
        }
        int requestCode = 30005;
        MainActivity.Companion companion2 = MainActivity.Companion;
        // The Intent targets NotifySplashActivity through the application context, while the
        // PendingIntent itself is created with the caller's context.
        Context applicationContext = NewsApplication.appHelper.getContext();
        Intent intent = new Intent(applicationContext, NotifySplashActivity.class);
        intent.putExtra("intent_param_from", from);
        intent.putExtra("intent_key_bad_weather", false);

        try {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            splashPendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return splashPendingIntent;
    }

    /**
     * Unlike the other broadcast factories, this one performs no null check on context; a failure
     * is printed and null is returned.
     */
    public static PendingIntent getResidentPendingIntent(Context context) {
        PendingIntent residentPendingIntent = null;
        try {
            int requestCode = 40001;
            NotificationIdReceiver.Companion companion2 = NotificationIdReceiver.Companion;
            // An implicit broadcast with action INTENT_KEY_FROM whose INTENT_KEY_ID extra repeats
            // the request code 40001.
            Intent intent = new Intent("INTENT_KEY_FROM");
            intent.putExtra("INTENT_KEY_ID", requestCode);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            residentPendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return residentPendingIntent;
    }

    /**
     * Builds a broadcast PendingIntent for the resident refresh action, with INTENT_KEY_FROM set
     * to 1.
     */
    public static final PendingIntent getRefreshPendingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PendingIntent refreshPendingIntent = null;
        try {
            int requestCode = 30002;
            ResidentRefreshReceiver.Companion companion2 = ResidentRefreshReceiver.Companion;
            Intent intent = new Intent("com.telrenia.android.globalnews.resident.refresh");
            intent.putExtra("INTENT_KEY_FROM", 1);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            refreshPendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return refreshPendingIntent;
    }

    /**
     * Next, play and previous all use request code 30010; because the system tells PendingIntents
     * apart by request code and Intent action, next and previous stay distinct through their own
     * actions.
     */
    public static final PendingIntent getNextPendingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PendingIntent intent2 = null;
        try {
            int requestCode = 30010;
            TTSPushReceiver.Companion companion2 = TTSPushReceiver.Companion;
            Intent intent = new Intent("INTENT_KEY_NEXT");
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            intent2 = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return intent2;
    }

    /**
     * The play Intent comes from TTSPushReceiver.buildPlayIntent; FLAG_UPDATE_CURRENT replaces the
     * extras of any matching PendingIntent already held by the system.
     */
    public static final PendingIntent getTtsPendingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PendingIntent intent2 = null;
        try {
            int requestCode = 30010;
            TTSPushReceiver.Companion companion2 = TTSPushReceiver.Companion;
            Intent intent = companion2.buildPlayIntent();
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            intent2 = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return intent2;
    }

    /**
     * Broadcast for the INTENT_KEY_PRE action, sharing request code 30010 with the next and play
     * intents.
     */
    public static final PendingIntent getPrePendingIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PendingIntent intent2 = null;
        try {
            int requestCode = 30010;

            TTSPushReceiver.Companion companion2 = TTSPushReceiver.Companion;
            Intent intent = new Intent("INTENT_KEY_PRE");

            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            intent2 = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return intent2;
    }

    /**
     * Wraps an Intent with no action or component; it shares request code 30005 with the splash
     * intent but differs from it in component, so the two do not replace each other.
     */
    public static final PendingIntent getEmptyPendingIntent(Context context) {
        PendingIntent intent2 = null;
        try {
            int requestCode = 30005;

            Intent intent = new Intent();
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }
            intent2 = PendingIntent.getActivity(context, requestCode, intent, flags);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return intent2;
    }

    /**
     * Turns a language and country pair into the app's content language code, e.g. ("zh","TW")
     * gives "zh_TW" and ("ko","KR") gives "kr".
     */
    public static String mapLanguageCode(String language, String country) {
        String mapCode;
        // Any of these countries forces "ru" whatever the language, e.g. ("en","KZ") gives "ru";
        // only the "ru" language check ignores case.
        boolean Special = "AM".equals(country) || "GE".equals(country) || "UA".equals(country) || "TJ".equals(country) || "KZ".equals(country) || "BY".equals(country) || "AZ".equals(country) || "TM".equals(country) || "KG".equals(country) || "ru".equalsIgnoreCase(language);
        if (Special) {
            mapCode = "ru";
        } else {
            // Chinese maps only with CN or TW, so ("zh","HK") falls through and returns "zh"; all
            // Portuguese maps to "pt_br", all Spanish to "es_la", and unlisted or null languages
            // come back unchanged.
            mapCode = "zh".equals(language) && "CN".equals(country) ? "zh_CN" : "zh".equals(language) && "TW".equals(country) ? "zh_TW" : "ko".equals(language) ? "kr" : "in".equals(language) ? "id" : "ja".equals(language) ? "jp" : "ar".equals(language) ? "arb" : "vi".equals(language) ? "vn" : "ua".equals(language) ? "uk" : "pt".equals(language) ? "pt_br" : "es".equals(language) ? "es_la" : language;
        }

        return mapCode;
    }

    /**
     * Returns null for a null purchase; otherwise gathers the purchase fields, the given quantity,
     * country and region, and AppInfo's ackExtra into one AckModel.
     */
    public static AckModel createAckModel(Purchase purchase, int quantity, String country, String region) {
        if (purchase == null) {
            return null;
        }
        com.android.billingclient.api.a_2 accountIdentifiers = purchase.a();
        // With no account identifiers object, the account id becomes an empty string rather than
        // null.
        String accountId = accountIdentifiers != null ? accountIdentifiers.a : "";
        String orderId = purchase.c.optString("orderId");
        // An empty order id is passed on as null, so AckModel never receives an empty string here.
        if (TextUtils.isEmpty(orderId)) {
            orderId = null;
        }

        return new AckModel(purchase.c.optString("packageName"), (String) purchase.e().get(0), purchase.c(), accountId, orderId,
                purchase.c.optString("developerPayload"), quantity, country, region, AppInfo.INSTANCE.ackExtra);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the cast truncates, so 10 dp at density 2.75 gives
     * 27.5 and then 27.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = getDisplayMetrics2();
        return (int) TypedValue.applyDimension(1, dp, metrics);
    }

    /**
     * Resources.getSystem describes the default system display and ignores any per-app
     * configuration.
     */
    public static DisplayMetrics getDisplayMetrics2() {
        Resources resources = Resources.getSystem();
        DisplayMetrics mDisplayMetrics = resources.getDisplayMetrics();
        return mDisplayMetrics;
    }

    /**
     * Screen height and width both read the same system metrics, so they follow the current
     * orientation of the system display.
     */
    public static int getScreenHeight() {
        return getDisplayMetrics2().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }
}
