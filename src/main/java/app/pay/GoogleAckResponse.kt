/*
 * Gson TypeToken subclass capturing the GoogleAckModel type for deserialization.
 */
package app.pay

import com.google.gson.reflect.TypeToken
import com.telrenia.paysdk.core.model.GoogleAckModel

class GoogleAckResponse : TypeToken<GoogleAckModel>()
