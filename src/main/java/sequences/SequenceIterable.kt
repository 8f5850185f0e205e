/*
 * Adapts a sequence to Iterable by delegating each iterator() call.
 */
package sequences

public class SequenceIterable<T>(private val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> = sequence.iterator()
}
