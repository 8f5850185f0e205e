/*
 * Callback interface that receives a submitted string; SearchBar keeps one of these.
 */
package app.news.view

interface StringListener {
    fun onTextSubmitted(text: String)
}
