package app.functions

/**
 * Function with no parameters; compute() yields its result.
 */
interface ResultFunction<out R> : Function<R> {

    /** Invokes the lambda. */
    fun compute(): R
}
