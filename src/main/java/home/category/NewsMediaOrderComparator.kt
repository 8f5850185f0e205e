/*
 * Orders NewsMedia values by orderNum, highest first; arguments of any other type fail the cast.
 */
package home.category

import com.telrenia.android.localnews.model.NewsMedia

class NewsMediaOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as NewsMedia).orderNum, (o1 as NewsMedia).orderNum)
}
