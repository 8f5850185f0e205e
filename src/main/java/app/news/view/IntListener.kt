/*
 * Callback interface that reports a selected position as an Int index.
 */
package app.news.view

interface IntListener {
    fun onIndexSelected(index: Int)
}
