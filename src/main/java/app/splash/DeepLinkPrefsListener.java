/*
 * Watches shared preferences for the "deeplink" key and feeds its value into the splash screen;
 * other keys are ignored. A non-empty link is tracked as a DeepLinkEvent while the MMKV
 * "report_deep_link" flag is unset, and the flag is then set. A link ending in "/top" also tags
 * the splash intent. Whatever the value, the link is then written to MMKV under the activity's
 * deep-link key.
 */
package app.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.analytics2.AnalyticsManager;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.network.event.DeepLinkEvent;
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity;
import com.tencent.mmkv.MMKV;

public final class DeepLinkPrefsListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public final BaseSplashActivity activity;

    public DeepLinkPrefsListener(BaseSplashActivity activity) {
        this.activity = activity;
    }

    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        BaseSplashActivity splash = this.activity;

        Intrinsics.checkNotNullParameter(splash, "this$0");
        if (Intrinsics.areEqual("deeplink", key)) {
            String link = preferences.getString(key, null);
            Intent intent = splash.getIntent();

            boolean empty = TextUtils.isEmpty(link);

            if (!empty && link != null) {
                boolean reported;
                try {
                    // A failed read is treated as not yet reported, so the event may be tracked
                    // again.
                    reported = MMKV.defaultMMKV().decodeBool("report_deep_link", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    reported = false;
                }

                // The deep link event is reported only once
                if (!reported) {
                    AnalyticsManager.instance.track(new DeepLinkEvent("GG", link));

                    try {
                        // The flag is written only after track returns, and a failed write leaves
                        // it unset.
                        MMKV.defaultMMKV().encode("report_deep_link", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The extra is added only when the activity has an intent.
                if (link.endsWith("/top") && intent != null) {
                    intent.putExtra("intent_param_ddl", "DDL_TYPE_TOP");
                }
            }

            String storeKey = splash.getDeepLinkKey();
            // A missing link is stored as an empty string, so the stored value is never null.
            if (link == null) {
                link = "";
            }

            Intrinsics.checkNotNullParameter(storeKey, "key");
            try {
                MMKV.defaultMMKV().encode(storeKey, link);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
