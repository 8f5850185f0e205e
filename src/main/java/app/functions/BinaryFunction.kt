package app.functions

/** Function that takes two parameters: Kotlin's (P1, P2) -> R. */
typealias BinaryFunction<P1, P2, R> = (P1, P2) -> R
