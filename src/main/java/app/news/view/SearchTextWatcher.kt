/*
 * Text watcher for SearchBar that reacts only after each edit. Empty input hides the close icon
 * and disables the submit text, and any other input shows and enables them. A null Editable is
 * ignored.
 */
package app.news.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

internal class SearchTextWatcher(private val searchBar: SearchBar) :
    TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) {
            return
        }
        if (editable.isEmpty()) {
            searchBar.binding.iconView.visibility = View.GONE
            searchBar.binding.titleView.isEnabled = false
        } else {
            searchBar.binding.iconView.visibility = View.VISIBLE
            searchBar.binding.titleView.isEnabled = true
        }
    }
}
