package app.http.api

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * Whether the active network is connected; a null context counts as no network.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkConnect(context: Context?): Boolean = isNetworkAvailable(context)
}
