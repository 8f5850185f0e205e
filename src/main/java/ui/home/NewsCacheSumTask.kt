/*
 * Adds the two sizes and returns the total as a Long.
 */
package ui.home

class NewsCacheSumTask(private val cacheSize: Long, private val otherSize: Long) {
    fun run(): Long {
        return cacheSize + otherSize
    }
}
