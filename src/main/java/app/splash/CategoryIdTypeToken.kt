/*
 * Gson type token capturing the Int type for JSON deserialization.
 */
package app.splash

import com.google.gson.reflect.TypeToken

internal class CategoryIdTypeToken : TypeToken<Int>()
