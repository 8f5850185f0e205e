/*
 * Supplies the home pager's pages: fixed tabs at positions 0 to 2, then one list page per news
 * category read from the owning HomeFragment. The count and the category lookup both read the
 * fragment's categories and fixedTabCount on every call, so the pages follow whatever those hold
 * when the pager asks.
 */
package ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telrenia.android.localnews.network.rsp.NewsCategory
import follow.FollowFragment
import app.news.home.HeadlinesFragment
import app.news.home.LocalFragment
import app.news.home.PreferenceFragment

class NewsPagerAdapter(val fragment: HomeFragment, fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        // Four categories with fixedTabCount 3 give 7 pages.
        return fragment.categories.size + fragment.fixedTabCount
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                LocalFragment()
            }
            1 -> {
                HeadlinesFragment()
            }
            2 -> {
                FollowFragment()
            }
            else -> {
                // tabs after the fixed ones show one category each
                val category: NewsCategory = fragment.categories[position - fragment.fixedTabCount]
                category.name
                // Position 5 with fixedTabCount 3 gets categories[2], set on the new page before
                // it is returned.
                val newsListFragment = PreferenceFragment()
                newsListFragment.category = category
                newsListFragment
            }
        }
    }
}
