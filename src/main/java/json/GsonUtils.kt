package json

import com.google.gson.Gson

/**
 * The one Gson the network layer parses and writes with.
 */
object GsonUtils {
    private val sharedGson: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = sharedGson
}
