/*
 * Starts a Mintegral bid native load for one placement. It builds native properties for
 * placementId, creates an MBBidNativeHandler and stores it on the adapter as a
 * NativeHandlerHolder. It then attaches the ad and tracking listeners and loads with the bid's
 * payload.
 */
package ads.mintegral;

import ad.bid.BidResult;
import android.content.Context;

import app.runtime.AppRuntime;

import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

public final class NativeBidLoadTask implements Runnable {
    public final NativeAdapter adapter;
    public final BidResult bid;
    public final String placementId;

    public NativeBidLoadTask(NativeAdapter adapter, String placementId, BidResult bid) {
        this.adapter = adapter;
        this.placementId = placementId;
        this.bid = bid;
    }

    @Override
    public void run() {
        NativeAdapter adapter = this.adapter;
        String placementId = this.placementId;
        BidResult bid = this.bid;
        Context context = AppRuntime.getInstance().getContext();
        Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties("", placementId);
        NativeHandlerHolder holder = new NativeHandlerHolder(new MBBidNativeHandler(nativeProperties, context));
        // The holder is stored on the adapter before bidLoad, so canHandle and release can reach
        // the handler once the listeners report back.
        adapter.nativeHandler = holder;
        holder.bidHandler.setAdListener(new MintegralNativeAdListener(adapter));
        holder.bidHandler.setTrackingListener(new MintegralNativeTrackingListener(adapter));
        holder.bidHandler.bidLoad(bid.payload);
    }
}
