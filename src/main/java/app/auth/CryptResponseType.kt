/*
 * Gson type token that captures the generic BaseResponse<CryptRsp> type.
 */
package app.auth

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp
import com.google.gson.reflect.TypeToken

class CryptResponseType : TypeToken<BaseResponse<CryptRsp>>()
