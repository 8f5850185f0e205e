package app.functions

/** Function type with five parameters. */
interface QuinaryFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
