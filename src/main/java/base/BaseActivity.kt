package base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import barbinding.BottomBarBinding
import ui.base.ToolbarBaseActivity

/**
 * The base the settings screens CountrySelectActivity and SelectLanguageActivity were written
 * against: ToolbarBaseActivity (toolbar, binding, init) under the member names those screens use.
 * They come from two versions of one base, so each step has two names and a screen overrides one:
 * createViewBinding or createViewHolder makes the binding, bindEvents or initListeners sets the
 * listeners after init.
 */
abstract class BaseActivity : ToolbarBaseActivity<ViewBinding>() {

    // These screens always get the toolbar, whose root is the parent
    override fun createBinding(parentView: ViewGroup?): ViewBinding = createViewBinding(parentView!!)

    open fun createViewBinding(parent: ViewGroup): ViewBinding = createViewHolder(parent)

    open fun createViewHolder(parent: ViewGroup): ViewBinding =
        throw IllegalStateException("override createViewBinding or createViewHolder")

    override fun afterViewBound() = bindEvents()

    open fun bindEvents() = initListeners()

    open fun initListeners() {
    }

    fun getToolbarBinding(): BottomBarBinding = mToolbarBinding

    // viewBinding's getter already takes the JVM name getViewBinding
    @Suppress("UNCHECKED_CAST")
    @JvmName("getTypedViewBinding")
    fun <V : ViewBinding> getViewBinding(): V = binding as V

    // A String title goes on the toolbar
    fun setTitle(title: String) = setToolbarTitle(title)
}
