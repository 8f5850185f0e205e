/*
 * Builds a dropdown list of language names, one row per entry, and hands the chosen name to an
 * optional listener. Rows are inflated and appended in list order when the popup is constructed,
 * so the list cannot change afterwards.
 */
package app.newscomment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.news.home.ClickDispatcher
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R

class LanguagePopup(
    val activity: Activity,
    languageList: List<String>,
    callback: LanguageSelectListener?
) :
    PopupWindow(activity) {
    fun interface LanguageSelectListener {
        fun onLanguageSelected(language: String)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_language_pop, null)
        contentView.setOnClickListener(ClickDispatcher(this, 1))
        val container = contentView.findViewById<LinearLayout>(R.id.comment_container)

        // Each row hides its separator only when it is the last one, and an empty list yields an
        // empty container.
        languageList.forEachIndexed { index, language ->
            val view = LayoutInflater.from(activity).inflate(R.layout.language_pop_item, null)
            view.findViewById<TextView>(R.id.tv).text = language
            if (index == languageList.lastIndex) {
                view.findViewById<View>(R.id.line).visibility = View.GONE
            }

            // The popup closes before the listener runs, so the listener sees it already
            // dismissed. With a null listener, the tap only closes the popup.
            view.setThrottledClickListener {
                if (isShowing) {
                    dismiss()
                }
                callback?.onLanguageSelected(language)
            }
            container.addView(view)
        }

        setContentView(contentView)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Because the window is focusable and outside-touchable, a tap outside it or the back key
        // dismisses it.
        isFocusable = true
        isOutsideTouchable = true
    }


}
