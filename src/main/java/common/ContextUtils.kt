package common

import android.content.Context

object ContextUtils {
    /** The application context of the given context. */
    @JvmStatic
    fun getContext(context: Context): Context = context.applicationContext
}
