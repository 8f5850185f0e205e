package sequences

import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps a sequence so that it can be iterated only once; a second iterator() call throws.
 */
internal class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
