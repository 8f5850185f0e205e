package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import prefs.PrefsStore

/**
 * Saves an empty list and publishes it so observers clear their display.
 */
internal fun SearchViewModel.clearSearchHistory() {
    viewModelScope.launch {
        val list = ArrayList<String>()
        PrefsStore.putList("key_cache_search_history_list", list)
        searchHistory.value = list
    }
}
