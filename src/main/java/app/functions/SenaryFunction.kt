package app.functions

/** Function type with six parameters: Kotlin's (P1, ..., P6) -> R. */
typealias SenaryFunction<P1, P2, P3, P4, P5, P6, R> = (P1, P2, P3, P4, P5, P6) -> R
