/*
 * Sorts categories by orderNum in descending order because the arguments are swapped; equal
 * orderNum values compare as equal.
 */
package app.newsfeed2

import com.telrenia.android.localnews.network.rsp.NewsCategory

class CategoryOrderComparator : Comparator<NewsCategory> {
    override fun compare(o1: NewsCategory, o2: NewsCategory): Int {
        return compareValues(o2.orderNum, o1.orderNum)
    }
}
