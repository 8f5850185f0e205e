/*
 * Shows a star-rating prompt, records the user's answer and remembers across launches when the
 * prompt was dismissed. showDialog decides whether to show it at all from the stored flags and
 * timestamps. observeData wires the buttons, stars, review field and scroll view once the binding
 * exists. A star tap switches the layout into a store-rating panel (five stars) or a
 * written-feedback panel (fewer stars). Every exit path ends in dismiss, and onDismiss then writes
 * the reminder state: the dismiss time if remindLater is still true, or a cleared time plus the
 * supplement flag once the user skipped or went to the store.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.analytics2.AnalyticsManager
import app.kotlin.internal.AppUtils
import app.main.BaseDialogFragment
import app.news.util.Analytics
import app.news.util.LayoutListener
import app.news.util.RateHelper
import app.news.util.StoreHelper
import app.news.util.setThrottledClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.event.ReviewRateEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import ui.binding.RateDialogBinding

/**
 * Content comes from RateDialogBinding, built by createBinding; the fields below are state shared
 * between the click handlers and onDismiss.
 */
class ScoreDialog : BaseDialogFragment<RateDialogBinding>() {

    /**
     * Values stored in mode; MODE_FIVE_STAR is public, while MODE_FEEDBACK is visible only inside
     * this class.
     */
    companion object {
        const val MODE_FIVE_STAR = 0
        private const val MODE_FEEDBACK = 1
    }

    /**
     * Used both as the rating passed by the fifth star and as the value that selects the five-star
     * panel in applyRating.
     */
    private val maxRating = 5

    /**
     * Set by the first star tap; once true, applyRating ignores every later tap, so the panel is
     * chosen once per dialog.
     */
    private var rated = false

    /**
     * -1 until a star is tapped, which makes the close button log its generic event; applyRating
     * then sets one of the two companion values.
     */
    private var mode = -1

    /**
     * Stays true for a plain close, so onDismiss stores a dismiss time; skip and store-rating set
     * it to false before dismissing.
     */
    var remindLater = true

    /**
     * Exposed as a plain JVM field; tracks the last keyboard state reported by the layout listener
     * in setupViews.
     */
    @JvmField var keyboardVisible = false

    /**
     * Inflates with a null parent and looks up each required view; views whose results are
     * discarded must still exist or binding fails.
     */
    override fun createBinding(): RateDialogBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.rate_dialog, null, false)
        // id always holds the view being looked up, so after a failed lookup it names the missing
        // view in the exception below.
        var id = R.id.action_close
        // run is inline, so the return inside it leaves createBinding with the binding, while
        // return@run only leaves the block and falls through to the throw.
        run {
            val actionClose = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.action_rate_gp
            val actionRateGp = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.action_skip
            val actionSkip = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.action_submit
            val actionSubmit = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.desc
            val desc = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.desc_1
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.desc_2
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.desc_3
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.iv_rate1
            val ivRate1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_rate2
            val ivRate2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_rate3
            val ivRate3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_rate4
            val ivRate4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.iv_rate5
            val ivRate5 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.layout_stars
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rate_card
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.rate_content
            val rateContent = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.review_content
            val reviewContent = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = R.id.tip_card
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.tip
            val tip = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.update_card
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            // The root view is cast to FrameLayout, so the layout's root must be a FrameLayout or
            // this cast throws.
            return RateDialogBinding(
                view as FrameLayout,
                actionClose,
                actionRateGp,
                actionSkip,
                actionSubmit,
                desc,
                ivRate1,
                ivRate2,
                ivRate3,
                ivRate4,
                ivRate5,
                rateContent,
                reviewContent,
                scrollView,
                tip,
                title,
            )
        }
        // Reached only when a lookup returned null; id is the ID of that missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Listens on the activity's content view, so keyboard changes are seen only while an activity
     * is attached.
     */
    override fun setupViews() {
        activity?.let {
            // When the keyboard opens, scroll the dialog content into view
            LayoutListener(it.findViewById(android.R.id.content)).callback = { _, visible ->
                if (visible) {
                    // Posts only when the keyboard goes from hidden to shown; keyboardVisible is
                    // updated after the check, so repeated "visible" callbacks post nothing more.
                    if (!keyboardVisible) {
                        binding?.let { v ->
                            v.scrollView.post(TaskRunnable(this, v, 0))
                        }
                    }
                }
                keyboardVisible = visible
            }
        }
    }

    /**
     * Returns early and wires nothing if the binding is not yet created.
     */
    override fun observeData() {
        val rateBinding = binding ?: return
        rateBinding.scrollView.setOnTouchListener(TouchRefreshListener(this, rateBinding))
        // The close event name depends on mode: five-star, feedback, or the generic one when no
        // star was tapped (mode -1). remindLater is left as it is, so onDismiss records a dismiss
        // time.
        rateBinding.actionClose.setThrottledClickListener {
            if (mode == MODE_FIVE_STAR) {
                if (!TextUtils.isEmpty("ScoreDialog_FiveStar_Close_Click")) {
                    AnalyticsManager.instance.submitRawEvent("ScoreDialog_FiveStar_Close_Click", null)
                    val application = NewsApplication.Companion
                    application.instance
                    if (!TextUtils.isEmpty("ScoreDialog_FiveStar_Close_Click")) {
                        android.support.v4.media.a_2.c(application, "ScoreDialog_FiveStar_Close_Click", null)
                    }
                }
            } else if (mode == MODE_FEEDBACK) {
                if (!TextUtils.isEmpty("ScoreDialog_FeedBack_Close_Click")) {
                    AnalyticsManager.instance.submitRawEvent("ScoreDialog_FeedBack_Close_Click", null)
                    val application = NewsApplication.Companion
                    application.instance
                    if (!TextUtils.isEmpty("ScoreDialog_FeedBack_Close_Click")) {
                        android.support.v4.media.a_2.c(application, "ScoreDialog_FeedBack_Close_Click", null)
                    }
                }
            } else {
                if (!TextUtils.isEmpty("ScoreDialog_Close_Click")) {
                    AnalyticsManager.instance.submitRawEvent("ScoreDialog_Close_Click", null)
                    val application = NewsApplication.Companion
                    application.instance
                    if (!TextUtils.isEmpty("ScoreDialog_Close_Click")) {
                        android.support.v4.media.a_2.c(application, "ScoreDialog_Close_Click", null)
                    }
                }
            }
            submitFeedback(this@ScoreDialog)
        }
        // remindLater must be cleared before submitFeedback, because the dismiss it triggers runs
        // onDismiss, which reads the flag.
        rateBinding.actionSkip.setThrottledClickListener {
            if (!TextUtils.isEmpty("ScoreDialog_FiveStar_Skip_Click")) {
                AnalyticsManager.instance.submitRawEvent("ScoreDialog_FiveStar_Skip_Click", null)
                val application = NewsApplication.Companion
                application.instance
                if (!TextUtils.isEmpty("ScoreDialog_FiveStar_Skip_Click")) {
                    android.support.v4.media.a_2.c(application, "ScoreDialog_FiveStar_Skip_Click", null)
                }
            }
            remindLater = false
            submitFeedback(this@ScoreDialog)
        }
        // Opens the store page for this app's own package name, then marks the prompt as answered
        // so onDismiss clears the reminder time.
        rateBinding.actionRateGp.setThrottledClickListener {
            if (!TextUtils.isEmpty("ScoreDialog_FiveStar_RateinGP_Click")) {
                AnalyticsManager.instance.submitRawEvent("ScoreDialog_FiveStar_RateinGP_Click", null)
                val application = NewsApplication.Companion
                application.instance
                if (!TextUtils.isEmpty("ScoreDialog_FiveStar_RateinGP_Click")) {
                    android.support.v4.media.a_2.c(application, "ScoreDialog_FiveStar_RateinGP_Click", null)
                }
            }
            activity?.let {
                StoreHelper.openAppStore(it, it.packageName)
            }
            remindLater = false
            submitFeedback(this@ScoreDialog)
        }
        // Does nothing if the fragment is no longer attached to an activity.
        rateBinding.actionSubmit.setThrottledClickListener {
            activity?.let {
                if (!TextUtils.isEmpty("ScoreDialog_FeedBack_Submit_Click")) {
                    AnalyticsManager.instance.submitRawEvent("ScoreDialog_FeedBack_Submit_Click", null)
                    val application = NewsApplication.Companion
                    application.instance
                    if (!TextUtils.isEmpty("ScoreDialog_FeedBack_Submit_Click")) {
                        android.support.v4.media.a_2.c(application, "ScoreDialog_FeedBack_Submit_Click", null)
                    }
                }
                // The keyboard is hidden before the review is posted because hideKeyboard needs
                // the edit field's window token. RateSubmitJob closes the dialog once it is stored.
                it.lifecycleScope.launch {
                    hideKeyboard(rateBinding)
                    RateSubmitJob(this@ScoreDialog, rateBinding).run()
                }
            }
        }
        // Submit starts disabled and is only enabled by the watcher below once the review has
        // visible text.
        rateBinding.actionSubmit.isEnabled = false
        rateBinding.reviewContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty: "   " trims to "" and keeps submit
                // disabled, while " ok " enables it.
                rateBinding.actionSubmit.isEnabled = !TextUtils.isEmpty(rateBinding.reviewContent.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Registered on the scroll view's tree observer, so it receives scroll changes for the
        // whole tree.
        rateBinding.scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollBottomListener(rateBinding))
        // Tapping the field while the keyboard is already open posts the same runnable that
        // setupViews posts when the keyboard first opens.
        rateBinding.reviewContent.setThrottledClickListener {
            if (keyboardVisible) {
                binding?.let { v ->
                    v.scrollView.post(TaskRunnable(this, v, 0))
                }
            }
        }
        // Stars 1 to 4 pass their own number; star 5 passes maxRating, so only it reaches the
        // five-star branch of applyRating.
        rateBinding.ivRate1.setThrottledClickListener { applyRating(this, 1) }
        rateBinding.ivRate2.setThrottledClickListener { applyRating(this, 2) }
        rateBinding.ivRate3.setThrottledClickListener { applyRating(this, 3) }
        rateBinding.ivRate4.setThrottledClickListener { applyRating(this, 4) }
        rateBinding.ivRate5.setThrottledClickListener { applyRating(this, maxRating) }
    }

    /**
     * Keeps the base dialog and only installs a shared key listener on it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this.setOnKeyListener(BackKeyDismissListener.INSTANCE)
        }
    }

    /**
     * Runs after every dismissal, and the value of remindLater at that moment decides which keys
     * are written; storage errors are printed and ignored.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (remindLater) {
            // A read failure is treated as 0, meaning no dismiss time has been stored yet.
            val suTime = try {
                MMKV.defaultMMKV()!!.decodeLong("grade_review_dismiss_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            // Only the first remind-later dismissal stores a time; later ones keep the older
            // timestamp, so the three-day count in showDialog starts from the first one.
            if (suTime == 0L) {
                val currentTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV()!!.encode(
                        "grade_review_dismiss_time",
                        currentTime,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The user has answered, so the dismiss time is reset to 0 and the supplement flag is
            // set.
            try {
                MMKV.defaultMMKV()!!.encode(
                    "grade_review_dismiss_time",
                    0L,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                MMKV.defaultMMKV()!!.encode(
                    "grade_review_supplement",
                    true,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the dialog only if grade_view is not yet set, and sets grade_view before showing, so
     * each later call takes the else branch.
     */
    override fun showDialog(manager: FragmentManager) {
        if (!AppUtils.getBooleanValue("grade_view")) {
            val reviewRateTime = AppUtils.getLong("grade_review_dismiss_time", 0L)
            val currentTime = System.currentTimeMillis()
            // With no stored time and no supplement flag, now is stored; the local reviewRateTime
            // stays 0, so the supplement check below is skipped on this call.
            if (reviewRateTime == 0L && !AppUtils.getBooleanValue("grade_review_supplement")) {
                AppUtils.putLong("grade_review_dismiss_time", currentTime)
            }
            // Whole days since the stored time: a time stored 4.5 days ago gives 388,800,000 ms /
            // 86,400,000 = 4 after integer division.
            val dayDiff = (currentTime - reviewRateTime) / (24 * 60 * 60 * 1000)
            // Needs a real stored time; with 0 the difference would be the full epoch time.
            // Example: 4 days ≥ 3 sets the supplement flag.
            if (reviewRateTime != 0L && dayDiff >= 3L) {
                AppUtils.putBoolean("grade_review_supplement", true)
            }
            AppUtils.putBoolean("grade_view", true)
            if (!TextUtils.isEmpty("ScoreDialog_Show")) {
                AnalyticsManager.instance.submitRawEvent("ScoreDialog_Show", null)
                val application = NewsApplication.Companion
                application.instance
                if (!TextUtils.isEmpty("ScoreDialog_Show")) {
                    android.support.v4.media.a_2.c(application, "ScoreDialog_Show", null)
                }
            }
            super.showDialog(manager)
        } else {
            // When the dialog is not shown, RateHelper's pending entry and shown flag are cleared
            // before its reset.
            RateHelper.pending = null
            RateHelper.shown = false
            RateHelper.reset()
        }
    }

    /**
     * Uses the review field's window token, so it should run while that field is still attached;
     * any failure is printed and ignored.
     */
    fun hideKeyboard(rateBinding: RateDialogBinding) {
        try {
            val systemService = rateBinding.reviewContent.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            systemService.hideSoftInputFromWindow(rateBinding.reviewContent.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the rating and sends both events before the binding check, so a tap while the binding
     * is null still counts as the single allowed rating.
     */
    private fun applyRating(fragment: ScoreDialog, num: Int) {
        if (fragment.rated) {
            return
        }
        fragment.rated = true
        Analytics.logEvent("ScoreDialog_Star_Click")
        ReviewRateEvent.onReviewRateEvent(num)
        val binding = fragment.binding ?: return
        // The first num stars get the selected icon and the rest the unselected one; for example,
        // 3 selects stars 1 to 3. Any value other than 1 to 4 selects all five.
        when (num) {
            1 -> {
                binding.ivRate1.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate2.setImageResource(R.drawable.ic_rate_unselect)
                binding.ivRate3.setImageResource(R.drawable.ic_rate_unselect)
                binding.ivRate4.setImageResource(R.drawable.ic_rate_unselect)
                binding.ivRate5.setImageResource(R.drawable.ic_rate_unselect)
            }
            2 -> {
                binding.ivRate1.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate2.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate3.setImageResource(R.drawable.ic_rate_unselect)
                binding.ivRate4.setImageResource(R.drawable.ic_rate_unselect)
                binding.ivRate5.setImageResource(R.drawable.ic_rate_unselect)
            }
            3 -> {
                binding.ivRate1.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate2.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate3.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate4.setImageResource(R.drawable.ic_rate_unselect)
                binding.ivRate5.setImageResource(R.drawable.ic_rate_unselect)
            }
            4 -> {
                binding.ivRate1.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate2.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate3.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate4.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate5.setImageResource(R.drawable.ic_rate_unselect)
            }
            else -> {
                binding.ivRate1.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate2.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate3.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate4.setImageResource(R.drawable.ic_rate_select)
                binding.ivRate5.setImageResource(R.drawable.ic_rate_select)
            }
        }
        // A rating of 5 shows the store-rating panel; anything lower hides it and shows the review
        // editor instead, with the title built from two strings.
        if (num == fragment.maxRating) {
            // The show event is sent only when mode actually changes to this panel.
            if (fragment.mode != MODE_FIVE_STAR) {
                Analytics.logEvent("ScoreDialog_FiveStar_Show")
            }
            fragment.mode = MODE_FIVE_STAR
            binding.title.text = fragment.getString(R.string.rate_title)
            binding.desc.isVisible = true
            binding.desc.text = fragment.getString(R.string.rate_desc)
            binding.tip.isGone = true
            binding.rateContent.isGone = true
            binding.actionRateGp.isVisible = true
            binding.actionSkip.isVisible = true
        } else {
            if (fragment.mode != MODE_FEEDBACK) {
                Analytics.logEvent("ScoreDialog_FeedBack_Show")
            }
            fragment.mode = MODE_FEEDBACK
            binding.title.text = "${fragment.getString(R.string.rate_means)}${fragment.getString(R.string.rate_like)}"
            binding.desc.isGone = true
            binding.tip.isGone = true
            binding.rateContent.isVisible = true
            binding.actionRateGp.isGone = true
            binding.actionSkip.isGone = true
        }
    }

    /**
     * Dismissal is launched on the fragment's lifecycle scope rather than called directly, so it
     * runs on that scope's dispatcher and not inside the click callback.
     */
    fun submitFeedback(fragment: ScoreDialog) {
        fragment.lifecycleScope.launch {
            fragment.dismiss()
        }
    }
}
