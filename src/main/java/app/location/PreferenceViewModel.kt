/*
 * Holds the MMKVNewsRepository and LiveData for the category list and a loading flag;
 * RequestCategories fills the category list through postValue.
 */
package app.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.MMKVNewsRepository
import com.telrenia.android.localnews.network.rsp.NewsCategory

class PreferenceViewModel : ViewModel() {
  val repository = MMKVNewsRepository()
  val categories = MutableLiveData<List<NewsCategory>>()

  init {
    ArrayList<NewsCategory>()
  }

  val loadingState = MutableLiveData<Boolean>()
}
