package app.kotlin.internal

/**
 * A function object that also exposes its parameter count.
 */
internal interface LambdaFunction<R> : Function<R> {
    /**
     * The Kotlin function arity.
     */
    val arity: Int
}
