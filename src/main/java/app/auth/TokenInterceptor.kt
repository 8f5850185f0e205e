/*
 * Attaches and refreshes an auth token on outgoing OkHttp requests. intercept sends a request that
 * has no "token" header through loginWithThirdAuth first, then rebuilds it with the stored token
 * using buildTokenRequest; the init endpoint skips this check. Other requests go to
 * handleResponse, which peeks at the JSON body and, on codes -8 or -5, logs in again and retries
 * once. One ReentrantLock is shared by both paths, so one thread performs the login while the
 * others wait and then reuse the token stored afterwards. Bodies that fail to parse are reported
 * to Tracker along with the request path, body and user info.
 */
package app.auth

import android.text.TextUtils
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.header.ApiClientException
import com.telrenia.android.localnews.network.header.ApiSever502Exception
import com.telrenia.android.localnews.network.header.ApiSeverException
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import java.io.EOFException
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import zd.ApiServiceHolder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.readBomAsCharset
import okio.Buffer
import tracking.Tracker

class TokenInterceptor : Interceptor {

    /**
     * Shared by intercept and handleResponse: the thread that wins tryLock performs the login, and
     * the others call lock() then unlock() only to wait until it finishes.
     */
    val lock = ReentrantLock()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //请求
        val requestUrl = request.url.toUri().path
        //验证 /api/enter/init
        val isTokenInit = requestUrl.contains("/api/enter/init")

        // 是否需要 token
        if (!isTokenInit) {
            val currenUidStr = request.headers["token"]
            if (TextUtils.isEmpty(currenUidStr)) {
                // tryLock returns false at once instead of blocking when another thread holds the
                // lock, so only one login runs at a time.
                if (lock.tryLock()) {
                    try {
                        //这里进行初始化
                        val baseResponse = loginWithThirdAuth()
                        if (baseResponse != null) {
                            // These are the codes handleResponse treats as needing a new login; if
                            // the login itself returns one, the original tokenless request is sent
                            // unchanged.
                            return if (baseResponse.code == -8 || baseResponse.code == -5) {
                                chain.proceed(request)
                            } else if (baseResponse.data != null) {
                                // v_2.c is called with the login data before buildTokenRequest
                                // reads the token back from MMKV under "key_auth_model", so the
                                // new request carries whatever token is stored after this call.
                                v_2.c(baseResponse.data)
                                //需要重新request
                                val tokenRequest = buildTokenRequest(chain)
                                chain.proceed(tokenRequest)
                            } else {
                                chain.proceed(request)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception from the login or from the retried request falls back to
                        // sending the original request; finally still releases the lock.
                        return chain.proceed(request)
                    } finally {
                        lock.unlock()
                    }
                    // Reached only when the login returned a null body, so the original request
                    // gets the normal response check.
                    return handleResponse(chain, request)
                } else {
                    // Blocks until the logging-in thread releases the lock, then releases it
                    // immediately, so no lock is held while this thread sends its own request.
                    lock.lock()
                    lock.unlock()
                    //需要重新request
                    val tokenRequest = buildTokenRequest(chain)
                    return chain.proceed(tokenRequest)
                }
            } else {
                return handleResponse(chain, request)
            }
        } else {
            return handleResponse(chain, request)
        }
    }

    @Throws(IOException::class)
    fun loginWithThirdAuth(): BaseResponse<AuthModel>? {
        // A missing key or an MMKV failure becomes an empty string, which Gson parses to null, so
        // the default InitType is chosen.
        var thirdAuthKey: String?
        thirdAuthKey = try {
            MMKV.defaultMMKV()!!.decodeString("third_auth_key") ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
        val thirdAuthModel: ThirdAuthModel? = try {
            ShareHelper.getGson().fromJson(thirdAuthKey, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Only types 2 and 3 are forwarded; any other value, including null from a failed parse,
        // gives InitType() with no argument.
        val type = when (thirdAuthModel?.type) {
            2 -> InitType(2)
            3 -> InitType(3)
            else -> InitType()
        }
        // Synchronous Retrofit call on the interceptor's thread; a non-2xx reply yields a null
        // body, and network errors throw IOException to the caller.
        return ApiServiceHolder.api.initEnterAsync(type).execute().body()
    }

    /**
     * Copies the current chain request with the token currently saved under "key_auth_model"; an
     * absent or unreadable model gives an empty token header.
     */
    fun buildTokenRequest(chain: Interceptor.Chain): Request {
        //拿到新的Token后 需要添加进新的request中
        //token
        var currenUidStr: String?
        currenUidStr = try {
            MMKV.defaultMMKV()!!.decodeString("key_auth_model") ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
        val authModel: AuthModel? = try {
            ShareHelper.getGson().fromJson(currenUidStr, AuthModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        currenUidStr = authModel?.token ?: ""

        val originRequest = chain.request()
        val builder = originRequest.newBuilder()
        // header() replaces any existing "token" value instead of adding a second one.
        builder.header("token", currenUidStr)
        builder.method(originRequest.method, originRequest.body)
        return builder.build()
    }

    @Throws(IOException::class)
    fun handleResponse(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        val responseBody = response.body!!
        // 读取 body 的副本, 不消耗原始 response
        val source = responseBody.source().peek()
        val buffer = Buffer()
        // Loads the whole body into the peek source's buffer so that remaining equals its full
        // length; the loop then copies it into buffer.
        source.request(Long.MAX_VALUE) // request the entire body.
        var remaining = source.buffer.size
        while (remaining > 0L) {
            val read = source.read(buffer, remaining)
            if (read == -1L) {
                throw EOFException()
            }
            remaining -= read
        }
        var charset = Charsets.UTF_8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            // A Content-Type such as "application/json; charset=ISO-8859-1" picks that charset,
            // otherwise UTF-8 is used, and readBomAsCharset lets a byte-order mark override
            // either.
            charset = contentType.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        }
        val bodyString = buffer.use {
            it.readString(it.readBomAsCharset(charset))
        }
        if (!TextUtils.isEmpty(bodyString)) {
            try {
                val rspModel = ShareHelper.getGson().fromJson(bodyString, BaseResponse::class.java)
                // The server rejected the token, so one thread logs in again and the request is
                // retried once with the new token.
                if (rspModel.code == -8 || rspModel.code == -5) {
                    if (lock.tryLock()) {
                        try {
                            //需要重新登录
                            val baseResponse = loginWithThirdAuth()
                            return if (baseResponse != null) {
                                if (baseResponse.code == -8 || baseResponse.code == -5) {
                                    response
                                } else if (baseResponse.data != null) {
                                    v_2.c(baseResponse.data)
                                    //需要重新request
                                    val tokenRequest = buildTokenRequest(chain)
                                    // The rejected response is closed only after the retry
                                    // returns; if proceed throws, the catch below returns the
                                    // original response instead.
                                    chain.proceed(tokenRequest).also { response.close() }
                                } else {
                                    response
                                }
                            } else {
                                response
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return response
                        } finally {
                            lock.unlock()
                        }
                    } else {
                        // As in intercept, waits for the other thread's login to finish, then
                        // retries with whatever token is now stored and closes the rejected
                        // response.
                        lock.lock()
                        lock.unlock()
                        //需要重新request
                        val tokenRequest = buildTokenRequest(chain)
                        return chain.proceed(tokenRequest).also { response.close() }
                    }
                } else {
                    return response
                }
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    //错误信息
                    val requestString = request.url.toUri().path
                    val tracker = Tracker.getInstance()
                    //检查内存中的user 为空的话就从本地磁盘读取
                    val cachedUser: User? = if (v_2.d != null) {
                        v_2.d
                    } else {
                        //缓存不存在 从本地磁盘读取
                        var authContent: String?
                        authContent = try {
                            MMKV.defaultMMKV()!!.decodeString("key_auth_model") ?: ""
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            ""
                        }
                        val authModel: AuthModel? = try {
                            ShareHelper.getGson().fromJson(authContent, AuthModel::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        v_2.d = authModel?.user
                        v_2.d
                    }
                    val userInfo: String = cachedUser?.toString() ?: ""
                    tracker.setUserInfo(userInfo)
                    //把 requestString, bodyString 都加入异常记录
                    tracker.log("requestApi: $requestString, response json: $bodyString")
                    // The HTTP status picks the reported type: 502 first, then other 5xx, then
                    // 4xx; for example, 503 becomes ApiSeverException and 200 reports the parse
                    // exception itself.
                    val code = response.code
                    if (code == 502) {
                        tracker.recordError(ApiSever502Exception(e.message))
                        return response
                    } else if (code in 500..599) {
                        tracker.recordError(ApiSeverException(e.message))
                        return response
                    } else if (code in 400..499) {
                        tracker.recordError(ApiClientException(e.message))
                        return response
                    } else {
                        tracker.recordError(e)
                        return response
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return response
                }
            }
        } else {
            return response
        }
    }

}
