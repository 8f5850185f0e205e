/*
 * Adapts Mintegral native ads to the MediationAdapter contract. trackEvent and loadNative build a
 * load task and run it at once on the main thread or post it there; the task stores a
 * NativeHandlerHolder on nativeHandler, and MintegralNativeAdListener later stores campaigns.
 * canHandle fills a NativeAdView from the first campaign, adds the media, icon and AdChoice views,
 * and registers the view with whichever handler the holder carries. release frees that handler and
 * clears nativeHandler but leaves campaigns as they are.
 */
package ads.mintegral;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ad.bid.BidResult;
import ad.nativeview.NativeAdView;
import ads.adapter.MediationAdapter;
import ads.adapter.RewardAdEventListener;
import ads.lifecycle.MainHandler;
import app.runtime.AppRuntime;

import com.bumptech.glide.c_2;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.widget.MBAdChoice;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.List;
import java.util.Map;

public final class NativeAdapter extends MediationAdapter {

    public final String tag = NativeAdapter.class.getSimpleName();

    /**
     * Set by MintegralNativeAdListener on load; canHandle shows only the first entry.
     */
    public List<Campaign> campaigns;
    /**
     * Set by the load tasks before the load starts and holds one plain or one bid handler; null
     * before loading and after release.
     */
    public NativeHandlerHolder nativeHandler;

    public NativeAdapter(RewardAdEventListener listener) {
        super(listener);
    }

    /**
     * Plain load; args is not read. The task runs directly when already on the main looper and is
     * posted there otherwise, so handler creation and load happen on the main thread.
     */
    @Override
    public void trackEvent(final String adId, final Map<String, Object> args) {
        final Context context = AppRuntime.getInstance().getContext();
        NativeLoadTask nativeLoadTask = new NativeLoadTask(this, adId, context, 0);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            nativeLoadTask.run();
        } else {
            MainHandler.handler.post(nativeLoadTask);
        }
    }

    @Override
    public void loadNative(final String adId, final BidResult bid) {
        // bid must be non-null, because its payload is read for this log before anything else.
        AdLog.d(tag, "loadWithBid : " + adId + " | payLoad : " + bid.payload);
        NativeBidLoadTask nativeBidLoadTask = new NativeBidLoadTask(this, adId, bid);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            nativeBidLoadTask.run();
        } else {
            MainHandler.handler.post(nativeBidLoadTask);
        }
    }

    /**
     * Returns false when the view has no context or nothing has been loaded; otherwise it returns
     * true only when the try block completes, because a throwable inside it, such as get(0) on an
     * empty list, is caught and printed.
     */
    @Override
    public boolean canHandle(NativeAdView nativeAdView) {
        final Context context = nativeAdView.getContext();
        if (context == null || nativeHandler == null) {
            return false;
        }
        // The holder and campaign list are read once into a NativeCampaignState, and the local
        // nativeHandler taken from it shadows the field for the rest of the method.
        NativeCampaignState nativeCampaignState = new NativeCampaignState(nativeHandler, campaigns);
        final NativeHandlerHolder nativeHandler = (NativeHandlerHolder) nativeCampaignState.value;
        if (nativeHandler == null) {
            return false;
        }
        for (Campaign campaign : nativeCampaignState.campaigns) {
            AdLog.d("s", "showNativeAdView: " + campaign.getAppName());
        }
        boolean handled = false;
        try {
            // Only the first campaign is shown; with three campaigns loaded, entries 1 and 2 are
            // only logged by the loop above.
            Campaign campaignItem = nativeCampaignState.campaigns.get(0);
            nativeAdView.setTitle(campaignItem.getAppName());
            nativeAdView.setDesc(campaignItem.getAppDesc());
            nativeAdView.setcallToActionViewText(campaignItem.getAdCall());

            ViewGroup mediaView = nativeAdView.getMediaView();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.END_OF);
            // A campaign without an image URL is shown through an MBMediaView bound to the
            // campaign; with an image URL, an ImageView is passed into the c_2 chain with a
            // NativeImageLoadListener, whose onLoaded registers that image view with the handler.
            if (TextUtils.isEmpty(campaignItem.getImageUrl())) {
                MBMediaView mediaView1 = new MBMediaView(nativeAdView.getContext());
                mediaView.addView(mediaView1, params);
                mediaView1.setNativeAd(campaignItem);
            } else {
                ImageView imageView = new ImageView(nativeAdView.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mediaView.addView(imageView, params);
                NativeImageLoadListener imageLoadListener = new NativeImageLoadListener(nativeHandler,imageView,campaignItem);
                c_2.g(imageView).n(campaignItem.getImageUrl()).O(imageLoadListener).N(imageView);
            }

            ViewGroup adIconView = nativeAdView.getAdIconView();
            // The icon is set only when the view has an icon container and the campaign has an
            // icon URL, and removeAllViews keeps repeated calls from stacking icons.
            if (adIconView != null && !TextUtils.isEmpty(campaignItem.getIconUrl())) {
                adIconView.removeAllViews();
                ImageView imageView1 = new ImageView(nativeAdView.getContext());
                imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                adIconView.addView(imageView1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                c_2.g(imageView1).n(campaignItem.getIconUrl()).N(imageView1);
            }
            AdLog.d("s","campaign.getAdchoiceSizeWidth(): "+campaignItem.getAdchoiceSizeWidth()+" | campaign.getAdchoiceSizeHeight() : "+campaignItem.getAdchoiceSizeHeight());
            final MBAdChoice mbAdChoice = new MBAdChoice(nativeAdView.getContext());
            // The AdChoice badge takes its width and height from the campaign and is pinned to the
            // top of the ad view with 15 px side margins.
            final RelativeLayout.LayoutParams adChoiceParams = new RelativeLayout.LayoutParams(campaignItem.getAdchoiceSizeWidth(), campaignItem.getAdchoiceSizeHeight());
            adChoiceParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adChoiceParams.setMargins(15, 0, 15, 0);
            nativeAdView.addView(mbAdChoice, adChoiceParams);
            mbAdChoice.setCampaign(campaignItem);

            // The whole ad view is registered with each handler the holder carries; both fields
            // are checked separately, and a holder from one load sets only one of them.
            final MBNativeHandler nativeHandler1 = nativeHandler.handler;
            if (nativeHandler1 != null) {
                nativeHandler1.registerView(nativeAdView, campaignItem);
            }

            final MBBidNativeHandler bidNativeHandler = nativeHandler.bidHandler;
            if (bidNativeHandler != null) {
                bidNativeHandler.registerView(nativeAdView, campaignItem);
            }
            handled = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return handled;
    }

    @Override
    public String getNetworkName() {
        return "";
    }

    /**
     * Frees the plain handler with release() and the bid handler with bidRelease(), nulling each,
     * then drops the holder so canHandle returns false until the next load.
     */
    @Override
    public void release() {
        if (nativeHandler != null) {
            if (nativeHandler.handler != null) {
                nativeHandler.handler.release();
                nativeHandler.handler = null;
            }
            if (nativeHandler.bidHandler != null) {
                nativeHandler.bidHandler.bidRelease();
                nativeHandler.bidHandler = null;
            }
            nativeHandler = null;
            AdLog.d(tag, "destroy");
        }
    }
}
