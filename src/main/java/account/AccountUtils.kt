package account

import android.content.Context
import app.util.DeviceIdHelper

/**
 * Account helpers for the pay SDK.
 */
object AccountUtils {

    /**
     * The business uid a PayCall carries: this install's guid, which stays the same across
     * accounts and launches.
     */
    fun getBusinessUid(context: Context?): String = DeviceIdHelper.getGuid(context)
}
