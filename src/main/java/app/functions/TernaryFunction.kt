package app.functions

/** Functional interface for a function that takes three parameters. */
interface TernaryFunction<in P1, in P2, in P3, out R> : Function<R> {

    /** Invokes the function with the specified arguments. */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
