package gc

import com.telrenia.android.localnews.NewsApplication

/**
 * App toasts: [b] is the strategy that shows them, [c] the default style; a(resId) and b(text)
 * show a short toast.
 */
object l_2 {
    @JvmField
    val b: Any = k_2()

    @JvmField
    var c: Any? = null

    @JvmStatic
    fun a(resId: Int) {
        val context = NewsApplication.getInstance()
        b(context.getString(resId))
    }

    @JvmStatic
    fun b(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        (b as k_2).show(NewsApplication.getInstance(), text)
    }
}
