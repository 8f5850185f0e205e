/*
 * Reacts to a category being checked or unchecked on the preference settings screen by editing the
 * activity's categoryMap, which maps top categories to category lists, and then handing that map
 * to the list adapter. It first edits the selected top category's list, then the first entry whose
 * key shares the category's top id, and creates a new entry when no key does.
 */
package app.location

import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity

class CategorySelectionHandler(private val activity: PreferenceSettingsActivity,
                             private val topCategories: List<NewsTopCategory>) :
  (NewsCategory, Boolean) -> Unit {

  override fun invoke(category: NewsCategory, booleanValue: Boolean) {
    category.toString()
    activity.hasChanged = true
    if (activity.categoryMap.containsKey(activity.selectedTopCategory)) {
      val allCategorys = activity.categoryMap[activity.selectedTopCategory]
      if (booleanValue) {
        allCategorys?.add(category)
      } else {
        allCategorys?.remove(category)
      }
    }
    var contains = false
    val iterator = activity.categoryMap.iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      // A checked category is removed here and the entry is dropped once its list empties; an
      // unchecked one is added back.
      if (next.key.categoryTopId == category.categoryTopId) {
        contains = true
        if (booleanValue) {
          next.value.remove(category)
          if (next.value.isEmpty()) {
            iterator.remove()
          }
        } else {
          next.value.add(category)
        }
        break
      }
    }

    // An unchecked category takes the last matching top category from topCategories, and a null
    // match adds nothing.
    if (!contains) {
      var newsTopCategory: NewsTopCategory? = null
      if (!booleanValue) {
        topCategories.forEach {
          if (category.categoryTopId == it.categoryTopId) {
            newsTopCategory = it
          }
        }
      } else {
        newsTopCategory = activity.selectedTopCategory
      }
      val arrayListOf = arrayListOf(category)
      if (newsTopCategory != null) activity.categoryMap[newsTopCategory!!] = arrayListOf
    }
    activity.listAdapter?.updateSections(activity.categoryMap)
  }
}
