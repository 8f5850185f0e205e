/*
 * Binds one fixed target to a Consumer so that each accepted argument is combined with it in a
 * single call. The constructor stores target and kind once, and each accept call switches on kind.
 * It casts both values to the types that branch expects, then either forwards them to a static
 * helper or calls a builder setter.
 */
package app.dispatch;

import android.graphics.Rect;
import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Consumer bound to a target value; the action applied with the given object is selected by {@code kind}.
 */
public final class BoundValueConsumer implements Consumer {

    /**
     * Picks the branch in accept, and any value other than 0 to 5 takes the default branch; for
     * example, kind 6 or kind -1 both call setScalable on a MediaFile.Builder.
     */
    public final int kind;

    /**
     * Kept for the object's lifetime and reused on every accept call; its runtime type must match
     * the cast made by the chosen kind, or accept throws ClassCastException.
     */
    public final Object target;

    public BoundValueConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.j((String) this.target, (TextView) o);
                return;
            case 1:
                SmaatoSdkViewModel.e((Boolean) this.target, (Consumer) o);
                return;
            case 2:
                InterstitialAdBaseViewModel.g((InterstitialAdBaseViewModel) this.target, (Throwable) o);
                return;
            case 3:
                MraidInteractor.D((MraidLocationProperties) this.target, (MraidInteractor.Callback) o);
                return;
            case 4:
                MraidInteractor.C((Rect) this.target, (MraidInteractor.Callback) o);
                return;
            case 5:
                ((Companion.Builder) this.target).setAssetHeight((Float) o);
                return;
            default:
                ((MediaFile.Builder) this.target).setScalable((Boolean) o);
                return;
        }
    }
}
