package app.main

import com.telrenia.android.localnews.ui.MainActivity

/**
 * Posts each received Boolean to the view model's errorFlag. postValue lets it run on any thread.
 */
class NoticeVisibilityObserver(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.apply {
        viewModel.errorFlag.postValue(enabled) }
    }
}
