package app.auth

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp
import reflect.BaseValueHolder

/**
 * Its type is the Gson target for parsing the raw response.
 */
class CryptResponseType : BaseValueHolder<BaseResponse<CryptRsp>>()
