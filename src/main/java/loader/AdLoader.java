package loader;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.ArrayList;
import java.util.List;

import ad.cache.BaseCacheBean;
import ads.bid2.LoadResultCallback;
import listener.LoadListener;

/**
 * Loads the ads of one unit through its waterfall (adInfoList, best first). Each cache bean it
 * loads gets a LoadCallback as its listener; the bean reports its result through onLoadResult and
 * its clicks and close through the loader's event handler.
 */
public class AdLoader {

    public final String unitId;
    public final List<OptAdInfoInner> adInfoList = new ArrayList<>();
    private final AdEventHandler adEventHandler;

    /** Receives the clicks and closes of the unit's loaded ads. */
    public interface AdEventHandler {
        void onAdClicked(String unitId, BaseCacheBean cacheBean);

        void onAdClosed(String unitId, BaseCacheBean cacheBean);
    }

    /** Receives the load result of one ad of the waterfall. */
    public interface ResultListener {
        void onLoadResult(OptAdInfoInner adInfo, BaseCacheBean cacheBean, boolean success, int loadType,
                          int errCode, int thirdErrCode, String errorDesc);
    }

    public AdLoader(String unitId, AdEventHandler adEventHandler) {
        this.unitId = unitId;
        this.adEventHandler = adEventHandler;
    }

    public AdEventHandler getAdEventHandler() {
        return adEventHandler;
    }

    /**
     * One ad of the waterfall finished loading: it leaves the waiting list and its result goes to
     * the request's result listener (cacheBean is null on failure).
     */
    public static void onLoadResult(AdLoader loader, Object adRequest, OptAdInfoInner adInfo, BaseCacheBean cacheBean,
                                    Object loadParams, boolean success, int loadType, int errCode,
                                    int thirdErrCode, String errorDesc, ResultListener resultListener) {
        synchronized (loader.adInfoList) {
            loader.adInfoList.remove(adInfo);
        }
        if (resultListener != null) {
            resultListener.onLoadResult(adInfo, cacheBean, success, loadType, errCode, thirdErrCode, errorDesc);
        }
    }

    /** The listener set on a cache bean while its ad loads; keeps the load request it belongs to. */
    public static class LoadCallback implements LoadListener, LoadResultCallback {
        public final AdLoader this$0;
        public final Object val$adRequest;
        public final OptAdInfoInner val$adInfo;
        public final BaseCacheBean val$cacheBean;
        public final Object val$loadParams;
        public final int val$loadType;
        public final ResultListener val$resultListener;

        public LoadCallback(AdLoader loader, Object adRequest, OptAdInfoInner adInfo, BaseCacheBean cacheBean,
                            Object loadParams, int loadType, ResultListener resultListener) {
            this.this$0 = loader;
            this.val$adRequest = adRequest;
            this.val$adInfo = adInfo;
            this.val$cacheBean = cacheBean;
            this.val$loadParams = loadParams;
            this.val$loadType = loadType;
            this.val$resultListener = resultListener;
        }

        /** A loaded ad failed later (show error): it counts as a failed load of this request. */
        @Override
        public void onResult(OptAdInfoInner adInfo) {
            onLoadResult(this$0, val$adRequest, adInfo, null, val$loadParams, false, val$loadType, 0, 0, "", val$resultListener);
        }
    }
}
