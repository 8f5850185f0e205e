/*
 * Guides the user to turn on location permission by sending them to this app's system details
 * page. createBinding keeps the root, the settings button and the Lottie view in a LottieBinding.
 * init sets the title, hides the right menu, points the animation at its images asset folder and
 * logs the show event with the from extra. The button opens settings and finishes at once, and
 * onDestroy stops the animation before the base teardown.
 */
package com.telrenia.android.localnews.ui.settings.guide.location

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import ui.binding.LottieBinding
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.R
import app.news.util.Analytics

class LocationPermissionGuideActivity : NewsBaseActivity<ViewBinding>() {

    companion object {

        const val defaultCode = Activity.RESULT_CANCELED
    }

    var from = ""

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_location_permission_guide, parent, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.btn_setting
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.btn_setting)
        if (label != null) {
            missingId = R.id.lottie_view
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (animation != null) {
                missingId = R.id.guide_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.guide_title) != null) {
                    return LottieBinding(view as RelativeLayout, label, animation)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_PermissionManagement_Location))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        (binding as LottieBinding).animation.setImageAssetsFolder("images")
        // Reads the from extra, not intent_from as the auto-start guides do; a missing intent or
        // extra gives an empty string.
        from = intent?.getStringExtra("from").orEmpty()
        Analytics.logEvent("Local_PositionChange_Guid_Show", "From", from)
    }

    override fun onDestroy() {
        (binding as LottieBinding).animation.cancelAnimation()
        (binding as LottieBinding).animation.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun afterViewBound() {
        (binding as LottieBinding).label.setOnClickListener {
            // The package URI built from parts selects this app's details page; the guide finishes
            // right after starting it, so it is not shown again when the user returns.
            val permissionLocation = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            permissionLocation.data = uri
            startActivity(permissionLocation)
            finish()
        }
    }
}
