/*
 * Shows the user's content in two swipeable tabs. createBinding inflates the layout and looks up
 * the app bar, pager and tab layout in that order, stopping at the first one that is absent. init
 * then sets the toolbar title, hides the right main menu button and removes the toolbar's
 * elevation. It also gives the pager a MyContentPagerAdapter and links the tabs to the pages
 * through TabLayoutMediator, with MyContentTabStrategy setting up each tab.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import ui.base.NewsBaseActivity
import callbacks.MyContentTabStrategy
import ui.binding.TabPagerBinding

class MyContentActivity : NewsBaseActivity<TabPagerBinding>() {
    companion object {}

    override fun createBinding(parent: ViewGroup?): TabPagerBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_content, parent, false)
        // missingId is moved ahead before each lookup, so the exception names the first required
        // view that could not be found.
        var missingId = R.id.app_bar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
            val layout = view as LinearLayout
            missingId = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
            if (pager != null) {
                missingId = R.id.tab_layout
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                if (tabLayout != null) {
                    return TabPagerBinding(layout, pager, tabLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Mycontent))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        mToolbarBinding.toolbar.elevation = 0f

        // The adapter has to be set before attach, because TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        binding.viewPager.adapter =
            MyContentPagerAdapter(supportFragmentManager, lifecycle)
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MyContentTabStrategy(this),
        ).attach()
    }

    override fun afterViewBound() {
        // NO-OP
    }
}
