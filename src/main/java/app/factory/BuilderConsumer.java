/*
 * Turns one captured object into a Consumer whose accept routes each incoming value to one of ten
 * actions, picked by kind. Kinds 0, 3 and 4 hand the target and the value together to static
 * helpers. Kind 1 reports the value as a loaded rewarded ad to the target listener. Kind 2 runs
 * the value as a Runnable and then schedules again. The remaining kinds set one string property on
 * a builder from the vast model package.
 */
package app.factory;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;

import java.util.Objects;

/**
 * Passes the consumed value to the captured target, chosen by kind.
 */
public final class BuilderConsumer implements Consumer {

    /**
     * Read on every accept; any value outside 0 to 8, negatives included, lands in the Tracking
     * builder branch.
     */
    public final int kind;
    /**
     * Cast at each accept to the type the current kind expects, so a mismatched target and kind
     * fail with ClassCastException only when a value arrives.
     */
    public final Object target;

    public BuilderConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CoreModuleInterface.c((CoreModuleInterface) this.target, (DiRegistry) obj);
                break;
            case 1:
                ((EventListener) this.target).onAdLoaded((RewardedInterstitialAd) obj);
                break;
            case 2:
                final RepeatableActionScheduler.a scheduledAction = (RepeatableActionScheduler.a) this.target;
                Runnable runnable = (Runnable) obj;
                // Throws NullPointerException before the runnable runs if no action was captured.
                Objects.requireNonNull(scheduledAction);
                runnable.run();
                // Reached only after run returns normally; if the runnable throws, schedule is not
                // called again.
                scheduledAction.this$0.schedule();
                break;
            case 3:
                MraidInteractor.z((MraidStateMachineFactory.State) this.target, (MraidInteractor.Callback) obj);
                break;
            case 4:
                RichMediaHtmlUtils.b((StringBuilder) this.target, (Integer) obj);
                break;
            case 5:
                ((Category.Builder) this.target).setAuthority((String) obj);
                break;
            case 6:
                ((Extension.Builder) this.target).setType((String) obj);
                break;
            case 7:
                ((JavaScriptResource.Builder) this.target).setApiFramework((String) obj);
                break;
            case 8:
                ((MediaFile.Builder) this.target).setApiFramework((String) obj);
                break;
            default:
                ((Tracking.Builder) this.target).setOffset((String) obj);
                break;
        }
    }
}
