/*
 * Lets the user pick a content font gear on a custom slider in the label view. After a 100 ms
 * delay on the activity's lifecycleScope, it gets the current gear from MMKV (default 1) and
 * builds a listener. On the first display it also lays out the slider's bitmaps, rects, step width
 * and thumb before it applies that gear. Each newly chosen index goes back to MMKV under
 * "news_content_font_gear" and is posted as a fragment result under "type_font_gear". The close
 * view dismisses the dialog.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.main.BaseDialogFragment
import app.news.util.dpToPx
import app.news.util.setThrottledClickListener
import app.news.view.IntListener
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.ItemBannerBinding

class TypeFaceFontDialogFragment : BaseDialogFragment<ViewBinding>() {

    override fun createBinding() = ItemBannerBinding.inflate(LayoutInflater.from(context))

    override fun setupViews() {
        // Starts at -1, so the first index reported always counts as new. The listener captures it
        // and updates it across calls.
        var selectedIndex = -1
        (binding as ItemBannerBinding?)?.apply {
            // Nothing runs when the fragment has no activity.
            activity?.lifecycleScope?.launch {
                delay(100)
                var gear = 1
                // If the MMKV call throws, gear keeps the default of 1.
                try {
                    gear = MMKV.l().g("news_content_font_gear", 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val gearListener = object : IntListener {
                    override fun onIndexSelected(index: Int) {
                        // A repeated index is ignored, so it is neither stored nor posted again.
                        if (selectedIndex != index) {
                            selectedIndex = index
                            try {
                                MMKV.l().o("news_content_font_gear", index)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            setFragmentResult(
                                "typeface_font_request_key", Bundle().apply {
                                    putInt("type_font_gear", index)
                                }
                            )
                        }
                    }
                }
                // First display: lay out the slider's track, end marks and thumb
                if (label.backgroundRect == null) {
                    label.backgroundRect = RectF(0f, 0f, label.viewWidth, label.viewHeight)
                    AppCompatResources.getDrawable(
                        label.context,
                        R.drawable.background_type_font_start
                    )?.let {
                        // The rest of the setup depends on both drawables loading; if either is
                        // missing, the selection and listener are never set.
                        label.startBitmap = it.toBitmap()
                        // This is a square of side innerPadding, 16dp in from the left and centred
                        // vertically. For example, with viewHeight 60 and innerPadding 20, top is
                        // 20 and bottom is 40.
                        label.trackRect = RectF(
                            16.dpToPx(),
                            (label.viewHeight - label.innerPadding) / 2,
                            16.dpToPx() + label.innerPadding,
                            (label.viewHeight - label.innerPadding) / 2 + label.innerPadding
                        )
                        AppCompatResources.getDrawable(
                            label.context,
                            R.drawable.background_type_font_end
                        )?.let {
                            label.endBitmap = it.toBitmap()
                            // This mirrors the start mark as a square of side outerPadding, with
                            // its right edge 16dp in from viewWidth.
                            label.endRect = RectF(
                                label.viewWidth - 16.dpToPx() - label.outerPadding,
                                (label.viewHeight - label.outerPadding) / 2,
                                label.viewWidth - 16.dpToPx(),
                                (label.viewHeight - label.outerPadding) / 2 + label.outerPadding
                            )
                            // The width, minus the left margin on both sides, is split into
                            // stepCount - 1 gaps, so stepCount must be at least 2. For example,
                            // with viewWidth 1000, a left of 48 and stepCount 5, the result is
                            // (1000 - 96) / 4 = 226.
                            label.stepWidth =
                                (label.viewWidth - 2 * label.trackRect!!.left) / (label.stepCount - 1)
                            // The thumb starts half a height from the left. A corner radius of
                            // half the height gives the track rounded ends.
                            label.thumbCenter.x = label.viewHeight / 2
                            label.thumbCenter.y = label.viewHeight / 2
                            label.centerY = label.viewHeight / 2
                            label.cornerRadius = label.viewHeight / 2
                            // The gear is applied only after stepWidth and the thumb position are
                            // set.
                            label.setSelectedIndex(gear)
                            label.listener = gearListener
                            label.invalidate()
                        }
                    }
                } else {
                    // On later displays the existing geometry is kept; only the selection and the
                    // listener are restored.
                    label.setSelectedIndex(gear)
                    label.listener = gearListener
                    label.invalidate()
                }
            }
        }
    }

    override fun observeData() {
        (binding as ItemBannerBinding?)?.apply {
            closeView?.setThrottledClickListener {
                dismissDialog()
            }
        }
    }
}
