/*
 * Anything that hands out an iterator; the operator lets for loops use it.
 */
package sequences

interface Sequence<out T> {
    operator fun iterator(): Iterator<T>
}
