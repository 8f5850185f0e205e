/*
 * Callback that launches deleteRemind for the constructor's notice id in the activity's view model
 * scope.
 */
package com.telrenia.android.localnews.ui.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.Notice
import kotlinx.coroutines.launch

class NoticeDismissHandler(val activity: NoticeListActivity,
                        val notice: Notice) : (Notice) -> Unit {

    override fun invoke(item: Notice) {
        val viewModel = activity.viewModel
        // The argument passed to invoke is not read.
        val id = notice.id
        viewModel.viewModelScope.launch { viewModel.deleteRemind(id) }
    }
}
