/*
 * Provides the search pager's two pages: position 1 gets SearchMediasFragment and every other
 * position gets SearchFragment, matching the tab titles in SearchActivity.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.SearchFragment
import app.search.SearchMediasFragment

class SearchPagerAdapter(
    activity: SearchActivity
): FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> SearchMediasFragment()
        else -> SearchFragment()
    }
}
