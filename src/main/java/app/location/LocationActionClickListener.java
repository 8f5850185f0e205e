/*
 * Click listener that picks its action from kind. Kind 0 opens CitySearchActivity from a
 * LocationActivity through that activity's result launcher and logs where the user came from. Kind
 * 1 wraps another click listener: it logs a refresh click to two analytics sinks and forwards the
 * click. Any other kind hands the click to InterstitialAdActivity.b. The object passed as target
 * must match the kind, or the cast throws ClassCastException.
 */
package app.location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;
import com.telrenia.android.localnews.ui.settings.LocationActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

import app.analytics2.AnalyticsManager;
import app.news.util.Analytics;
import app.news.util.ViewExtKt;
import app.news.view.EmptyView;

public final class LocationActionClickListener implements View.OnClickListener {
    /**
     * 0 is city search, 1 is the wrapped refresh listener, and anything else is the interstitial
     * handler.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LocationActivity locationActivity = (LocationActivity) this.target;
                LocationActivity.Launcher launcher = LocationActivity.Launcher;
                Intrinsics.checkNotNullParameter(locationActivity, "this$0");
                // fromSource 1 gives "Home" and 2 gives "Me"; any other value, or null, gives
                // null, and then no show event is logged.
                String str = locationActivity.getFromSource() == 1 ? "Home" : locationActivity.getFromSource() == 2 ? "Me" : null;
                if (str != null) {
                    Analytics.logEvent("Search_MoreCity_Show", "From", str);
                }
                // Launching through the finish launcher means the search screen's result comes
                // back to LocationActivity through that launcher's callback.
                ActivityResultLauncher<Intent> resultLauncher = locationActivity.getFinishLauncher();
                Number number = locationActivity.getFromSource();
                Intent intent = new Intent(locationActivity, CitySearchActivity.class);
                // The source is optional: when it is null the intent carries no INTENT_KEY_FROM
                // extra.
                if (number != null) {
                    intent.putExtra("INTENT_KEY_FROM", number.intValue());
                }
                resultLauncher.launch(intent);
                return;
            case 1:
                View.OnClickListener onClickListener = (View.OnClickListener) this.target;
                Intrinsics.checkNotNullParameter(onClickListener, "$it");
                // A rapid repeat skips both the logging and the forwarded click.
                if (!ViewExtKt.isRapidRepeat()) {
                    if (!TextUtils.isEmpty("NotNetWork_Refresh_Click")) {
                        AnalyticsManager.instance.submitRawEvent("NotNetWork_Refresh_Click", null);
                        NewsApplication.AppHelper appHelper = NewsApplication.appHelper;
                        appHelper.getApplication();
                        if (!TextUtils.isEmpty("NotNetWork_Refresh_Click")) {
                            android.support.v4.media.a_2.c(appHelper, "NotNetWork_Refresh_Click", null);
                        }
                    }
                    // The wrapped listener gets the same view that was clicked, after both
                    // analytics calls.
                    onClickListener.onClick(view);
                }
                return;
            default:
                // Fallback for every kind other than 0 and 1, with the target cast to
                // InterstitialAdActivity.
                InterstitialAdActivity.b((InterstitialAdActivity) this.target, view);
                return;
        }
    }

    public LocationActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
