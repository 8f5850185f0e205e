/*
 * Hosts the activity_coupon layout in a toolbar activity with no back button and no setup of its
 * own; its binding wraps only the root view.
 */
package com.telrenia.android.localnews.ui.home.coupon

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.R
import ui.base.ToolbarBaseActivity
import java.util.Objects
import databinding.ActivityCouponBinding

class CouponActivity : ToolbarBaseActivity<ActivityCouponBinding>() {

    companion object {}

    override fun shouldShowBackButton():Boolean{
        return false
    }

    override fun init() {
    }

    override fun afterViewBound() {
    }

    override fun createBinding(parent: ViewGroup?): ActivityCouponBinding {
        val view = layoutInflater.inflate(R.layout.activity_coupon, parent, false)
        // requireNonNull throws a NullPointerException with the message rootView if inflation
        // yields null.
        Objects.requireNonNull(view, "rootView")
        return ActivityCouponBinding(view as ConstraintLayout)
    }
}
