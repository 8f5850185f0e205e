/*
 * Wraps a Java Class so that equality and hash code follow the wrapped class; jClass returns it
 * and toString notes that Kotlin reflection is unavailable.
 */
package app.kotlin.internal

class ClassReference(
    @JvmField val target: Class<*>
) : ClassContainer {
    override fun equals(other: Any?) =
        other is ClassReference && target == other.target

    override fun hashCode(): Int = target.hashCode()

    override fun toString(): String = "$target (Kotlin reflection is not available)"
    override fun jClass(): Class<*> {
        return target
    }
}
