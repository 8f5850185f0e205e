/*
 * Declares the app's Retrofit contract for its news, user, comment, weather, city and pay routes,
 * with each method mapped to one POST request. Its @Body argument is serialized as the JSON body,
 * and the reply is decoded into a BaseResponse wrapper. Three call styles coexist. CallFlow
 * returns need a call adapter registered for that type. Suspend functions run inside a coroutine
 * and throw on a non-2xx status unless they return Response, and one plain Call must be executed
 * or enqueued by its caller. Some routes are declared twice in different styles so both coroutine
 * code and CallFlow pipelines can reach them.
 */
package zd

import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.KeywordCategoryReport
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.DownloadReq
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LocalNewsReq
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NewestReq2
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import com.telrenia.android.localnews.network.req.SequenceReq
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.LanteTixResp
import com.telrenia.android.localnews.network.rsp.LanteTixStatusResp
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.network.rsp.MediaSequenceResp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.NewsMediaPageRsp
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.comment.AddComment
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.network.rsp.pay.SkuItemList
import com.telrenia.android.localnews.weather.data.WeatherAlertRsp
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.req.WeatherReq
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import flow.CallFlow
import java.util.HashMap

/**
 * Retrofit builds the implementation from these annotations at runtime, so the path string and
 * parameter types are the whole request definition; renaming a method changes nothing on the wire,
 * while editing a path or a request class does.
 */
interface ApiService {

    @POST("/api/user/info")
    fun fetchUserInfo(): CallFlow<BaseResponse<UserInfoRsp>>

    @POST("/api/news/v2/forUser")
    fun fetchForUserNews(@Body req: ForyouNewsReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/localNews")
    fun fetchLocalNews(@Body req: LocalNewsReq): CallFlow<BaseResponse<PageResponse<News>>>

    /**
     * This v2 route and the older newestNews route below take different request classes, so a
     * NewestReq2 cannot be sent to fetchNewestNews or the reverse.
     */
    @POST("/api/news/v2/newestNews")
    fun fetchNewestNewsV2(@Body req: NewestReq2): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/newestNews")
    fun fetchNewestNews(@Body req: NewestReq): CallFlow<BaseResponse<PageResponse<News>>>

    /**
     * As a suspend function returning the body type directly, a non-2xx reply surfaces as a thrown
     * HttpException rather than a value, so callers need a try/catch.
     */
    @POST("/api/news/v2/hotCommentNews")
    suspend fun fetchHotCommentNews(): BaseResponse<PageResponse<News>>

    /**
     * Returning Response keeps non-2xx replies from throwing; the caller must check isSuccessful
     * and handle body() being null. The map's entries become the JSON fields, with no compile-time
     * check on the keys.
     */
    @POST("/api/news/v2/deepLinkNews")
    suspend fun fetchDeepLinkNews(@Body req: HashMap<String, String>): Response<BaseResponse<NewsInfoRsp>>

    /**
     * Same route as the suspend fetchNewsInfoResult; this variant is for CallFlow pipelines.
     */
    @POST("/api/news/newsInfo")
    fun fetchNewsInfo(@Body req: FullNewsReq): CallFlow<BaseResponse<NewsInfoRsp>>

    @POST("/api/news/recommendNews")
    fun fetchRecommendNews(@Body req: RecommendNewsReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/popupRecommend")
    fun fetchPopupRecommend(@Body req: PopRecommendNewsReq): CallFlow<BaseResponse<PageResponse<News>>>

    /**
     * Same route and request class as fetchSpecialNewsSuspend, only the call style differs.
     */
    @POST("/api/news/getSpecialNews")
    fun fetchSpecialNews(@Body req: TopictReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/followNews")
    fun fetchFollowedNews(@Body req: PageReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/preferenceNews")
    fun fetchPreferenceNews(@Body req: PreferenceNewsReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/download")
    fun fetchDownloadNews(@Body req: DownloadReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/mediaCategory")
    suspend fun fetchMediaCategories(): BaseResponse<NewsCategoriesResponse>

    /**
     * Unlike the other list endpoints here, this one pages NewsMedia, not News.
     */
    @POST("/api/user/followList")
    suspend fun fetchFollowList(@Body req: PageReq): BaseResponse<PageResponse<NewsMedia>>

    @POST("/api/user/collectionList")
    fun fetchCollectionList(@Body req: PageReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/searchNewsInfo")
    fun searchNewsInfo(@Body req: SearchNewsInfoReq): CallFlow<BaseResponse<PageResponse<News>>>

    @POST("/api/user/follow")
    fun followMedia(@Body req: FollowMediaReq): CallFlow<BaseResponse<FollowMediaResp>>

    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body req: FollowMediaReq): CallFlow<BaseResponse<FollowMediaResp>>

    @POST("/api/user/collection")
    fun addCollection(@Body req: CommonNewsIdReq): CallFlow<BaseResponse<LanteTixResp>>

    @POST("/api/user/unCollection")
    fun cancelCollection(@Body req: CommonNewsIdReq): CallFlow<BaseResponse<LanteTixResp>>

    @POST("/api/user/checkCollection")
    fun checkCollection(@Body req: CommonNewsIdReq): CallFlow<BaseResponse<LanteTixStatusResp>>

    /**
     * The payload is typed Any, so callers get no typed fields from data and must inspect whatever
     * the converter produced.
     */
    @POST("/api/sys/recommendNewsMedia")
    fun fetchRecommendMedia(@Body req: RecommendMediaReq): CallFlow<BaseResponse<Any>>

    /**
     * Same route as fetchUserPowerSuspend; a change to the server path must be made in both
     * places.
     */
    @POST("/api/pay/getUserPower")
    fun fetchUserPower(): CallFlow<BaseResponse<UserPowerResp>>

    /**
     * The body of the reply is typed Any, so only the wrapper fields are usable.
     */
    @POST("/api/news/reportCount")
    suspend fun reportNewsCount(@Body req: NewsReportReq): BaseResponse<Any>

    @POST("/api/user/updatePreference")
    fun updatePreference(@Body req: PreferenceReq): CallFlow<BaseResponse<PreferenceRes>>

    @POST("/api/sys/checkVersion")
    fun checkVersion(): CallFlow<BaseResponse<VersionResp>>

    /**
     * With Void as the payload type, data cannot hold a value; only the wrapper's status fields
     * carry information.
     */
    @POST("/api/interact/noticeConf")
    fun setNoticeConfig(@Body req: NoticeConfigReq): CallFlow<BaseResponse<Void>>

    @POST("/api/interact/queryRemind")
    fun queryRemind(@Body req: NoticeReq): CallFlow<BaseResponse<NoticeResp<Notice>>>

    @POST("/api/interact/checkRemind")
    fun checkRemind(@Body req: NoticeReq): CallFlow<BaseResponse<Notice>>

    @POST("/api/user/thirdLogin")
    fun thirdLogin(@Body req: LoginReq): CallFlow<BaseResponse<AuthModel>>

    /**
     * Same route and request as initEnterAsync; this one goes through the CallFlow adapter.
     */
    @POST("/api/enter/init")
    fun initEnter(@Body req: InitType): CallFlow<BaseResponse<AuthModel>>

    /**
     * A plain Call does nothing until execute() or enqueue() is called. execute() blocks the
     * calling thread, and a Call can run only once, so a retry needs clone().
     */
    @POST("/api/enter/init")
    fun initEnterAsync(@Body req: InitType): Call<BaseResponse<AuthModel>>

    /**
     * The v2 route takes a HotNewsReq, while fetchGetHotNews below posts an empty body to the
     * older route; both decode into TopNewsResp.
     */
    @POST("/api/news/v2/getHotNews")
    suspend fun fetchHotNews(@Body req: HotNewsReq): BaseResponse<TopNewsResp>

    @POST("/api/news/getHotNews")
    suspend fun fetchGetHotNews(): BaseResponse<TopNewsResp>

    /**
     * Returning Response lets the caller read the HTTP status and error body instead of catching
     * an exception.
     */
    @POST("/api/news/newsInfo")
    suspend fun fetchNewsInfoResult(@Body req: FullNewsReq): Response<BaseResponse<NewsInfoRsp>>

    @POST("/api/news/getSpecialNews")
    suspend fun fetchSpecialNewsSuspend(@Body req: TopictReq): BaseResponse<PageResponse<News>>

    @POST("/api/news/newsMediaPage")
    suspend fun fetchNewsMediaPage(@Body req: NewsMediaPageReq): BaseResponse<NewsMediaPageRsp>

    /**
     * The map's keys and values are sent as JSON fields exactly as given, so the field names the
     * server expects are fixed only by the calling code.
     */
    @POST("/api/news/reportUntruth")
    suspend fun reportUntruth(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/user/fcmToken")
    suspend fun uploadFcmToken(@Body req: FcmTokenReq): BaseResponse<Void>

    @POST("/api/user/info")
    suspend fun fetchUserInfoSuspend(): BaseResponse<UserInfoRsp>

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL, keeping any
     * path segment the base URL has. Paths starting with "/" replace that segment, so the two
     * forms reach the same route only when the base URL has no path.
     */
    @POST("api/news/feedback")
    suspend fun sendNewsFeedback(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    /**
     * Relative path as above; the reply carries an AddComment payload rather than Void.
     */
    @POST("api/interact/comment")
    suspend fun addComment(@Body jsonObject: HashMap<String, String>): BaseResponse<AddComment>

    /**
     * The only comment endpoint exposed as a CallFlow; the rest of the interact routes are suspend
     * functions.
     */
    @POST("api/interact/commentList")
    fun fetchCommentList(@Body jsonObject: HashMap<String, String>): CallFlow<BaseResponse<PageResponse<Comment>>>

    @POST("/api/interact/userCommentList")
    suspend fun fetchUserCommentList(@Body jsonObject: HashMap<String, String>): BaseResponse<PageResponse<UserContent>>

    @POST("/api/interact/userLikeList")
    suspend fun fetchUserLikeList(@Body jsonObject: HashMap<String, String>): BaseResponse<PageResponse<UserContent>>

    /**
     * Relative path like addComment; the reply carries the created AddReply.
     */
    @POST("api/interact/reply")
    suspend fun replyComment(@Body jsonObject: HashMap<String, String>): BaseResponse<AddReply>

    @POST("/api/interact/replyList")
    suspend fun fetchReplyList(@Body jsonObject: HashMap<String, String>): BaseResponse<ReplyList>

    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentRemind(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/newsLike")
    suspend fun likeNews(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    /**
     * The reply carries a Comment, unlike likeNews, which returns only the wrapper.
     */
    @POST("/api/interact/commentLike")
    suspend fun likeComment(@Body jsonObject: HashMap<String, String>): BaseResponse<Comment>

    @POST("/api/interact/replyLike")
    suspend fun likeReply(@Body jsonObject: HashMap<String, String>): BaseResponse<ReplyComment>

    /**
     * Posts an empty body; the result is only the wrapper status.
     */
    @POST("/api/user/active")
    suspend fun activateUser(): BaseResponse<Void>

    @POST("/api/user/newsPreferences")
    suspend fun updateNewsPreferences(@Body req: KeywordCategoryReport): BaseResponse<Any>

    /**
     * The SequenceReq body selects the media list and the reply decodes into MediaSequenceResp.
     */
    @POST("/api/news/mediaListBySequence")
    suspend fun fetchMediaListBySequence(@Body req: SequenceReq): BaseResponse<MediaSequenceResp>

    @POST("/api/sys/feedback")
    suspend fun sendFeedback(@Body jsonObject: HashMap<String, String>): BaseResponse<Any>

    /**
     * Coroutine twin of fetchUserPower on the same route.
     */
    @POST("/api/pay/getUserPower")
    suspend fun fetchUserPowerSuspend(): BaseResponse<UserPowerResp>

    @POST("/api/weather/v2/detail")
    suspend fun fetchWeatherDetail(@Body weatherDetailReq: WeatherReq?): BaseResponse<WeatherDetailRsp?>

    @POST("/api/weather/alerts")
    suspend fun fetchWeatherAlerts(@Body weatherAlertReq: WeatherReq?): BaseResponse<WeatherAlertRsp?>

    /**
     * Posts an empty body; the payload may be null, so callers must handle a missing background
     * list.
     */
    @POST("/api/weather/bgImgList")
    suspend fun fetchWeatherBackgrounds(): BaseResponse<WeatherBackgroundRsp?>

    /**
     * Location lookup and searchCity share the CityResponse<City?> reply shape, so both results
     * can be handled by the same code, with null entries possible.
     */
    @POST("/api/city/location")
    suspend fun fetchLocation(@Body locationReq: LocationReq?): BaseResponse<CityResponse<City?>>

    @POST("/api/city/search")
    suspend fun searchCity(@Body citySeachReq: CitySeachReq?): BaseResponse<CityResponse<City?>>

    /**
     * The payload type is nullable; a successful status does not guarantee an UpdateCityRsp.
     */
    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body req: UpdateCityReq?): BaseResponse<UpdateCityRsp?>

    @POST("/api/interact/report")
    suspend fun reportComment(@Body jsonObject: HashMap<String, String>): BaseResponse<Void>

    /**
     * Relative path, resolved against the base URL path like the other paths without a leading
     * slash.
     */
    @POST("api/pay/queryPayGoods")
    suspend fun queryPayGoods(): BaseResponse<SkuItemList?>

    /**
     * Both the PageResponse and, by the nullable body rule above, the request must be checked;
     * data may be null even on success.
     */
    @POST("/api/news/v2/forPush")
    suspend fun fetchPushNews(@Body req: PushReq?): BaseResponse<PageResponse<News>?>

}
