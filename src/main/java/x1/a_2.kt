package x1

/**
 * A WebView feature: a() whether this WebView supports it, b() its name ("FORCE_DARK", ...).
 */
interface a_2 {
    fun a(): Boolean
    fun b(): String
}
