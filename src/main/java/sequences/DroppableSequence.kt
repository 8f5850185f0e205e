package sequences

/**
 * Lets a repeated drop fold into one sequence rather than nesting wrappers.
 */
interface DroppableSequence<out T> : Sequence<T> {
    /** Returns a sequence containing all elements except first [n] elements. */
    fun drop(n: Int): Sequence<T>
}
