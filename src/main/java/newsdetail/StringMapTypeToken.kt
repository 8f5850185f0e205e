/*
 * Gson TypeToken describing a nullable String-to-String map for deserialization.
 */
package newsdetail

class StringMapTypeToken : com.google.gson.reflect.TypeToken<Map<String, String>?>()
