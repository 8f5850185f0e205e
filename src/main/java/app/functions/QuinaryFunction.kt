package app.functions

/** Function type with five parameters: Kotlin's (P1, ..., P5) -> R. */
typealias QuinaryFunction<P1, P2, P3, P4, P5, R> = (P1, P2, P3, P4, P5) -> R
