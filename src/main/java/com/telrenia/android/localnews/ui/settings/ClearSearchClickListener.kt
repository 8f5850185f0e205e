/*
 * Clears the search field on click, which makes the text watcher switch back to the default list.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import ui.binding.SearchListBinding

class ClearSearchClickListener(
    private val activity: CitySearchActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        (activity.binding as SearchListBinding).inputCityKey.setText(null)
    }
}
