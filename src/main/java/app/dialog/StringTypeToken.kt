/*
 * Gson type token that captures String as a reflective type.
 */
package app.dialog

import com.google.gson.reflect.TypeToken

internal class StringTypeToken : TypeToken<String>()
