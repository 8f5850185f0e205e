package app.coroutines.internal

/**
 * A named marker object, compared by identity (as kotlinx.coroutines.internal.Symbol, which is
 * internal to kotlinx and cannot be used from here).
 */
class SymbolConstant(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
