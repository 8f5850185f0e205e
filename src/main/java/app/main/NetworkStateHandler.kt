/*
 * Reacts to network changes. When connected, it updates either the hot word popup or the deep link
 * dialog. When disconnected, it runs DeepLinkHotWordNewsLoader on the IO dispatcher in the view
 * model's scope.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.DeepLinkHotWordNewsLoader

class NetworkStateHandler(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(isNetworkConnected: Boolean) {
        if (isNetworkConnected) {

            activity.apply {
                val popup = hotWordPopup
                // The hot word popup takes the event unless its dialog is already open
                val isHandled = popup != null && !popup.isShowing
                // A popup that exists but is not showing gets checkDeepLink cleared. With no popup
                // or a showing one, the deep link dialog, if present, is flagged instead.
                if (isHandled) {
                    popup?.checkDeepLink = false
                }


                if(!isHandled) {

                    deepLinkDialog?.networkConnected = true
                }
            }
        } else {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                DeepLinkHotWordNewsLoader(viewModel).load()
            }

        }
    }
}
