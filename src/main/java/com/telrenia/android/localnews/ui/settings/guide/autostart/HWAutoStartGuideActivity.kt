/*
 * Shows a guide for allowing auto-start for this app, with a button that opens the app's system
 * details page. createBinding verifies five children and keeps the root, button, animation and
 * first guide text in a ViewLoadingBinding. init registers the result launcher, reads the from and
 * brand extras and builds a hint with the app name coloured. afterViewBound logs the show event
 * and wires the button. The activity finishes on any return from settings, and onDestroy stops the
 * Lottie animation before the base teardown.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import ui.binding.ViewLoadingBinding
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import app.news.util.Analytics

class HWAutoStartGuideActivity : NewsBaseActivity<ViewBinding>() {

    companion object

    /**
     * Filled from the intent_from and intent_brand extras in init, empty when absent, and sent
     * with the analytics event in afterViewBound.
     */
    var from = ""
    var brand = ""

    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_hw_auto_start_guide, parent, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.btn_setting
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.btn_setting)
        if (title != null) {
            missingId = R.id.lottie_view
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (animation != null) {
                missingId = R.id.tv_guide_1
                val message = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide_1)
                if (message != null) {
                    missingId = R.id.tv_guide_2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide_2) != null) {
                        missingId = R.id.guide_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.guide_title) != null) {
                            return ViewLoadingBinding(view as RelativeLayout, title, animation, message)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        // Launched from the button; the callback ignores the result and closes the guide whatever
        // the settings screen returns.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }
        setToolbarTitle(getString(R.string.App_AutoStart_Huawei_Permission))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        val appName = getString(R.string.App_Name)
        val hintText = getString(R.string.App_AutoStart_Huawei_GuideContent2, appName) +
                " " + getString(R.string.App_AutoStart_Huawei_GuideContent3)
        val hint = SpannableString(hintText)
        // Only the first occurrence of the app name is coloured; for example, a four-letter name
        // found at index 12 gets the span over 12 to 16, end exclusive. If the formatted text
        // lacks the name, the hint is shown uncoloured.
        val index = hintText.indexOf(appName)
        if (index != -1) {
            val endIndex = index + getString(R.string.App_Name).length
            val color =
                ContextCompat.getColor(this, R.color.locnewskit_autostartguide_message_color)
            hint.setSpan(ForegroundColorSpan(color), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (binding as ViewLoadingBinding).message.text = hint
    }

    override fun afterViewBound() {
        Analytics.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE,
        )
        (binding as ViewLoadingBinding).title.setOnClickListener {
            try {
                // Points system settings at this package's details page; a failure to start it is
                // only printed and the guide stays open.
                val appIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${packageName}")
                )
                permissionLauncher.launch(appIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The animation is cancelled and its listeners removed before super.onDestroy, so no animator
     * callback reaches the destroyed activity.
     */
    override fun onDestroy() {
        (binding as ViewLoadingBinding).animation.cancelAnimation()
        (binding as ViewLoadingBinding).animation.removeAllAnimatorListeners()
        super.onDestroy()
    }
}
