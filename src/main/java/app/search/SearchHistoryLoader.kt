/*
 * Rebuilds the saved search history from MMKV. A stored count says how many indexed keys to read.
 * Each non-empty value is decoded from JSON by Gson, and the collected list is published to the
 * view model's searchHistory.
 */
package app.search

import android.text.TextUtils
import app.prefs.StringTypeToken
import app.share.ShareHelper
import com.tencent.mmkv.MMKV

class SearchHistoryLoader(private val viewModel: SearchViewModel) {

    fun load() {
        val temp = mutableListOf<String>()
        try {
            // If reading the count fails, it falls back to 0, so the loop is skipped and an empty
            // list is published.
            val count = try {
                MMKV.defaultMMKV().decodeInt("key_cache_search_history_list_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            for (index in 0 until count) {
                val key = "key_cache_search_history_list$index"
                var value = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString(key)
                    if (stored != null) {
                        value = stored
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Missing or empty entries are skipped. For example, a count of 3 with index 1
                // unset yields two items.
                if (!TextUtils.isEmpty(value)) {
                    val s = ShareHelper.getGson().fromJson<String>(value, StringTypeToken().type)
                    temp.add(s)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This uses setValue rather than postValue, so load must be called on the main thread.
        viewModel.searchHistory.value = temp
    }
}
