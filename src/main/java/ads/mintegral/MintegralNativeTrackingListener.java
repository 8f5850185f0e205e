/*
 * Receives Mintegral native tracking callbacks for a NativeAdapter, and only a finished
 * redirection is forwarded, as notifyRedirectionFinished. The start and failure of a redirection,
 * download start, progress and finish, and loading-dialog show and dismiss are only logged under
 * the adapter's tag.
 */
package ads.mintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;
import com.jalvator.ads.admanager.log.AdLog;

public final class MintegralNativeTrackingListener implements NativeListener.NativeTrackingListener {

    public final NativeAdapter adapter;

    public MintegralNativeTrackingListener(NativeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 重定向开始
     */
    @Override
    public void onStartRedirection(Campaign campaign, String url) {
        // The start and failure of a redirection are logged without the url; only the finish
        // callback logs it.
        AdLog.d(adapter.tag, "onStartRedirection---");
    }

    /**
     * 重定向失败
     */
    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {
        AdLog.d(adapter.tag, "onRedirectionFailed---");
    }

    /**
     * 重定向成功
     */
    @Override
    public void onFinishRedirection(Campaign campaign, String url) {
        AdLog.d(adapter.tag, "onFinishRedirection---" + url);
        // Only this callback reaches the adapter, so a failed redirection is logged but not
        // reported.
        adapter.notifyRedirectionFinished();
    }

    /**
     * app下载开始的回调
     */
    @Override
    public void onDownloadStart(Campaign campaign) {
        AdLog.d(adapter.tag, "start---");
    }

    /**
     * app下载进度的回调
     *
     * @param progress 当前进度
     */
    @Override
    public void onDownloadProgress(int progress) {
        AdLog.d(adapter.tag, "progress----" + progress);
    }

    /**
     * app下载结束的回调
     */
    @Override
    public void onDownloadFinish(Campaign campaign) {
        AdLog.d(adapter.tag, "finish---");
    }

    @Override
    public void onShowLoading(Campaign campaign) {
        AdLog.d(adapter.tag, "onShowLoading: ");
    }

    @Override
    public void onDismissLoading(Campaign campaign) {
        AdLog.d(adapter.tag, "onDismissLoading: ");
    }

    /**
     * 不拦截默认的加载弹窗
     */
    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        return false;
    }
}
