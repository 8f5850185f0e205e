package app.coroutines

/** A marker holding one flag (AppUtils.FALSE_MARKER / TRUE_MARKER). */
class BoolBox(@JvmField val isActive: Boolean) {
    override fun toString(): String = "Empty{" + (if (isActive) "Active" else "New") + "}"
}
