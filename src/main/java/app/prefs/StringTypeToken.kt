/*
 * Captures the String type as a Gson TypeToken for deserialization.
 */
package app.prefs

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
