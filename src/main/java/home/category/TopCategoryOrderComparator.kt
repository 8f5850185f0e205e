/*
 * Orders NewsTopCategory values by orderNum, highest first; arguments of any other type fail the
 * cast.
 */
package home.category

import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class TopCategoryOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as NewsTopCategory).orderNum, (o1 as NewsTopCategory).orderNum)
}
