/*
 * A Smaato Consumer that applies an accepted value to a target fixed at construction, with kind
 * choosing the target's type and the call. Kinds 0 and 1 hand the target and value to static
 * MraidInteractor and MraidPresenterImpl methods. Kinds 2 to 4 set a String on an Ad, Linear or
 * UniversalAdId builder, and every other kind sets a Boolean on a Wrapper builder.
 */
package ads.smaato.rich;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;

// kind 决定执行哪一段回调
public final class VastBuilderConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public VastBuilderConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object value) {
        // Nothing checks the types at construction, so a target or value of the wrong type for the
        // kind throws ClassCastException only when accept runs.
        switch (this.kind) {
            case 0:
                MraidInteractor.w((MraidExposureProperties)this.target, (MraidInteractor.Callback)value);
                return;
            case 1:
                MraidPresenterImpl.m((MraidPresenterImpl)this.target, (Whatever)value);
                return;
            case 2: {
                ((Ad.Builder)this.target).setId((String)value);
                return;
            }
            case 3: {
                ((Linear.Builder)this.target).setSkipOffset((String)value);
                return;
            }
            case 4: {
                ((UniversalAdId.Builder)this.target).setIdValue((String)value);
                return;
            }
            // Every kind above 4 lands here, not only 5.
            default: {
                ((Wrapper.Builder)this.target).setAllowMultipleAds((Boolean)value);
                return;
            }
        }
    }
}
