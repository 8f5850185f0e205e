/*
 * Builds a toolbar dropdown of labeled rows, each with an optional tinted icon, and reports the
 * tapped row's position to an optional listener. Rows are created in list order at construction,
 * so the index passed to onItemSelected matches the position in commentList. updateState later
 * restyles the third row in place, and showBelow shows the window under an anchor.
 */
package app.newscomment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.news.util.setThrottledClickListener
import com.telrenia.android.localnews.R

class ToolbarPopup(
    val activity: Activity,
    commentList: ArrayList<Pair<String, Int?>>,
    listener: ToolbarItemListener?
) :
    PopupWindow(activity) {
    /**
     * Receives the zero-based position of the tapped row in the list given to the constructor.
     */
    interface ToolbarItemListener {
        fun onItemSelected(index: Int)
    }

    init {
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.layout_common_toolbar_pop, null)
        // A tap on the background around the rows closes the popup.
        contentView.setOnClickListener { dismissIfShowing() }
        val container = contentView.findViewById<LinearLayout>(R.id.comment_container)

        commentList.forEachIndexed { index, item ->
            val view = LayoutInflater.from(activity).inflate(R.layout.comment_pop_item, null)
            view.findViewById<TextView>(R.id.tv).text = item.first
            // A null icon resource hides the icon. Otherwise the icon is shown and tinted with
            // comment_text, and setting VISIBLE explicitly keeps it shown whatever the layout's
            // default is.
            if (item.second == null) {
                view.findViewById<View>(R.id.iv_icon).visibility = View.GONE
            } else {
                view.findViewById<View>(R.id.iv_icon).visibility = View.VISIBLE
                item.second?.let {
                    view.findViewById<ImageView>(R.id.iv_icon).setImageResource(it)
                    view.findViewById<ImageView>(R.id.iv_icon).setColorFilter(
                        ContextCompat.getColor(
                            activity,
                            R.color.comment_text
                        )
                    )
                }
            }
            if (index == commentList.lastIndex) {
                view.findViewById<View>(R.id.line).visibility = View.GONE
            }
            // Dismisses before notifying, so the listener sees the popup already closed.
            view.setThrottledClickListener {
                dismissIfShowing()
                listener?.onItemSelected(index)
            }
            container.addView(view)
        }

        setContentView(contentView)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Toggles the row at index 2 between the video and article labels, icons and colors. It
     * returns without change when the container or that row is missing, for example when there are
     * fewer than three rows. The row keeps its original click index of 2.
     */
    fun updateState(isToVideo: Boolean) {
        val topView =
            contentView?.findViewById<LinearLayout>(R.id.comment_container)?.getChildAt(2)
                ?: return
        val iv = topView.findViewById<ImageView>(R.id.iv_icon)
        val title = topView.findViewById<TextView>(R.id.tv)
        if (isToVideo) {
            title.text = activity.getString(R.string.title_video_news)
            iv.setImageResource(R.mipmap.video_icon)
            title.setTextColor(ContextCompat.getColor(activity, R.color.black))
            iv.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.black
                )
            )
        } else {
            title.text = activity.getString(R.string.to_article_news)
            iv.setImageResource(R.mipmap.ic_article_news)
            title.setTextColor(ContextCompat.getColor(activity, R.color.comment_text))
            iv.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.comment_action
                )
            )
        }

    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * Shows the popup below the anchor unless it is already showing or the anchor is null.
     * Exceptions thrown while showing are printed and swallowed.
     */
    fun showBelow(anchor: View?) {
        if (isShowing || anchor == null) return
        try {
            showAsDropDown(anchor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
