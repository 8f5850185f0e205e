/*
 * Click action for the middle row of an ActionTipView. When the tip is off, it builds one Lottie
 * view on first use, places it in the tip view's parent above the middle row, and plays it once.
 * It also disables the row until TipAnimationListener re-enables it. Afterwards it always calls
 * onBind and updateViews, so the state flips even when the animation step throws.
 */
package app.news.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.functions.UnaryFunction
import app.news.util.dpToPx
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R

class AttachTipAnimation(private val tipView: ActionTipView) : UnaryFunction<View, Unit> {
    override fun invoke(view: View) {
        if (!tipView.isTipEnabled) {
            try {
                // Built once per tip view; later taps reuse the same instance.
                if (tipView.lottieView == null) {
                    tipView.lottieView = LottieAnimationView(tipView.context).apply {
                        layoutParams = ConstraintLayout.LayoutParams(
                            tipView.lottieWidth,
                            tipView.lottieWidth
                        )
                        setAnimation(R.raw.lottie_attach)
                        repeatCount = 0
                        addAnimatorListener(TipAnimationListener(tipView))
                    }
                }
                tipView.binding?.let { binding ->
                    try {
                        // The card root's parent is the tip view itself; the animation is added
                        // only when the tip view's own parent is a ConstraintLayout.
                        val rootViewParent = binding.rootView.parent as? ActionTipView
                        val rootViewGrandpa = rootViewParent?.parent as? ConstraintLayout
                        if (rootViewParent != null && rootViewGrandpa != null) {
                            if (rootViewGrandpa.indexOfChild(tipView.lottieView) == -1) {
                                tipView.lottieView?.apply {
                                    // The centre of the middle row minus half the animation width.
                                    // For a row from 100 to 300 px and a 132 px animation (66 dp
                                    // at a density of 2), 200 - 66 gives a left margin of 134 px.
                                    val attachViewWidth =
                                        binding.middleContainer.left
                                            .plus(binding.middleContainer.right)
                                            .div(2f)
                                            .minus(tipView.lottieWidth.div(2f))
                                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                                        leftToLeft = rootViewParent.id
                                        bottomToBottom = rootViewParent.id
                                        leftMargin = attachViewWidth.toInt()
                                        // Measured up from the tip view's bottom edge: the middle
                                        // row's height plus 10 dp.
                                        bottomMargin =
                                            10.dpToPx().toInt() + binding.middleContainer.height
                                    }
                                    rootViewGrandpa.addView(this)
                                }
                            } else {
                                // Already added on an earlier tap; TipAnimationListener hid it
                                // when that run ended.
                                tipView.lottieView?.visibility = View.VISIBLE
                            }
                        }
                        tipView.lottieView?.playAnimation()
                        // Blocks repeat taps while the animation plays; TipAnimationListener turns
                        // the row back on.
                        binding.middleContainer.isEnabled = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tipView.onBind()
        tipView.updateViews()
    }
}
