package nativead

/**
 * A loaded ad that can be shown: the platform that filled it, and destroy to release it.
 */
interface AdInstance {
    val platformId: Int
    fun destroy()
}
