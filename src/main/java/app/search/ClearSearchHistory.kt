/*
 * Empties the saved search history and publishes the empty list to searchHistory in a
 * viewModelScope coroutine.
 */
package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.kotlin.internal.AppUtils

internal fun SearchViewModel.clearSearchHistory() {
    viewModelScope.launch {
        val list = ArrayList<String>()
        AppUtils.putList("key_cache_search_history_list", list)
        searchHistory.value = list
    }
}
