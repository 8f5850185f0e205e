/*
 * Hides the soft keyboard when Enter reaches the search activity's key listener and marks that
 * event consumed, while other keys are left to default handling.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import ui.binding.TabbedSearchBinding

class SearchKeyListener(val activity: SearchActivity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        var consumed = false
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                // Hide the soft keyboard when Enter is pressed
                val context = activity.binding as TabbedSearchBinding
                val etKey: View = context.searchInput
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(etKey.windowToken, 0)
                }
                // Enter is reported as consumed whether or not the keyboard was open.
                consumed = true
            }
            else -> {}
        }
        return consumed
    }
}
