/*
 * Orders CategoryMediaItem values by orderNum, highest first; any other argument type fails the
 * cast.
 */
package home.category

import com.telrenia.android.localnews.model.CategoryMediaItem

class CategoryMediaItemOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as CategoryMediaItem).orderNum, (o1 as CategoryMediaItem).orderNum)
}
