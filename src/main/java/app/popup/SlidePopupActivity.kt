/*
 * Base activity for popups shown as a card that slides in on entry and slides out on dismissal.
 * onCreate runs the subclass's initViews and then sizes the window without blocking touches
 * elsewhere. It then sets the subclass layout and hands a SlideInAnimationTask to setEntryAction.
 * Both animations act on the shared card field, which a subclass must fill. Pausing finishes the
 * activity, so a popup never outlives leaving the foreground.
 */
package app.popup

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.widget.CustomCardView

abstract class SlidePopupActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Set by subclasses. While it is null, neither animation runs, and dismissWithSlide returns
     * without finishing the activity.
     */
    var card: CustomCardView? = null
    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun setEntryAction(entryAction: () -> Unit)

    /**
     * Final, so subclasses shape the popup only through getLayoutId, initViews and setEntryAction.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // requestWindowFeature has to run before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val windowManager = getWindowManager()
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val params = window.attributes
        params.gravity = 48
        // Full screen width, but only as tall as the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        setContentView(getLayoutId())
        // The entry animation is handed over, not started, so the subclass decides when it runs.
        setEntryAction(SlideInAnimationTask(this))
    }

    final override fun onPause() {
        super.onPause()
        finish()
    }

    // Direction 1 slides the card out to the left, 2 to the right, anything else upwards.
    fun dismissWithSlide(direction: Int) {
        // Prevents a second exit animation once finishing has begun.
        if (isFinishing || isDestroyed) {
            return
        }
        // finish is deferred to the end of the animation so the card is seen leaving.
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                finish()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        }
        card?.apply {
            this.visibility = View.INVISIBLE
            val slide = when (direction) {
                // A toXDelta of -1 relative to self moves the card its own width to the left.
                // Direction 2 uses +1, and the else branch uses a toYDelta of -1 to move it one
                // height up.
                1 -> TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                2 -> TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                else -> TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f
                )
            }
            val set = AnimationSet(true)
            // fillAfter holds the faded, offset last frame until finish runs.
            set.fillAfter = true
            set.duration = 300L
            // The fade runs over the same 300 ms as the slide, from opaque to transparent.
            val alpha = AlphaAnimation(1.0f, 0.0f)
            set.addAnimation(alpha)
            set.addAnimation(slide)
            set.setAnimationListener(animationListener)
            animation = set
            startAnimation(set)
        }
    }
}
