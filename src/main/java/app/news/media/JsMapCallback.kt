/*
 * Parses a successful OkHttp response body as a JSON string-to-string map and saves it,
 * re-encoded, under "web_view_js_map" in the default MMKV store.
 */
package app.news.media

import app.share.ShareHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class JsMapCallback : Callback {
    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                val body = response.body ?: return
                // The body can be read only once.
                val str = body.string() ?: return
                // Parse errors are caught below, leaving the stored value unchanged.
                val type = object : TypeToken<HashMap<String?, String?>>() {}.type
                val map = Gson().fromJson<
                        HashMap<String, String>
                        >(str, type)
                MMKV.defaultMMKV()
                val json = ShareHelper.getGson().toJson(map)
                MMKV.defaultMMKV()!!.encode("web_view_js_map", json)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Network failures are ignored, so any earlier stored map remains.
     */
    override fun onFailure(call: Call, e: IOException) {
    }
}
