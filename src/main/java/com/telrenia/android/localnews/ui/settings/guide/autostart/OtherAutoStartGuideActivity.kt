/*
 * Shows a floating auto-start hint that closes on any tap. The companion launcher passes from and
 * brand as extras. init reads them, logs the float-show event, fills the message with the app name
 * and makes the button finish. afterViewBound makes a tap on the root go back, and back closes
 * without a transition animation.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import ui.binding.RelativeTextBinding
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import app.news.util.Analytics

class OtherAutoStartGuideActivity : NewsBaseActivity<ViewBinding>() {

    companion object OtherAutoStartLauncher {

        /**
         * The extra keys must match those read in init: intent_from and intent_brand.
         */
        fun launch(context: Context, from: String, brand: String) {
            val intent = Intent(context, OtherAutoStartGuideActivity::class.java)
            intent.putExtra("intent_from", from)
            intent.putExtra("intent_brand", brand)
            context.startActivity(intent)
        }
    }

    var from = ""
    var brand = ""

    override fun shouldShowBackButton(): Boolean =
        false

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_other_auto_start_guide, parent, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.btn_setting
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.btn_setting)
        if (title != null) {
            missingId = R.id.desc
            val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            if (subtitle != null) {
                missingId = R.id.lottie_view
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view) != null) {
                    // The Lottie view is checked for presence but not stored in the binding.
                    return RelativeTextBinding(view as RelativeLayout, title, subtitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        Analytics.logEvent(
            "AutoStart_Permission_Guide_Float_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE,
        )
        val appName = getString(R.string.App_Name)
        (binding as RelativeTextBinding).title.text = getString(R.string.App_AutoStart_Other_Content, appName)
        (binding as RelativeTextBinding).text.setOnClickListener {
            // The button closes the hint directly, without the no-animation override that
            // onBackPressed applies.
            finish()
        }
    }

    /**
     * Finishes with no animation in either direction; reached both from the back key and from a
     * tap anywhere on the root.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun afterViewBound() {
        (binding as RelativeTextBinding).root.setOnClickListener {
            onBackPressed()
        }
    }
}
