package com.telrenia.android.localnews.ui.home.coupon

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import activitybase.BaseBindingActivity
import java.util.Objects
import databinding.ActivityCouponBinding

class CouponActivity : BaseBindingActivity<ActivityCouponBinding>() {

    companion object

    /**
     * Returning false means the page has no title bar.
     */
    override fun hasTitleBar():Boolean{
        return false
    }

    override fun init() {
    }

    override fun bindClickListeners() {
    }

    override fun createBinding(parent: ViewGroup): ActivityCouponBinding {
        val view = layoutInflater.inflate(2131558433, parent, false)
        // Throws NullPointerException with the message "rootView" if inflation yields nothing.
        Objects.requireNonNull(view, "rootView")
        return ActivityCouponBinding(view as ConstraintLayout)
    }
}
