/*
 * Guides the user to allow auto-start by opening a settings screen for high-power applications,
 * targeted by explicit component. createBinding keeps the root, the settings button and the first
 * guide text in a PairTextBinding. init registers the result launcher, reads from and brand, and
 * fills the step text. afterViewBound logs the show event and wires the button.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import ui.binding.PairTextBinding
import com.telrenia.android.localnews.R
import app.news.util.Analytics

class OppoAutoStartGuideActivity : NewsBaseActivity<ViewBinding>() {

    companion object {

        /**
         * RESULT_CANCELED; the guide closes only when the settings screen returns this code and
         * stays open for any other result.
         */
        const val defaultCode = Activity.RESULT_CANCELED
    }

    var from = ""
    var brand = ""

    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_oppo_auto_start_guide, parent, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.btn_setting
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.btn_setting)
        if (title != null) {
            missingId = R.id.tv_guide_1
            val value = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide_1)
            if (value != null) {
                // The btn_setting view and tv_guide_1 become text1 and text2 of the binding; text1
                // is the one made tappable.
                return PairTextBinding(view as LinearLayout, title, value)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == defaultCode) {
                finish()
            }
        }
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        setToolbarTitle(getString(R.string.App_AutoStart_Oppo_Permission))
        (binding as PairTextBinding).text2.text = "1、" + getString(R.string.App_AutoStart_Step1)
    }

    override fun afterViewBound() {
        Analytics.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE,
        )
        (binding as PairTextBinding).text1.setOnClickListener {
            // Targets the settings component directly; if that activity is not present on the
            // device, launch throws, the exception is only printed and the guide stays open.
            val intent = Intent()
            intent.action = "android.intent.action.MAIN"
            val componentName = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings\$HighPowerApplicationsActivity"
            )
            intent.component = componentName
            try {
                permissionLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
