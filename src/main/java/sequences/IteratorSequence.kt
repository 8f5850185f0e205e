/*
 * Every iterator() call returns the same wrapped iterator, so elements are consumed once.
 */
package sequences

internal class IteratorSequence<out T>(private val iterator: Iterator<T>) : Sequence<T> {
    override fun iterator(): Iterator<T> = iterator
}
