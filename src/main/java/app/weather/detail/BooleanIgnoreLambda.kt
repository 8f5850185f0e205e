/*
 * As an object, one shared instance serves every caller needing a (Boolean) -> Unit callback that
 * has no effect.
 */
package app.weather.detail

/**
 * 忽略布尔值的Lambda
 */
internal object BooleanIgnoreLambda : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        // 忽略布尔值
    }
}
