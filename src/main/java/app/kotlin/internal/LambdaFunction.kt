package app.kotlin.internal

/**
 * A function object that also exposes its parameter count.
 */
internal interface LambdaFunction<out R> : kotlin.jvm.internal.FunctionBase<R> {
    /**
     * The Kotlin function arity.
     */
    override val arity: Int
}
