/*
 * Runnable posted by AdHelper.showNative that inflates and binds the native ad into the container
 * with the given options, reporting -4009 when binding returns false and -4003 with the
 * exception's message, which may be null, when it throws.
 */
package ads;

import android.view.ViewGroup;

import com.jalvator.ads.optActualAd.ad.ActualAdNative;

import ad.nativeview.NativeAdBinder;

public final class NativeShowTask implements Runnable {
    public final ActualAdNative nativeAd;
    public final ViewGroup container;
    public final int options;

    public NativeShowTask(ActualAdNative nativeAd, ViewGroup container, int options) {
        this.nativeAd = nativeAd;
        this.container = container;
        this.options = options;
    }

    @Override
    public void run() {
        try {
            if (!NativeAdBinder.inflateAndBind(nativeAd.nativeAd, container, options)) {
                nativeAd.onShowFail(-4009, 0, "ad call show error");
            }
        } catch (Exception e) {
            nativeAd.onShowFail(-4003, 0, e.getMessage());
        }
    }
}
