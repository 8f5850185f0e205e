/*
 * Abstract base holding one mutable value that starts as false.
 */
package app.common

abstract class ValueHolder<V> {
    var value: V = false as V
}
