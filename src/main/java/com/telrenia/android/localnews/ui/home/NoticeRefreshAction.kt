/*
 * Clear-all action for the confirm dialog that launches deleteAllRemind in the activity's view
 * model scope.
 */
package com.telrenia.android.localnews.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NoticeRefreshAction(val activity: NoticeListActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.viewModelScope.launch { activity.viewModel.deleteAllRemind() }
    }
}
