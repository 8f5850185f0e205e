package share

import com.facebook.internal.e_2

object ShareHelpers {
    @JvmField
    val facebookHelper = e_2()
}
