package observer

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import databinding.SelectLanguageBinding

/**
 * Checks the button of the stored language on SelectLanguageActivity ("es" Spanish, anything else
 * English), so a pick that was not saved springs back. kind is the case number the screen passes
 * (3); the language case is the only one.
 */
class LanguageObserver(private val activity: SelectLanguageActivity, kind: Int) : Observer<String?> {

    override fun onChanged(value: String?) {
        val binding = activity.binding as SelectLanguageBinding
        // Through the group, which does nothing when that button is already checked
        binding.languageGroup.check(if (value == "es") binding.spanishButton.id else binding.englishButton.id)
    }
}
