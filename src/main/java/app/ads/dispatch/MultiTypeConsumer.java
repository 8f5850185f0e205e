/*
 * Adapts four unrelated SDK callbacks to one Consumer type, choosing the action by the type code
 * given at construction. The target is fixed per instance, while accept supplies the second
 * operand. The casts are unchecked, so a target or argument of the wrong class fails with
 * ClassCastException.
 */
package app.ads.dispatch;

import android.view.View;

import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Companion;

public final class MultiTypeConsumer implements Consumer {
    public final int type;
    public final Object target;
    
    public MultiTypeConsumer(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object obj) {
        // Codes 0, 1 and 2 each pick one call. Every other code, including negatives, falls
        // through to setting the expanded height.
        switch (type) {
            case 0 -> OMTrackingRemoteSource.b((View) target, (ViewabilityTracker) obj);
            case 1 -> ((EventListener) target).onAdTTLExpired((RewardedInterstitialAd) obj);
            case 2 -> RichMediaHtmlUtils.c((StringBuilder) target, (Boolean) obj);
            default -> ((Companion.Builder) target).setExpandedHeight((Float) obj);
        }
    }
}
