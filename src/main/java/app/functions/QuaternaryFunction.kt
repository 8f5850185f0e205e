package app.functions

/** Function that takes four parameters: Kotlin's (P1, P2, P3, P4) -> R. */
typealias QuaternaryFunction<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
