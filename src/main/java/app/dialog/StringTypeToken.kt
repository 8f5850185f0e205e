package app.dialog

import app.reflect.BaseValueHolder

/**
 * Supplies the target type that gson.fromJson uses for stored skipped-version entries.
 */
internal class StringTypeToken : BaseValueHolder<String>()
