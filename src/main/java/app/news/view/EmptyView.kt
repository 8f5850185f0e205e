/*
 * Full-size placeholder view that inflates the frame_text2 layout and checks that five children
 * exist. It keeps a binding holding only the root and the empty_text view. attachTo puts it in a
 * parent and raises it above its siblings, and setActionListener then makes the text clickable.
 * binding is either assigned in the constructor or the constructor throws, so the other methods
 * use it directly.
 */
package app.news.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.location.LocationActionClickListener
import com.telrenia.android.localnews.R
import ui.binding.FrameTextBinding2

class EmptyView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
    ) : super(context, null, DEFAULT_VALUE) {
        val view = LayoutInflater.from(context).inflate(R.layout.frame_text2, this, false)
        this.addView(view)
        // Children are checked in order, and missingId always holds the id being checked, so the
        // error names the first one absent. Only empty_text is kept; the others are checked for
        // presence only.
        var missingId = R.id.empty_text
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.empty_text)
        if (textView != null) {
            missingId = R.id.empty_stub
            if (ViewBindings.findChildViewById<TextView>(view, R.id.empty_stub) != null) {
                missingId = R.id.empty_image
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.empty_image) != null) {
                    missingId = R.id.empty_title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.empty_title) != null) {
                        missingId = R.id.empty_icon
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.empty_icon) != null) {
                            this.binding = FrameTextBinding2(view as FrameLayout, textView)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Inserted at index 0 with match-parent size, then bringToFront moves it to the end of the
     * parent's child list so it draws over the rest. A null parent means nothing is added.
     */
    fun attachTo(view: ViewGroup?) {
        view?.addView(
            this,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        this.bringToFront()
    }


    /**
     * The listener is wrapped in LocationActionClickListener with a fixed argument of 1 before it
     * is set on the text.
     */
    fun setActionListener(listener: View.OnClickListener) {
        binding.textView.setOnClickListener(
            LocationActionClickListener(
                listener,
                1
            )
        )
    }

    lateinit var binding: FrameTextBinding2

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
