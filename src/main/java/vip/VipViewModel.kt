package vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.http.api.RequestExecutor
import app.pay.PayHelper
import app.pay.syncUserPower
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import zd.ApiServiceHolder

/**
 * State of the subscription screen (VipActivity): the SKUs the server sells, the user's power
 * (VIP state) and a signal for a failed store query.
 */
class VipViewModel : ViewModel() {

    val errorLiveData = MutableLiveData<String>()

    val powerLiveData = MutableLiveData<UserPower?>()

    val skuLiveData = MutableLiveData<List<SkuItem>>()

    /**
     * Loads the SKU list from the server, then syncs the user's power; a failed SKU request posts
     * nothing, a failed power sync posts null.
     */
    suspend fun loadVipInfo() {
        val result = RequestExecutor.fetchWithDefaults(apiServiceManager = ApiServiceHolder,
            request = { it.queryPayGoods() })
        result.data?.takeIf { result.error == null }?.data?.let { skuLiveData.postValue(it.list) }
        PayHelper.syncUserPower(0L, object : PayHelper.PowerListener {
            override fun onVipResult(power: UserPower?) {
                powerLiveData.postValue(power)
            }
        })
    }
}
