package app.functions

/**
 * Function of one argument: Kotlin's (P1) -> R, so instances are called as f(x).
 */
typealias UnaryFunction<P1, R> = (P1) -> R
