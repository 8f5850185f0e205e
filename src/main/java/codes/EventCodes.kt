package codes

/**
 * The auto-start op states PermissionUtils reads (1 default, 2 allowed, 3 denied), as ordinals:
 * fromOpState gives 0, 1, 2 for them, so 1 means allowed; -1 for any other value.
 */
object EventCodes {
    @JvmStatic
    fun fromOpState(state: Int): Int = if (state in 1..3) state - 1 else -1
}
