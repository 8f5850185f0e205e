/*
 * A Consumer that routes each value by _flags fixed at construction. The cases are a lifecycle
 * adapter helper, a rewarded CSM loader helper, an MRAID volume callback, and setters on
 * Advertiser and MediaFile builders. Each case casts the target and the value to its own types.
 */
package app.consumer;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.Map;

public final class VolumeConsumer implements Consumer {
    public final int _flags;
    public final Object _target;

    public VolumeConsumer(Object target, int flags) {
        this._flags = flags;
        this._target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this._flags) {
            case 0:
                LifecycleAdapter.j((LifecycleAdapter)this._target, (Lifecycle.Observer)value);
                return;
            case 1:
                // Here the target is a Map and the value a String, both passed to
                // RewardedCsmAdLoader.b.
                RewardedCsmAdLoader.b((Map)this._target, (String)value);
                return;
            case 2:
                // Here the target is an MraidAudioVolumeLevel, passed to MraidInteractor.E with
                // the callback value.
                MraidInteractor.E((MraidAudioVolumeLevel)this._target, (MraidInteractor.Callback)value);
                return;
            case 3:
                ((Advertiser.Builder)this._target).setId((String)value);
                return;
            // Every _flags outside 0 to 3 lands here and needs a MediaFile.Builder target and an
            // Integer value.
            default:
                ((MediaFile.Builder)this._target).setMinBitrate((Integer)value);
        }
    }
}
