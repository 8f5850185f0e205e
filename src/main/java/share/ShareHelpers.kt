/*
 * Holds one Facebook CallbackManager, created on first access, shared by all callers.
 */
package share

import com.facebook.CallbackManager

object ShareHelpers {
    /**
     * Exposed as a static field, so Java reads it without INSTANCE.
     */
    @JvmField
    val facebookHelper: CallbackManager = CallbackManager.Factory.create()
}
