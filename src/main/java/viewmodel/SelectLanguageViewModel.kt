package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.locale.LocaleHelper

/**
 * The language picked on SelectLanguageActivity. After each pick languageLiveData gets the
 * language read back from the store, so the screen shows what was actually saved.
 */
class SelectLanguageViewModel : ViewModel() {

    val languageLiveData = MutableLiveData<String?>()

    fun selectLanguage(context: Context, language: String) {
        LocaleHelper.setLanguage(context, language)
        languageLiveData.value = LocaleHelper.getLanguage()
    }
}
