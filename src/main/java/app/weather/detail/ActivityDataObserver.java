/*
 * Routes LiveData emissions to one of two activities, chosen by type. Type 0 treats the target as
 * the weather detail screen and renders a non-null list of hourly items inside its lifecycle
 * coroutine scope. Any other type treats the target as the splash screen. It reads each progress
 * triple to mark the ad ready and to decide when loadSplashAd runs.
 */
package app.weather.detail;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity;
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity;

import app.ads2.AdHelper;
import app.util2.CoroutineUtils;
import state.ProgressInfo;

import java.util.List;
import java.util.Objects;

public final class ActivityDataObserver implements Observer {
    /**
     * Picks the branch in onChanged and must match the real class of target, or the cast there
     * throws ClassCastException.
     */
    public final int type;
    public final AppCompatActivity target;

    public ActivityDataObserver(AppCompatActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                WeatherDetailActivity weatherDetailActivity = (WeatherDetailActivity) this.target;
                List list = (List) obj;
                WeatherDetailActivity.Companion companion = WeatherDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(weatherDetailActivity, "this$0");
                if (list != null) {
                    // The update runs inside the activity's lifecycle scope; a null list emission
                    // is ignored.
                    kotlinx.coroutines.BuildersKt.launch(CoroutineUtils.getLifecycleScope(weatherDetailActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                        new HourWeatherUpdater(weatherDetailActivity, list).update();
                        return kotlin.Unit.INSTANCE;
                    });
                    return;
                }
                return;
            default:
                BaseSplashActivity baseSplashActivity = (BaseSplashActivity) this.target;
                ProgressInfo progressInfo = (ProgressInfo) obj;
                int defaultCode = BaseSplashActivity.defaultCode;
                Intrinsics.checkNotNullParameter(baseSplashActivity, "this$0");
                if (progressInfo != null) {
                    // A non-null first element means an ad is available; the dismiss callback
                    // fires only while adReady is still false, so only on the first such emission.
                    if (progressInfo.first != null) {
                        if (!baseSplashActivity.isAdReady()) {
                            baseSplashActivity.onSplashDismissed();
                        }
                        baseSplashActivity.setAdReady(true);
                    }
                    // VIP users load only when progress equals the animation duration exactly,
                    // with no timeout or ready check.
                    if (AdHelper.INSTANCE.isVipUser()) {
                        Object progressValue = progressInfo.second;
                        if (progressValue != null && ((Number) progressValue).intValue() == baseSplashActivity.getAnimDuration()) {
                            baseSplashActivity.loadSplashAd();
                        }
                    } else {
                        Object progressValue = progressInfo.second;
                        // Timeout path: with an animation duration of 3000 and an ad timeout of
                        // 5000, any progress of 8000 or more triggers loading; splashFinished lets
                        // this path and the ready path below call loadSplashAd only once between
                        // them.
                        if (progressValue != null && ((Number) progressValue).intValue() >= baseSplashActivity.getAdTimeout() + baseSplashActivity.getAnimDuration() && !baseSplashActivity.isSplashFinished()) {
                            baseSplashActivity.setSplashFinished(true);
                            Objects.toString(progressInfo.first);
                            Objects.toString(progressInfo.second);
                            Objects.toString(progressInfo.third);
                            baseSplashActivity.loadSplashAd();
                        } else {
                            // Ready path: a true third element lets loading start as soon as
                            // progress reaches the animation duration, with the bar forced to full
                            // first.
                            Object ready = progressInfo.third;
                            if (ready != null && (Boolean) ready) {
                                Object currentProgress = progressInfo.second;
                                if (currentProgress != null && !baseSplashActivity.isSplashFinished() && ((Number) currentProgress).intValue() >= baseSplashActivity.getAnimDuration()) {
                                    baseSplashActivity.setSplashFinished(true);
                                    baseSplashActivity.getBinding().progressBar.setProgress(100);
                                    Objects.toString(progressInfo.first);
                                    Objects.toString(progressInfo.second);
                                    Objects.toString(progressInfo.third);
                                    baseSplashActivity.loadSplashAd();
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
