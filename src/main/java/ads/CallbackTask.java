/*
 * Runnable whose type picks the work: type 0 treats target as an ActualAdAppOpen and argument as
 * an Activity and shows the ad full screen; any other type passes target as a Consumer and
 * argument as an Exception to SmaatoSdkRepository.e. Types that don't match throw
 * ClassCastException.
 */
package ads;

import android.app.Activity;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.ad.ActualAdAppOpen;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

public final class CallbackTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public CallbackTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                ActualAdAppOpen adAppOpen = (ActualAdAppOpen) target;
                Activity activity = (Activity) argument;
                // A null ad reports -4008 and a show call returning false reports -4009; both
                // cases are logged.
                if (adAppOpen.appOpenAd == null || !adAppOpen.appOpenAd.showFullscreen(activity)) {
                    if (adAppOpen.appOpenAd == null) {
                        adAppOpen.onShowFail(-4008, 0, "ad is null");
                    } else {
                        adAppOpen.onShowFail(-4009, 0, "ad call show error");
                    }
                    AdLog.d(adAppOpen.logTag, "AppOpen not loaded.");
                }
                break;
            default:
                SmaatoSdkRepository.e((Consumer) target, (Exception) argument);
                break;
        }
    }
}
