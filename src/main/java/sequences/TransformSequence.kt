package sequences

internal class TransformSequence<T, R>
/**
 * Creates a sequence which returns results of applying [transform] function to every value of the
 * given [sequence].
 */
constructor(
        private val sequence: Sequence<T>,
        private val transform: (T) -> R) : Sequence<R> {

    /**
     * transform runs only in next, once per element, never in hasNext.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R = transform(iterator.next())
        override fun hasNext(): Boolean = iterator.hasNext()
    }
}
