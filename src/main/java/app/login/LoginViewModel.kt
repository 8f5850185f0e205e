package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.ui.login.LoginStateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zd.ApiServiceHolder

/**
 * Exchanges a third-party sign-in (type 2 Facebook, 3 Google; account id and token) for the app's
 * own auth model through /api/user/thirdLogin. A successful answer is stored as the current user
 * and posted to loginResult; a failed one posts nothing.
 */
class LoginViewModel : ViewModel() {

    val loginResult = MutableLiveData<AuthModel>()

    fun onLoginResult(type: Int, accountId: String?, accessToken: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val flow = ApiServiceHolder.requestFlow {
                thirdLogin(LoginReq(type, accountId ?: "", accessToken ?: ""))
            }
            ApiServiceHolder.collectRequest(flow, onError = { it.printStackTrace() }) { authModel ->
                v_2.p(authModel)
                LoginStateHelper.setIsLogin(true)
                loginResult.postValue(authModel)
            }
        }
    }
}
