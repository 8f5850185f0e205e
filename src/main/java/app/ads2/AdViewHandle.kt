/*
 * Opaque handle that callers keep so they can release a shown native ad.
 */
package app.ads2

interface AdViewHandle {
    fun destroy()
}
