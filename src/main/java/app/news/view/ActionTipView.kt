/*
 * Base class for a card view that inflates an expandable card layout, checks its required children
 * and wires its three rows to click actions. A tap on the middle row runs AttachTipAnimation,
 * which may play a shared Lottie view and then calls the subclass's onBind and updateViews. The
 * top and bottom rows forward clicks to onActionComment and onActionMenu. Subclasses supply
 * isTipEnabled and getCount, which updateViews reads to pick the arrow image and the title.
 * binding is set by the time the constructor returns, and every method checks it for null before
 * use.
 */
package app.news.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.functions.UnaryFunction
import app.news.util.dpToPx
import app.news.util.setThrottledClickListener
import com.airbnb.lottie.LottieAnimationView
import com.facebook.internal.g_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.ExpandableTextView
import ui.binding.ExpandableCardBinding

abstract class ActionTipView : ConstraintLayout {
    var binding: ExpandableCardBinding? = null
    /**
     * Created by AttachTipAnimation on the first tap and reused after that; it is added to this
     * view's parent, not to this view.
     */
    var lottieView: LottieAnimationView? = null
    var onActionComment: UnaryFunction<View, Unit>? = null
    var onActionMenu: UnaryFunction<View, Unit>? = null
    /**
     * 66 dp converted to pixels; used for both sides of the animation view and to centre it over
     * the middle row.
     */
    val lottieWidth = 66.dpToPx().toInt()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // Inflated without attaching and then added by hand, so the layout root becomes this
        // view's first child; AttachTipAnimation relies on the root's parent being this view.
        val view = LayoutInflater.from(context).inflate(R.layout.expandable_card, this, false)
        this.addView(view)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.top_container
        val topContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_container)
        if (topContainer != null) {
            missingId = R.id.middle_container
            val middleContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.middle_container)
            if (middleContainer != null) {
                missingId = R.id.bottom_container
                val bottomContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_container)
                if (bottomContainer != null) {
                    missingId = R.id.expandable_text
                    val descriptionText =
                        ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.expandable_text)
                    if (descriptionText != null) {
                        missingId = R.id.arrow_image
                        val arrowImage =
                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.arrow_image)
                        if (arrowImage != null) {
                            missingId = R.id.card_title_text
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.card_title_text)
                            if (titleText != null) {
                                this.binding = ExpandableCardBinding(
                                    view as ConstraintLayout,
                                    topContainer,
                                    middleContainer,
                                    bottomContainer,
                                    descriptionText,
                                    arrowImage,
                                    titleText
                                )
                                middleContainer.setThrottledClickListener(AttachTipAnimation(this))
                                topContainer.setThrottledClickListener(CommentClickHandler(this))
                                bottomContainer.setThrottledClickListener(MenuClickHandler(this))
                                return
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Read on each middle-row tap to decide whether to animate, and by updateViews to choose the
     * arrow.
     */
    abstract val isTipEnabled: Boolean

    /**
     * Shown in the title by updateViews; 0 gives an empty title.
     */
    abstract fun getCount(): Int

    /**
     * Called after every middle-row tap, whether or not the animation ran, and before updateViews.
     */
    abstract fun onBind()

    /**
     * On a press that lands inside the bottom row's bounds, that row gets the chat-message
     * background before the event is dispatched, and clearBackground resets it. The bounds are the
     * row's left, top, right and bottom, which are measured in its own parent. For example, a row
     * at 0,200,400,260 contains a press at (50,230). Every event, inside or not, is still passed
     * to the superclass.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            if (binding !== null && ev.action == MotionEvent.ACTION_DOWN) {
                val binding = binding!!
                if (Rect(
                        binding.bottomContainer.left,
                        binding.bottomContainer.top,
                        binding.bottomContainer.right,
                        binding.bottomContainer.bottom
                    ).contains(ev.x.toInt(), ev.y.toInt())
                ) {
                    this.binding!!.bottomContainer.setBackgroundResource(R.drawable.nn_comment_bg_rec_chat_message)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The same as a tap on the middle row: the attach animation when the tip is off, then onBind
     * flips the state and the views are refreshed.
     */
    fun toggle() {
        AttachTipAnimation(this).invoke(this)
    }

    /**
     * Refreshes the arrow and title first, then hands the text to the expandable view; with no
     * binding nothing happens.
     */
    fun setContentData(content: SpannableString) {
        binding?.let {
            updateViews()
            it.descriptionText.setOriginalText(content)
        }
    }

    /**
     * Undoes the press highlight set in dispatchTouchEvent and also clears the top row's
     * background resource.
     */
    fun clearBackground() {
        binding?.bottomContainer?.setBackgroundColor(Color.TRANSPARENT)
        binding?.topContainer?.setBackgroundResource(0)
    }

    /**
     * The arrow points up while the tip is enabled and down otherwise. A count of 0 blanks the
     * title; any other count, such as 3, is passed to g_2.i and the result is shown.
     */
    fun updateViews() {
        binding?.let { binding ->
            if (isTipEnabled) {
                binding.arrowImage.setImageResource(R.drawable.nn_comment_ic_arrow_up)
            } else {
                binding.arrowImage.setImageResource(R.drawable.nn_comment_ic_arrow_down)
            }
            val count = getCount()
            if (count == 0) {
                binding.titleText.text = ""
            } else {
                binding.titleText.text = g_2.i(count)
            }
        }
    }
}
