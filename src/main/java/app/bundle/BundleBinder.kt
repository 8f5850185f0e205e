package app.bundle

import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi

/**
 * Inserts an IBinder value into the mapping of this Bundle, replacing any existing value for the
 * given key. The value may be null.
 *
 * @param key a String
 * @param value an IBinder object, or null
 */
@RequiresApi(VERSION_CODES.JELLY_BEAN_MR2)
public fun Bundle.putBinder(key: String, value: IBinder?): Unit = putBinder(key, value)
