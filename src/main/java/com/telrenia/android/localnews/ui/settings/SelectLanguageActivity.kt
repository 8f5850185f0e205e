/*
 * Shows a language picker with English and Spanish radio buttons. createViewHolder inflates the
 * layout and builds the binding, failing fast if a required view is missing. init sets the toolbar
 * and pre-checks the button for the current language. initListeners wires the radio group to
 * LanguageCheckedListener and observes the view model's language LiveData. Both init and
 * initListeners cast binding to SelectLanguageBinding, so they rely on it holding what
 * createViewHolder returned.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.R
import app.locale.LocaleHelper as LanguageHelper
import listener.LanguageCheckedListener
import base.BaseActivity
import observer.LanguageObserver
import databinding.SelectLanguageBinding
import viewmodel.SelectLanguageViewModel

class SelectLanguageActivity : BaseActivity() {

    /**
     * The viewModels delegate creates the view model lazily, scoped to this activity, so it
     * survives configuration changes.
     */
    val viewModel by viewModels<SelectLanguageViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Only "es" checks Spanish; any other value returned by getLanguage falls through to English.
     */
    override fun init() {
        val title = getString(R.string.App_Select_Language)
        setToolbarTitle(title)
        getToolbarBinding().actionRightMainMenu.isVisible = false

        //Check if language was english or spanish
        if(LanguageHelper.getLanguage() == "es"){
            (binding as SelectLanguageBinding).spanishButton.isChecked = true
            (binding as SelectLanguageBinding).englishButton.isChecked = false
        }else{
            (binding as SelectLanguageBinding).englishButton.isChecked = true
            (binding as SelectLanguageBinding).spanishButton.isChecked = false
        }
    }

    override fun createViewHolder(parent: ViewGroup): ViewBinding {
        // By name: this screen's literal (2131558442) is activity_media_detail in this version
        val view = layoutInflater.inflate(R.layout.activity_select_language, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.language_group
        // Each successful lookup moves id on to the next required view, so on failure id names the
        // first missing one. If rb_english is absent, id is rb_english when the throw runs.
        val languageGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.language_group)
        if (languageGroup != null) {
            id = R.id.rb_english
            val englishButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_english)
            if (englishButton != null) {
                id = R.id.rb_spanish
                val spanishButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.rb_spanish)
                if (spanishButton != null) {
                    // The root is cast to ConstraintLayout, so a different root type throws
                    // ClassCastException here.
                    return SelectLanguageBinding(view as ConstraintLayout, languageGroup, englishButton, spanishButton)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListeners() {
        (binding as SelectLanguageBinding).languageGroup.setOnCheckedChangeListener(LanguageCheckedListener(this))

        // observe ties delivery to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        viewModel.languageLiveData.observe(this, LanguageObserver(this, 3))
    }


}
