/*
 * Loads news categories on the IO dispatcher into the view model. It asks the repository with true
 * first, and with false only when that list is empty.
 */
package app.location

import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCategories(private val viewModel: PreferenceViewModel) {

  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      var list: List<NewsCategory> = viewModel.repository.getNewsMediaCategoryList(true)
      if (list.isNotEmpty()) {
        viewModel.categories.postValue(list)
      } else {
        list = viewModel.repository.getNewsMediaCategoryList(false)
        viewModel.categories.postValue(list)
      }
    }
  }
}
