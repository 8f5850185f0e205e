package app.functions

/**
 * Function of one argument; invoke lets instances be called as f(x).
 */
interface UnaryFunction<in P1, out R> : Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(arg1: P1): R
}
