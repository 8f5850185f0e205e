/*
 * Entry animation for a SlidePopupActivity's card. It is packaged as a () -> Unit so the activity
 * can pass it to setEntryAction and run it when it chooses. It does nothing while card is null.
 */
package app.popup

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

class SlideInAnimationTask(val activity: SlidePopupActivity) : () -> Unit {
    override fun invoke() {
        activity.card?.run {
            this.visibility = View.INVISIBLE
            // Starts one card height above its rest position and ends at it; a 200 px card begins
            // 200 px higher.
            val slide = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            )
            val alpha = AlphaAnimation(0.0f, 1.0f)
            val set = AnimationSet(true)
            // fillAfter keeps the final frame, fully opaque and at rest, once the 300 ms set ends.
            set.fillAfter = true
            set.duration = 300L
            set.addAnimation(slide)
            set.addAnimation(alpha)
            animation = set
            startAnimation(set)
        }
    }
}
