/*
 * Builds a resume callback that loads deep-link hot words on the IO dispatcher. The load is
 * skipped when the call comes from a bottom-navigation selection.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.NewsDeepLinkHotWordLoader

internal fun MainActivity.ResumeLoadHandler() =
    { isCallFromBottomNavSelected: Boolean ->
        if (!isCallFromBottomNavSelected) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                NewsDeepLinkHotWordLoader(viewModel).load()
            }
        }
        Unit
    }
