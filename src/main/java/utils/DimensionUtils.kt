package utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to whole pixels with the system display metrics, rounded to the nearest pixel; the
 * weather chart draws with these.
 */
object DimensionUtils {

    @JvmStatic
    fun dp(value: Number): Int =
        (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            Resources.getSystem().displayMetrics
        ) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(value: Number): Int = dp(value)
}
