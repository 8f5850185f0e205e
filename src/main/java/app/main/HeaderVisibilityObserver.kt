/*
 * Posts each received Boolean to the view model's loadingFlag. postValue lets it run on any
 * thread.
 */
package app.main

import com.telrenia.android.localnews.ui.MainActivity

class HeaderVisibilityObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.apply {
        viewModel.loadingFlag.postValue(enabled) }
    }
}
