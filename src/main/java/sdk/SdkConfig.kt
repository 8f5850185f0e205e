package sdk

import android.app.Application

/**
 * SDK settings set at the end of NewsApplication.onCreate: the application, its listener and
 * whether the SDK is on.
 */
object SdkConfig {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    var listener: SdkListener? = null

    @JvmStatic
    var enabled = false
}
