package app.shared

import androidx.lifecycle.Observer
import app.search.SearchMediasFragment

/**
 * The medias tab's observer of the selected search key (kind 1, the one the tree uses): the key
 * becomes the tab's default input, which its retry and recommend bar reuse, and the query its
 * media search follows.
 */
class ValueObserver(private val fragment: SearchMediasFragment, private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.defaultInput = value
        fragment.viewModel.searchQuery.value = value
    }
}
