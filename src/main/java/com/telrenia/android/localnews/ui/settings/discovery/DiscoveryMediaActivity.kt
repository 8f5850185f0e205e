/*
 * Hosts the discovery fragment in a full-screen activity that opens with an appear animation and
 * closes with a zoom-out. The companion launcher starts it. init places a single DiscoveryFragment
 * into the fl_content container. createBinding checks that four required children exist before
 * wrapping the root and close card in a CardViewBinding. Tapping the close card goes back through
 * onBackPressed, which ends in the overridden finish and its exit animation.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import ui.binding.CardViewBinding
import com.telrenia.android.localnews.R
import home.category.DiscoveryFragment
import app.news.util.setThrottledClickListener

class DiscoveryMediaActivity : NewsBaseActivity<ViewBinding>() {

    companion object DiscoveryMediaLauncher {

        fun launch(context: Activity?) {
            // A null activity makes the launch a no-op, and the transition override follows
            // startActivity so it applies to this launch.
            context?.run {
                val intent = Intent(context, DiscoveryMediaActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.appear, R.anim.hold)
            }
        }
    }

    override fun shouldShowBackButton(): Boolean =
        false

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit plays no animation for the screen being revealed and
        // a zoom-out for this one.
        overridePendingTransition(0, R.anim.zoom_out)
    }

    override fun init() {
        try {
            // The fragment is tagged with this class's name, so one kept by the fragment manager,
            // for example after recreation, is found and reused instead of a second
            // DiscoveryFragment being added.
            val fragment = supportFragmentManager.findFragmentByTag(this::class.java.toString())
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content, fragment)
                    .commitAllowingStateLoss()
            } else {
                val discoveryFragment = DiscoveryFragment()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_content, discoveryFragment, this::class.java.toString())
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Commits allow state loss, and any exception from the transaction is only printed,
            // leaving the container empty.
            e.printStackTrace()
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_discovery_media, parent, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.action_close
        val actionClose = ViewBindings.findChildViewById<CardView>(view, R.id.action_close)
        if (actionClose != null) {
            missingId = R.id.fl_content
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fl_content) != null) {
                missingId = R.id.fl_title
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.fl_title) != null) {
                    missingId = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                        // Only the root and the close card are kept; fl_content, fl_title and
                        // title are checked for presence but not stored.
                        return CardViewBinding(view as ConstraintLayout, actionClose)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun afterViewBound() {
        val binding = binding as CardViewBinding
        binding.cardView.setThrottledClickListener {
            onBackPressed()
        }
    }
}
