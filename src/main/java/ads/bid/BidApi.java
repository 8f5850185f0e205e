/*
 * Retrofit service for the ad gateway, with a bid request and an init request, each POSTed with a
 * body and returned as an RxJava Observable.
 */
package ads.bid;

import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.optBean.net.AdBidReq;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BidApi {

    /**
     * The path starts with a slash, so Retrofit resolves it against the host of the base URL.
     */
    @POST("/v4/bidv1")
    Observable<BidResponse> requestBid(@Body AdBidReq baseBody);

    /**
     * 初始化
     */
    @POST("/v4/init")
    Observable<AdRequestData> requestInit(@Body HashMap<String, String> baseHeader);

}
