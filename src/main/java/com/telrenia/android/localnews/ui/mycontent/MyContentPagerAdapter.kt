/*
 * Gives a ViewPager2 exactly two fragment pages; FragmentStateAdapter creates them when needed and
 * ties their saved state to the given fragment manager and lifecycle.
 */
package com.telrenia.android.localnews.ui.mycontent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.news.MyCommentFragment
import app.news.MyContentCommentFragment

class MyContentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the first tab, and every other position maps to the second fragment.
        return if (position == 0) {
            MyCommentFragment()
        } else {
            MyContentCommentFragment()
        }
    }
}
