package listener

import android.widget.RadioGroup
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import databinding.SelectLanguageBinding

/**
 * The language radio group of SelectLanguageActivity: the Spanish button picks "es", the English
 * one "en".
 */
class LanguageCheckedListener(private val activity: SelectLanguageActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val spanishId = (activity.binding as SelectLanguageBinding).spanishButton.id
        activity.viewModel.selectLanguage(activity, if (checkedId == spanishId) "es" else "en")
    }
}
