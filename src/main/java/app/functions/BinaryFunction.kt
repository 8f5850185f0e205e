package app.functions

/** Functional interface for a function that takes two parameters. */
interface BinaryFunction<in P1, in P2, out R> : Function<R> {

    /** Invokes the function with the specified arguments. */
    operator fun invoke(arg1: P1, arg2: P2): R
}
