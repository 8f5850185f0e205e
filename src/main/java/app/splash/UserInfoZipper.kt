package app.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UserInfoRsp

internal class UserInfoZipper : suspend (BaseResponse, BaseResponse) -> Pair<UserRspModel?, Any?> {

    override suspend fun invoke(
        userInfoBaseResp: BaseResponse,
        userRightsBaseResp: BaseResponse
    ): Pair<UserRspModel?, Any?> {
        // Null data gives a null user; data of any other type throws ClassCastException.
        val userInfoRsp: UserInfoRsp? = userInfoBaseResp.data as UserInfoRsp?
        return Pair(userInfoRsp?.user, userRightsBaseResp.data)
    }

}
