/*
 * Adds device, timestamp and nonce headers to each outgoing request, plus signature and token
 * headers when they are available. For successful responses, it replaces an encrypted payload with
 * a decrypted one. Each call builds a JSON base description of the device and app, a ten-letter
 * nonce and a millisecond timestamp. It passes these with the request path to NSZB.B, and the sign
 * headers come from that result. After the chain proceeds, the body is parsed as
 * BaseResponse<CryptRsp>. Its sign_key and encryp_buffer go to NSZB.C with the user id, and a
 * rebuilt JSON body replaces the original. Any failure leaves the network response untouched.
 */
package app.auth

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.android.billingclient.api.v_2
import com.facebook.appevents.t_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CryptRsp
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import json.GsonUtils
import app.location3.LocationHelper
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import okio.BufferedSource
import org.json.JSONException
import org.json.JSONObject
import app.util.DeviceIdHelper
import java.io.IOException
import java.nio.charset.Charset

/**
 * 请求拦截器
 */
class SignatureInterceptor : Interceptor {

    /**
     * Runs in three stages: give a body-less POST a JSON body, attach headers, then optionally
     * rewrite the response body. The chain must be a RealInterceptorChain, because the cast at the
     * start throws otherwise.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val c = chain as RealInterceptorChain
        val oldRequest = c.request()
        val newRequestBuilder = oldRequest.newBuilder()
        if (oldRequest.method == "POST") {
            val oldRequestBody = oldRequest.body
            // && binds tighter than ||, so the body is replaced when it is null, or when its
            // length is zero or unknown (-1) and it has no content type. A typed empty body is
            // kept.
            if (oldRequestBody == null || oldRequestBody.contentLength()
                <= 0 && oldRequestBody.contentType() == null) {
                val newRequestBody = "{}".toRequestBody(
                    "application/json;charset=utf-8".toMediaTypeOrNull())
                newRequestBuilder.post(newRequestBody)
            }
        }
        val newRequest = newRequestBuilder.build()

        // A JSONException stops filling at the failing key, but the keys put before it are still
        // serialised and sent.
        val baseJson = JSONObject()
        try {
            baseJson.put("device_id", DeviceIdHelper.getDeviceId(NewsApplication.get()))
            baseJson.put("os", 1)
            baseJson.put("device_model", Build.BRAND + " " + Build.MODEL)
            val locale = Resources.getSystem().configuration.locales.get(0)
            // Joined as language_country, for example en_US for an English locale in the US.
            val systemLang = locale.language + "_" + locale.country
            baseJson.put("app_lang",
                LocationHelper.getLanguageForCountry(LocationHelper.getSelectedCountry()))
            baseJson.put("sys_lang", systemLang)
            baseJson.put("app_version", "10105000")
            baseJson.put("sys_version", Build.VERSION.RELEASE)
            baseJson.put("channel", "")
            baseJson.put("version_name", "1.5.0")
            baseJson.put("country", LocationHelper.getSelectedCountry())
            baseJson.put("time_zone", t_2.c())
            baseJson.put("package_name", "com.telrenia.android.globalnews")
            baseJson.put("guid", DeviceIdHelper.getGuid(NewsApplication.get()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val base = baseJson.toString()
        val sb = StringBuilder()
        // Math.random()*26 lies in [0,26), plus 97 ('a'), truncated to a lowercase letter: 0.5
        // gives 13+97=110, which is 'n'.
        for (i in 0 until 10) {
            sb.append((Math.random() * 26 + 'a'.code).toInt().toChar())
        }
        val nonce = sb.toString()

        // As a HashMap, the order in which headers are applied is unspecified, which does not
        // matter because each name appears once.
        val headers = HashMap<String, String>()
        headers["base"] = base
        // The same timestamp string is used in the header and in the signature input.
        val timeStamp = System.currentTimeMillis().toString()

        headers["timestamp"] = timeStamp

        headers["nonce"] = nonce

        var url = newRequest.url.toString()
        var index = url.indexOf("https://api.backend.example/")
        if (index >= 0) {
            index += "https://api.backend.example/".length
            url = url.substring(index - 1, url.length)
        }

        // The headers carry exactly the base, nonce and timestamp strings passed here.
        val r = NSZB.B(base, nonce, timeStamp, url)

        // sign and c_sign are added only when field a is 0; otherwise the request goes out without
        // them.
        if (r.a == 0) {
            val sign = r.b
            headers["sign"] = sign
            val cSign = r.c
            headers["c_sign"] = cSign
        }

        // The token is skipped for the init endpoint; this check runs on the stripped path, or on
        // the full URL for other hosts.
        if (!url.contains("/api/enter/init")) {
            var token = ""
            // A missing or unreadable stored value becomes an empty string, and a parse failure
            // becomes a null model, so both cases omit the token header.
            val authStr = try {
                val authModelStr = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                authModelStr
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val authModel: AuthModel? = try {
                GsonUtils.getGson().fromJson(authStr, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            token = authModel?.token ?: ""

            if (!TextUtils.isEmpty(token)) {
                headers["token"] = token
            }
        }

        // header() replaces any existing header of the same name, so these values override ones
        // already on the request.
        val headerRequestBuilder = newRequest.newBuilder()
        for (key in headers.keys) {
            val value = headers[key] ?: ""
            headerRequestBuilder.header(key, value)
        }

        var response = c.proceed(headerRequestBuilder.build())

        response.isSuccessful.toString()

        // Only 2xx responses are inspected; all others are returned as received.
        if (response.isSuccessful) {
            try {
                val responseBody = response.body
                if (responseBody != null) {
                    val source: BufferedSource = responseBody.source()
                    // Loads the whole body into the source buffer without consuming it, so the
                    // original body stays readable if it is returned unchanged.
                    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer: Buffer = source.buffer
                    // The charset comes from the response Content-Type, falling back to the
                    // platform default.
                    var charset = Charset.defaultCharset()
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    // Reading from a clone leaves the buffered bytes in place for later readers.
                    val clone = buffer.clone()
                    val content = clone.readString(clone.size, charset)
                    if (!TextUtils.isEmpty(content)) {
                        val gson = GsonUtils.getGson()
                        val responseType = CryptResponseType().type
                        // Each non-empty successful body is parsed with this envelope; a body of
                        // another shape throws and is caught below, leaving the response as is.
                        val cryptRsp = gson.fromJson<BaseResponse<CryptRsp>>(content, responseType)
                        val code = cryptRsp.code
                        val message = cryptRsp.message

                        val data1 = cryptRsp.data
                        // The user comes from v_2.d when it is set; otherwise it is loaded from
                        // the stored auth model and written back into v_2.d, possibly as null.
                        var user = v_2.d
                        if (user == null) {
                            val authStr = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            val authModel: AuthModel? = try {
                                GsonUtils.getGson().fromJson(authStr, AuthModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            user = authModel?.user
                            v_2.d = user
                            user.toString()
                            user = v_2.d
                        } else {
                            user.toString()
                            user = v_2.d
                        }

                        if (data1 != null) {
                            val signKey = data1.sign_key
                            val encryptedString = data1.encryp_buffer
                            // Decryption needs all three values: sign_key, encryp_buffer and a
                            // known user, whose id is passed as a string.
                            if (signKey != null && encryptedString != null && user != null) {
                                val r1 = NSZB.C(signKey, encryptedString, user.id.toString())

                                // The body is replaced only when field a is 0 and b is non-empty.
                                if (r1.a == 0 && !TextUtils.isEmpty(r1.b)) {
                                    val decryptedResult =
                                        "{\"code\": $code,\"message\": ${JSONObject.quote(message.toString())},\"data\": ${r1.b}}"

                                    try {
                                        val decryptedBusinessJsonStr = r1.b
                                        val decryptedBusinessJson =
                                            JSONObject(decryptedBusinessJsonStr)
                                        val array = decryptedBusinessJson.optJSONArray("list")
                                        if (array != null) {
                                            val length = array.length()
                                            for (index in 0 until length) {
                                                array.getString(index)
                                            }
                                        }
                                    } catch (t: Throwable) {
                                        t.printStackTrace()
                                    }

                                    val decryptedResponseBody =
                                        decryptedResult.toResponseBody(contentType)
                                    val newResponseBuilder = response.newBuilder()
                                    newResponseBuilder.body(decryptedResponseBody)
                                    response = newResponseBuilder.build()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any parsing or decryption exception is logged, and the response is returned
                // without the decrypted body.
                e.printStackTrace()
                e.printStackTrace()
            }
        }

        return response
    }

}
