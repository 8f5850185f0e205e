package app.functions

/** Function that takes three parameters: Kotlin's (P1, P2, P3) -> R. */
typealias TernaryFunction<P1, P2, P3, R> = (P1, P2, P3) -> R
