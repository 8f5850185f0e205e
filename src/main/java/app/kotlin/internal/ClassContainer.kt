package app.kotlin.internal

/** Something that stands for a JVM class (ClassReference): jClass returns that class. */
interface ClassContainer {
    fun jClass(): Class<*>
}
