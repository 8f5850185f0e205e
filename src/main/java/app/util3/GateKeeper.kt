/*
 * Immutable pair of a name and a boolean value.
 */
package app.util3

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
