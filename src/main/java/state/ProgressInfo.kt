package state

/**
 * One value of the splash's combined state: the latest loading state, progress and ad-loaded flag
 * (each null until first set). ActivityDataObserver reads the three fields.
 */
data class ProgressInfo<A, B, C>(
    @JvmField val first: A?,
    @JvmField val second: B?,
    @JvmField val third: C?
)
