package app.functions

/**
 * Function with no parameters: Kotlin's () -> R; invoke() yields its result.
 */
typealias ResultFunction<R> = () -> R
