/*
 * Rebuilds the saved search history from numbered keys, puts a new term at the front and publishes
 * the list to searchHistory. The work runs in a coroutine on viewModelScope, and the list is
 * written back only when a non-empty term is given.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import json.GsonUtils
import kotlinx.coroutines.launch
import app.kotlin.internal.AppUtils

internal fun SearchViewModel.addSearchHistory(text: String) {
    viewModelScope.launch {
        var list = ArrayList<String>()
        try {
            val size: Int = try {
                // Any exception here yields 0, so no entries are read and the history starts
                // empty.
                MMKV.l().f("key_cache_search_history_list_array_index")
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            for (i in 0 until size) {
                val key: String = "key_cache_search_history_list$i"
                val jsonValue = try {
                    MMKV.l().j(key)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: ""
                // Empty or missing values are skipped, so a gap in the numbered keys leaves no
                // blank entry.
                if (!TextUtils.isEmpty(jsonValue)) {
                    val gson = GsonUtils.getGson()
                    list.add(gson.fromJson(jsonValue, object : TypeToken<String>() {}.type))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (text.isNotEmpty()) {
            // Newest entry first, without duplicates, at most 10 entries
            val newList = ArrayList<String>()
            newList.add(text)
            for (item in list) {
                // The size check runs before each add, so the list never exceeds 10; stored [a, b,
                // c] with text b becomes [b, a, c].
                if (newList.size >= 10) {
                    break
                }
                if (item != text) {
                    newList.add(item)
                }
            }
            AppUtils.putList("key_cache_search_history_list", newList)
            list = newList
        }
        searchHistory.value = list
    }
}
