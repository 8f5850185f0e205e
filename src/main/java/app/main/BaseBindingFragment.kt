/*
 * Base fragment that builds its view from a ViewBinding. onCreateView asks the subclass for the
 * binding and returns its root, and onViewCreated then calls setupViews followed by observeData.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    // A field, so the Java observers of the fragments read it as they do.
    @JvmField
    var binding: T? = null

    fun getBinding(): T? = binding

    abstract fun createBinding(): T

    abstract fun setupViews()

    abstract fun observeData()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before the view is destroyed, so binding is null outside the view's lifetime and
        // readers must check it for null.
        binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }
}
