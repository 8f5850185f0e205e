/*
 * Combines a user-info response and a user-power response into a pair of the user and the power
 * data. Either side is null when its response carries no data, and no other fields of either
 * response are examined.
 */
package app.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp

internal class UserInfoZipper : suspend (BaseResponse<UserInfoRsp>, BaseResponse<UserPowerResp>) -> Pair<User?, UserPowerResp?> {

    override suspend fun invoke(
        userInfoBaseResp: BaseResponse<UserInfoRsp>,
        userRightsBaseResp: BaseResponse<UserPowerResp>
    ): Pair<User?, UserPowerResp?> {
        // Null data gives a null user.
        val userInfoRsp: UserInfoRsp? = userInfoBaseResp.data
        return Pair(userInfoRsp?.user, userRightsBaseResp.data)
    }

}
