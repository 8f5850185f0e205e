package ic

import android.view.Gravity

/**
 * Toast style that keeps a base style and sets the toast's vertical offset (px) from the bottom.
 */
class a_2(@JvmField val base: Any?, @JvmField val yOffset: Int) {
    val gravity: Int get() = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
}
