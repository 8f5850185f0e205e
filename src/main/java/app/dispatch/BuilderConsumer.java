/*
 * Binds a target object to a Consumer so that each accepted value is applied to that target. kind
 * is fixed at construction and picks one of eight branches. Kinds 0 to 3 pass the target and the
 * argument together to a static helper on the target's own class. Kinds 4 to 7 call a setter on a
 * VAST model builder, with the argument as the value.
 */
package app.dispatch;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Consumer bound to a target object; the action applied with the given value is selected by {@code kind}.
 */
public final class BuilderConsumer implements Consumer {

    /**
     * Any value other than 0 to 6 reaches the default branch; kind 7 and kind -1 both set a
     * MediaFile id.
     */
    public final int kind;

    /**
     * Must match the cast of the selected kind: the browser activity, lifecycle adapter,
     * interstitial activity, rewarded module interface, or one of the four builders.
     */
    public final Object target;

    public BuilderConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) this.target, (com.smaato.sdk.core.browser.a_2) o);
                return;
            case 1:
                LifecycleAdapter.g((LifecycleAdapter) this.target, (Lifecycle.Observer) o);
                return;
            case 2:
                InterstitialAdActivity.c((InterstitialAdActivity) this.target, (Boolean) o);
                return;
            case 3:
                RewardedAdsModuleInterface.a((RewardedAdsModuleInterface) this.target, (DiRegistry) o);
                return;
            case 4:
                ((Companion.Builder) this.target).setPxRatio((Float) o);
                return;
            case 5:
                ((Creative.Builder) this.target).setAdId((String) o);
                return;
            case 6:
                ((Icon.Builder) this.target).setWidth((Float) o);
                return;
            default:
                ((MediaFile.Builder) this.target).setId((String) o);
                return;
        }
    }
}
