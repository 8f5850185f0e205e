package app.bundle

import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.RequiresApi

/**
 * Inserts a Size value into the mapping of this Bundle, replacing any existing value for
 * the given key. The value may be null.
 *
 * @param key a String
 * @param value a Size object, or null
 */
@RequiresApi(VERSION_CODES.LOLLIPOP)
public fun Bundle.putSize(key: String, value: Size?): Unit = putSize(key, value)

/**
 * Inserts a SizeF value into the mapping of this Bundle, replacing any existing value for
 * the given key. The value may be null.
 *
 * @param key a String
 * @param value a SizeF object, or null
 */
@RequiresApi(VERSION_CODES.LOLLIPOP)
public fun Bundle.putSizeF(key: String, value: SizeF?): Unit = putSizeF(key, value)
