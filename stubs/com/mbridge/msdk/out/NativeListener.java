// Stand-in for com.mbridge.msdk.out.NativeListener of the Mintegral SDK (not served): the native ad callbacks.
package com.mbridge.msdk.out;

import java.util.List;

public interface NativeListener {

    interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int adType);

        void onLoggingImpression(int adSourceType);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List<Frame> list);
    }

    interface NativeTrackingListener {
        void onStartRedirection(Campaign campaign, String url);

        void onRedirectionFailed(Campaign campaign, String url);

        void onFinishRedirection(Campaign campaign, String url);

        void onDownloadStart(Campaign campaign);

        void onDownloadProgress(int progress);

        void onDownloadFinish(Campaign campaign);

        void onShowLoading(Campaign campaign);

        void onDismissLoading(Campaign campaign);

        boolean onInterceptDefaultLoadingDialog();
    }
}
