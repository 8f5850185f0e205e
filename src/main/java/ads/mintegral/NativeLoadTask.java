/*
 * Runs one of two jobs chosen by type. Type 0 starts a plain Mintegral native load for a
 * NativeAdapter, and any other type passes its three fields to VastEventTracker.b. The fields are
 * untyped, so each case casts them, and the constructor caller must pass objects that match the
 * type.
 */
package ads.mintegral;

import android.content.Context;

import com.mbridge.msdk.out.MBNativeHandler;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.Map;

public final class NativeLoadTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * For type 0, obj must be the NativeAdapter, obj2 the ad id string and obj3 the Context; a
     * mismatched object fails with ClassCastException when run casts it.
     */
    public NativeLoadTask(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NativeAdapter nativeAdapter = (NativeAdapter) this.target;
                String adId = (String) this.firstArg;
                Context context = (Context) this.secondArg;
                Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties("", adId);
                NativeHandlerHolder holder = new NativeHandlerHolder(new MBNativeHandler(nativeProperties, context));
                // The holder is stored before load(), so the listeners' callbacks and canHandle
                // find the handler on the adapter.
                nativeAdapter.nativeHandler = holder;
                holder.handler.setAdListener(new MintegralNativeAdListener(nativeAdapter));
                holder.handler.setTrackingListener(new MintegralNativeTrackingListener(nativeAdapter));
                holder.handler.load();
                return;
            default:
                VastEventTracker.b((VastEventTracker) this.target, (Tracking) this.firstArg, (PlayerState) this.secondArg);
                return;
        }
    }
}
