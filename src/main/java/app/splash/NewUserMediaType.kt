package app.splash

import com.telrenia.android.localnews.model.NewUserMedia
import xb.a_2

/**
 * Binds the generic argument to NewUserMedia.
 */
class NewUserMediaType : a_2<NewUserMedia>()
