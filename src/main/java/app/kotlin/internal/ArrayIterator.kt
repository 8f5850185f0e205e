/*
 * Iterates over an array in order; past the end, next throws NoSuchElementException and leaves the
 * index unchanged.
 */
package app.kotlin.internal

internal class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {

    private var index = 0

    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
