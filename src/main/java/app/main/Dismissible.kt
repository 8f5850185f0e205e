/*
 * Contract with one method, for objects that can be dismissed on request.
 */
package app.main

interface Dismissible {
    fun dismiss()
}
