/*
 * Sets the window background and status bar colour, then builds the content view. If
 * shouldShowBackButton() is true, it inflates the bottom_bar layout, binds its views by hand and
 * appends the subclass binding below them. Otherwise the subclass binding becomes the content view
 * directly. The order is fixed: onPreCreate, window setup, super.onCreate, createBinding, init,
 * then afterViewBound. mToolbarBinding is assigned only on the toolbar path, so the title and menu
 * helpers work only in activities that show the back button.
 */
package ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import barbinding.BottomBarBinding
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity

abstract class ToolbarBaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate before init() runs; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: T
    val viewBinding: T get() = binding
    lateinit var mToolbarBinding: BottomBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the window background is set and before super.onCreate, so subclasses can
        // act before the activity is created.
        onPreCreate()
        window.setBackgroundDrawableResource(R.color.color_window_bg)
        super.onCreate(savedInstanceState)
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.color_window_bg))
        if (shouldShowBackButton()) {
            // Inflates the toolbar layout and binds its views, reporting the first missing one
            val view = layoutInflater.inflate(R.layout.bottom_bar, null, false)
            // missingId is advanced just before each lookup, so on failure it names the first view
            // not found. Example: action_back found but left_icon missing, and the exception
            // reports left_icon.
            var missingId = R.id.action_back
            val actionBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_back)
            if (actionBack != null) {
                missingId = R.id.left_icon
                val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.left_icon)
                if (leftIcon != null) {
                    missingId = R.id.action_right_main_menu
                    val actionRightMainMenu =
                        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_right_main_menu)
                    if (actionRightMainMenu != null) {
                        missingId = R.id.action_right_text
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.action_right_text) != null) {
                            missingId = R.id.action_right_vice_menu
                            val rightIcon =
                                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_right_vice_menu)
                            if (rightIcon != null) {
                                missingId = R.id.action_right_vice_menu2
                                val rightExtraIcon =
                                    ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_right_vice_menu2)
                                if (rightExtraIcon != null) {
                                    missingId = R.id.barrier_end
                                    if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_end) != null) {
                                        missingId = R.id.bg_title
                                        val bgTitle = ViewBindings.findChildViewById<TextView>(view, R.id.bg_title)
                                        if (bgTitle != null) {
                                            missingId = R.id.title
                                            val titleView =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                            if (titleView != null) {
                                                missingId = R.id.title_bar
                                                val toolbarLayout =
                                                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_bar)
                                                if (toolbarLayout != null) {
                                                    // The cast requires bottom_bar's root to be a
                                                    // LinearLayout; any other root type throws
                                                    // ClassCastException here.
                                                    mToolbarBinding = BottomBarBinding(
                                                        view as LinearLayout, actionBack, leftIcon,
                                                        actionRightMainMenu, rightIcon, rightExtraIcon,
                                                        bgTitle, titleView, toolbarLayout
                                                    )
                                                    setContentView(mToolbarBinding.rootLayout)
                                                    // The toolbar root is passed as parent, and the
                                                    // subclass view is then added after the toolbar
                                                    // views, so it sits below them in the LinearLayout.
                                                    binding = createBinding(mToolbarBinding.rootLayout)
                                                    mToolbarBinding.rootLayout.addView(binding.root)
                                                    // The back arrow is wired here, so subclasses get
                                                    // back navigation without extra code.
                                                    mToolbarBinding.actionBack.setOnClickListener { onBackPressed() }
                                                    init()
                                                    afterViewBound()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; the exception carries the resource name
            // of that ID.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // Without a toolbar, createBinding receives null and the binding root becomes the
            // whole content view.
            binding = createBinding(null)
            setContentView(binding.root)
            init()
            afterViewBound()
        }
    }

    override fun onResume() {
        super.onResume()
        resources.configuration.orientation
        resources.configuration.uiMode
    }

    open fun shouldShowBackButton(): Boolean {

        // By default, only MainActivity goes without the toolbar and back button.
        return this !is MainActivity
    }

    open fun onPreCreate() {
    }

    /**
     * Clearing the translucent flag and adding the system-bar-background flag lets the window draw
     * the status bar, so statusBarColor takes effect.
     */
    fun applyStatusBarColor(activity: FragmentActivity, @ColorInt color: Int) {
        activity.window.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    /**
     * The listener is installed even when onClick is null, in which case taps do nothing. Requires
     * the toolbar path.
     */
    fun showRightMenu(@DrawableRes iconRes: Int, onClick: ((View) -> Unit)?) {
        mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightMainMenu.setImageResource(iconRes)
        mToolbarBinding.actionRightMainMenu.setOnClickListener {
            onClick?.invoke(it)
        }
    }

    /**
     * The title and bgTitle are mutually exclusive: showing one hides the other, as showBgTitle
     * does in reverse.
     */
    fun setToolbarTitle(title: String) {
        mToolbarBinding.title.text = title
        mToolbarBinding.title.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.visibility = View.GONE
    }

    fun showBgTitle(title: String, onClick: ((View) -> Unit)?) {
        mToolbarBinding.title.visibility = View.GONE
        mToolbarBinding.bgTitle.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.text = title
        mToolbarBinding.bgTitle.setOnClickListener {
            onClick?.invoke(it)
        }
    }

    /**
     * parentView is non-null only on the toolbar path, where it is the toolbar's root layout.
     */
    abstract fun createBinding(parentView: ViewGroup?): T

    abstract fun init()

    abstract fun afterViewBound()

    companion object {

        const val FLAG_NONE = 0
    }
}
