/*
 * Reveals views one at a time: each becomes visible, fades in from transparent over delay
 * milliseconds, and the coroutine waits that long before the next, so fades run in sequence. When
 * indImage comes up, bullText fades in with it. Afterwards it moves to the next screen only if the
 * auto-start guide was shown.
 */
package app.splash

import android.view.View
import android.view.animation.AlphaAnimation
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity
import kotlinx.coroutines.delay

suspend fun BaseSplashActivity.fadeInViewCoroutine(views: ArrayList<View>, delay: Long) {
    views.forEach { view ->
        view.visibility = View.VISIBLE
        if (view == binding.indImage) {
            binding.bullText.visibility = View.VISIBLE

            // 创建渐显动画
            val fadeInAnimation = AlphaAnimation(0f, 1f)
            fadeInAnimation.duration = delay // 动画时长（毫秒）

            // 开始渐显动画
            binding.bullText.startAnimation(fadeInAnimation)
        }
        // 创建渐显动画
        val fadeInAnimation = AlphaAnimation(0f, 1f)
        fadeInAnimation.duration = delay // 动画时长（毫秒）

        view.startAnimation(fadeInAnimation)
        delay(delay)
    }
    if (isAutoStartGuideShown) {
        showNextScreen()
    }
}
