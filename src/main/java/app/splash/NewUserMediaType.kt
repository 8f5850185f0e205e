/*
 * Gson TypeToken subclass that captures the NewUserMedia type for deserialization.
 */
package app.splash

import com.telrenia.android.localnews.model.NewUserMedia
import com.google.gson.reflect.TypeToken

class NewUserMediaType : TypeToken<NewUserMedia>()
