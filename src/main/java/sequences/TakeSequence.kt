package sequences

internal class TakeSequence<T>
/**
 * Creates a sequence which skips the first [count] items of the original [sequence].
 */
constructor(private val sequence: Sequence<T>, private val count: Int) : DroppableSequence<T> {

    init {
        // A negative count is rejected at construction, so drop never sees one.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // Counts merge: drop(2) on a skip of 3 yields one sequence skipping 5 of the source.
        val newCount = count + n
        // The sum overflowed, so wrap this sequence instead of merging the counts.
        return if (newCount < 0)
            TakeSequence(this, n)
        else
            TakeSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var left = count
        val iterator = sequence.iterator()

        // Skipping is lazy and runs on the first hasNext or next. It stops early if the source
        // runs short.
        private fun skipItems() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            skipItems()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            skipItems()
            return iterator.hasNext()
        }
    }
}
