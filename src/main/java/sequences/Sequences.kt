/*
 * Wraps this iterator as a sequence, and always wraps that in ConstrainedOnceSequence.
 */
package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = IteratorSequence(this)
    return if (sequence !is ConstrainedOnceSequence<*>) ConstrainedOnceSequence(sequence) else sequence
}
