package ads.bid;

import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.optBean.net.AdBidReq;

import java.util.HashMap;

import netcall.ApiCall;
import restapi.Body;
import restapi.Post;

/**
 * Paths are relative to the base URL set in BidApiClient.
 */
public interface BidApi {

    @Post("/v4/bidv1")
    ApiCall<BidResponse> requestBid(@Body AdBidReq baseBody);

    /**
     * 初始化
     */
    @Post("/v4/init")
    ApiCall<AdRequestData> requestInit(@Body HashMap<String, String> baseHeader);

}
