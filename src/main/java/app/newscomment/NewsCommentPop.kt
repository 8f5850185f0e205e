/*
 * Shows a full-screen popup for writing a comment on a news item, or a reply to one comment, and
 * sends the text when the send button is tapped. The init block wires up the input, the buttons, a
 * one-time guideline hint and the saved location choice. A layout listener tracks the soft
 * keyboard, and updateLayoutHeight resizes the panels from the height it reports. A tap on send
 * checks the text, then either posts at once through UiTask or first opens the login screen, whose
 * result comes back through onActivityResult. postReplyAction stores the reply and broadcasts it,
 * onCommonSuccess reports and closes, and dismiss tears down the listener, the animation, the
 * keyboard and any pending tasks.
 */
package app.newscomment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import app.util.DeviceUtils
import app.news.util.ColoredClickableSpan
import app.news.util.LayoutListener
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import app.analytics2.AnalyticsManager
import app.dialog.ProgressDialogFragment
import ui.binding.ItemSearchBinding
import insets.InsetHelper
import com.telrenia.android.localnews.core.eventbus.EventBus
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import json.GsonUtils
import viewutil.ViewWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

/**
 * A commentId of -1 sends the text as a comment on newsId, and any other value sends it as a reply
 * to that comment. keyboardTimeout is the delay in milliseconds before the panel fades back in
 * after the keyboard opens.
 */
class NewsCommentPop(
    val activity: FragmentActivity,
    private val loginLauncher: ActivityResultLauncher<Intent>,
    val newsId: Long,
    val commentId: Long,
    private val replyToName: String,
    private val replyToUid: String,
    val createdTime: Long,
    private val keyboardTimeout: Long
) : BasePopup(activity) {

    internal companion object {
        const val defaultMode = 0

    }

    /**
     * The maximize button sets this and the back button clears it. updateLayoutHeight sizes the
     * input to fill the screen only while it is true.
     */
    private var isFullMode = false
    /**
     * This holds the last keyboard state reported by keyboardDetector, and keyboardHeightMeasured
     * holds the last height. updateLayoutHeight reads both.
     */
    private var keyboardShowing = false
    private var keyboardHeightMeasured = 0

    var loginTipDialog: ProgressDialogFragment? = null
    /**
     * This is set on the first send made without a stored third-party login, so the login screen
     * opens only that once. Every later tap posts directly.
     */
    private var loginActivityEntered = false
    /**
     * This becomes true the first time the keyboard is seen and is never reset. From then on
     * focusInputDelayed stops posting focus requests.
     */
    private var keyboardMaskHidden = false

    /**
     * This is a soft limit. Longer text only raises a toast while typing, and the send button
     * stays enabled.
     */
    private val maxLength = 1000
    /**
     * It is kept as a field so that dismiss can strip its listeners and cancel it.
     */
    private val guideAnimator = AnimatorSet()

    private val binding = ItemSearchBinding.inflate(LayoutInflater.from(activity))
    /**
     * The callback receives the keyboard height and whether the keyboard is active, stores them,
     * and resizes the layout. The removal of keyboardDetector.listener in dismiss is what stops
     * these callbacks.
     */
    private val keyboardDetector = LayoutListener(activity.findViewById<ViewGroup>(android.R.id.content)).also { detector ->
        detector.callback = { keyboardHeight, keyboardActive ->
            if (!keyboardMaskHidden && keyboardActive) {
                keyboardMaskHidden = true
            }
            val showJustNow = keyboardShowing
            keyboardShowing = keyboardActive
            keyboardHeightMeasured = keyboardHeight
            updateLayoutHeight()
            if (!showJustNow && keyboardActive) {
                showContentTask?.let(binding.leftContainer::removeCallbacks)
                binding.leftContainer.animate()?.cancel()
                binding.leftContainer.alpha = 0f
                showContentTask = ShowContentTask(this@NewsCommentPop)
                binding.leftContainer.postDelayed(showContentTask, keyboardTimeout)
            }
        }
    }
    /**
     * It is declared before the init block, so the value read from MMKV there is not overwritten
     * by this initializer.
     */
    var isLocationOn = false
    private var showContentTask: Runnable? = null

    init {
        setContentView(binding.root)

        // The span covers the first place where the guide text appears in the formatted sentence.
        // LinkMovementMethod makes it tappable, and the transparent highlight avoids a tint on
        // press.
        val guideFormat = activity.getString(R.string.App_Comment_Guideline_Accept)
        val guideTv = activity.getString(R.string.App_Comment_Guide)
        val agreementText = guideFormat.format(guideTv)
        val guideSpannable = SpannableString(agreementText)
        val colorSpan = ColoredClickableSpan(ContextCompat.getColor(activity, R.color.comment_guide_link)) {
            AllCommunityGuidelinesActivity.start(activity)
        }
        guideSpannable.setSpan(
            colorSpan,
            agreementText.indexOf(guideTv),
            agreementText.indexOf(guideTv) + guideTv.length,
            0
        )

        binding.guide.apply {
            text = guideSpannable
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(activity, android.R.color.transparent)
        }

        // Taps on the area around the panel close the popup. Because leftContainer is clickable,
        // it consumes its own taps and they do not reach root.
        binding.root.setThrottledClickListener {
            dismiss()
        }
        binding.leftContainer.isClickable = true

        // The toggle is saved, so the next popup starts with the same location choice, which is
        // read further down in init.
        binding.locationButton.setThrottledClickListener {
            isLocationOn = !isLocationOn
            try {
                MMKV.defaultMMKV().encode("last_add_comment_is_show_location", isLocationOn)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateLocationIcon()
        }
        // Lifting maxHeight lets the height computed by updateLayoutHeight take effect instead of
        // the 126 dp cap.
        binding.maximizeButton.setThrottledClickListener {
            isFullMode = true
            binding.input.maxHeight = Int.MAX_VALUE
            updateLayoutHeight()
            binding.maximizeButton.visibility = View.GONE
            binding.backFullMode.visibility = View.VISIBLE
        }
        // Leaving full mode restores the cap and the wrap-content height directly, without going
        // through updateLayoutHeight.
        binding.backFullMode.setThrottledClickListener {
            isFullMode = false
            binding.input.maxHeight = DeviceUtils.dpToPx(126f)
            binding.input.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.maximizeButton.visibility = View.VISIBLE
            binding.backFullMode.visibility = View.GONE
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // checkInput runs with showTip false, so typing never raises the empty or
                // punctuation toasts. The length test uses the untrimmed text, so 1001 characters
                // raise a toast but keep the button enabled.
                if (!s.isNullOrEmpty() && checkInput(false)) {
                    binding.commentAction.setTextColor(Color.parseColor("#ffffff"))
                    binding.commentAction.setBackgroundResource(R.drawable.bg_bcbcbc_corner6)
                    binding.commentAction.isEnabled = true
                    if (s.length > maxLength) {
                        showToast(R.string.tip_comment_des_max_size)
                    }

                } else {
                    binding.commentAction.setBackgroundResource(R.drawable.bg_gray_corner6)
                    binding.commentAction.setTextColor(
                        ContextCompat.getColor(binding.commentAction.context, R.color.color_999999)
                    )
                    binding.commentAction.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Intentionally empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Intentionally empty
            }
        })

        // The text is re-checked here with toasts on. A stored third-party login model lets the
        // user post at once, and a read or parse failure counts as having none.
        binding.commentAction.setThrottledClickListener {
            if (checkInput(true)) {
                val themeBean = try {
                    var thirdAuthJson = ""
                    try {
                        val saved = MMKV.defaultMMKV().decodeString("third_auth_key")
                        if (saved != null) {
                            thirdAuthJson = saved
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    GsonUtils.getGson().fromJson(thirdAuthJson, ThirdAuthModel::class.java) as ThirdAuthModel?
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (themeBean != null) {
                    postOnUiThread()
                    return@setThrottledClickListener
                }
                // On the first tap, the progress tip is shown and the login screen opens with a
                // slide-up transition. Its result arrives in onActivityResult, which posts on
                // success. Any later tap posts directly, even if that login did not finish.
                if (!loginActivityEntered) {
                    loginActivityEntered = true
                    showLoginDialog()
                    loginLauncher.launch(
                        LoginActivity.createIntent(
                            activity,
                            LoginActivity.LoginSource.Comment, true
                        )
                    )
                    activity.overridePendingTransition(
                        R.anim.activity_sliding_bottom_in,
                        R.anim.activity_sliding_bottom_out
                    )

                } else {
                    postOnUiThread()
                }
            }
        }

        // With no replyToUid the plain comment hint is used. Otherwise replyToUid is formatted
        // into the reply hint.
        if (replyToUid.isEmpty()) {
            binding.input.setHint(R.string.tip_write_comment)
        } else {
            binding.input.hint = activity.getString(
                R.string.str_comment_reply_hint, replyToUid
            )
        }

        // The button starts disabled with the gray style, matching what afterTextChanged sets for
        // empty text.
        binding.commentAction.isEnabled = false

        binding.commentAction.setBackgroundResource(R.drawable.bg_gray_corner6)
        binding.commentAction.setTextColor(
            ContextCompat.getColor(binding.commentAction.context, R.color.color_999999)
        )

        // The hint plays only while the saved flag is false. The flag is written right after
        // start, so the hint stays hidden next time even if this popup closes mid-animation.
        val hasShowGuide = try {
            MMKV.defaultMMKV().decodeBool("has_show_add_comment_guid", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!hasShowGuide) {
            binding.cancel.alpha = 0f
            binding.divider.alpha = 0f
            binding.cancel.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE

            // Five evenly spaced keyframes over 4000 ms give a fade-in during the first 1000 ms,
            // full visibility until 3000 ms, and a fade-out by 4000 ms.
            guideAnimator.playTogether(
                ObjectAnimator.ofFloat(binding.cancel, View.ALPHA, 0f, 1f, 1f, 1f, 0f),
                ObjectAnimator.ofFloat(binding.divider, View.ALPHA, 0f, 1f, 1f, 1f, 0f)
            )
            guideAnimator.duration = 4000L
            guideAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The views are hidden only if the popup is still showing. dismiss also
                    // removes this listener before it cancels the animation.
                    if (isShowing) {
                        binding.cancel.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    }
                }
            })
            guideAnimator.start()
            try {
                MMKV.defaultMMKV().encode("has_show_add_comment_guid", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        isLocationOn = try {
            MMKV.defaultMMKV().decodeBool("last_add_comment_is_show_location", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        updateLocationIcon()

        // The popup is made full-screen and focusable so the input can receive the keyboard, and
        // it closes on outside touches.
        val popColor = Color.parseColor("#80000000")
        val background = ColorDrawable(popColor)
        setBackgroundDrawable(background)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
    }

    /**
     * Builds a local ReplyComment for the sent text; the parameter named context is that text.
     * When v_2.d is null, it is filled from the user of the AuthModel stored under key_auth_model,
     * so later calls skip that parse. The id 10000, the like count of 1 and the current time are
     * set here rather than read from a server reply.
     */
    fun buildReplyComment(context: String): ReplyComment {
        if (v_2.d == null) {
            val authModel = try {
                var authModelJsonStr = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (saved != null) {
                        authModelJsonStr = saved
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                GsonUtils.getGson().fromJson(authModelJsonStr, AuthModel::class.java) as AuthModel?
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            v_2.d = authModel?.user
        }
        val user: User? = v_2.d
        // With a stored third-party login, its name and avatar are used, falling back to the
        // masked id and an empty avatar. For example, user id 12345678 gives U12***78, and a
        // missing user gives just U.
        val thirdAuthModel = try {
            var thirdAuthModelStr = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("third_auth_key")
                if (saved != null) {
                    thirdAuthModelStr = saved
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            GsonUtils.getGson().fromJson(thirdAuthModelStr, ThirdAuthModel::class.java) as ThirdAuthModel?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (thirdAuthModel != null) {
            return ReplyComment(
                id = 10000,
                newId = newsId,
                commentId = commentId,
                referId = 0,
                referUserName = replyToUid,
                referContent = replyToName,
                content = context,
                likeCount = 1,
                userName = thirdAuthModel.name ?: ("U" + maskName(user?.id?.toString() ?: "")),
                avatar = thirdAuthModel.avatar ?: "",
                accountType = 0,
                isSelf = 0,
                showLocation = if (isLocationOn) 1 else 0,
                city = if (isLocationOn) (user?.cityShow ?: "") else "",
                createTime = System.currentTimeMillis(),
                like = 0
            )
        }
        // Only name and avatar differ from the branch above. The city is filled only while the
        // location toggle is on, and showLocation mirrors the toggle as 1 or 0.
        return ReplyComment(
            id = 10000,
            newId = newsId,
            commentId = commentId,
            referId = 0,
            referUserName = replyToUid,
            referContent = replyToName,
            content = context,
            likeCount = 1,
            userName = "U" + maskName(user?.id?.toString() ?: ""),
            avatar = "",
            accountType = 0,
            isSelf = 0,
            showLocation = if (isLocationOn) 1 else 0,
            city = if (isLocationOn) (user?.cityShow ?: "") else "",
            createTime = System.currentTimeMillis(),
            like = 0
        )
    }

    /**
     * Saves the text and the send time of this reply, then posts an AddReplyEvent keyed by its
     * class name. If no event bus is registered, the post is skipped. onCommonSuccess then
     * switches to the main thread to finish.
     */
    suspend fun postReplyAction(value: String, comment: ReplyComment) {
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_content", value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val now = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV()
                .encode("last_news_add_reply_time", now)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val event = AddReplyEvent(comment)
        val eventBus = EventBusHolder.get() as EventBus?
        eventBus?.post(AddReplyEvent::class.java.name, event)
        onCommonSuccess()
    }

    /**
     * The dismissal is moved to the main thread because callers may be running on a background
     * dispatcher.
     */
    suspend fun hideLoadingDialog() {
        withContext(Dispatchers.Main) {
            loginTipDialog?.dismissSafely()
        }
    }

    /**
     * In full mode, the input takes the screen height minus the status bar, the guide, and the
     * spacing view's height and bottom margin. With the keyboard up, it also subtracts the
     * keyboard height and adds back the inset. For example, 2400 − 80 − 60 − 40 − 20 = 2200
     * without the keyboard, and with a 900 px keyboard and a 0 inset it becomes 1300.
     */
    fun updateLayoutHeight() {
        if (isFullMode) {
            binding.input.apply {
                if (keyboardShowing) {
                    val params = this.layoutParams
                    params.height =
                        DeviceUtils.getScreenHeight() - getStatusBarHeight() - binding.guide.height - binding.spacing.height - binding.spacing.marginBottom - keyboardHeightMeasured + InsetHelper.getInset(
                            activity
                        )
                } else {
                    val params = this.layoutParams
                    params.height =
                        DeviceUtils.getScreenHeight() - getStatusBarHeight() - binding.guide.height - binding.spacing.height - binding.spacing.marginBottom
                }
                requestLayout()
            }
        }

        // With the keyboard up, the right container is limited to the detector's height minus the
        // status bar; otherwise it fills the popup. The as? cast leaves other layout param types
        // untouched.
        if (keyboardShowing) {
            (binding.rightContainer.layoutParams as? FrameLayout.LayoutParams)?.height =
                keyboardDetector.height - getStatusBarHeight()
        } else {
            (binding.rightContainer.layoutParams as? FrameLayout.LayoutParams)?.height =
                ViewGroup.LayoutParams.MATCH_PARENT

        }

        binding.leftContainer.requestLayout()
    }

    /**
     * The layout listener is removed first so no keyboard callback resizes views after the popup
     * closes. A pending fade-in task is also removed, so it cannot run on a dismissed popup.
     */
    override fun dismiss() {
        keyboardDetector.view.viewTreeObserver.removeOnGlobalLayoutListener(keyboardDetector.listener)

        // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
        // would touch the views.
        guideAnimator.removeAllListeners()
        if (guideAnimator.isRunning) {
            guideAnimator.cancel()
        }

        binding.leftContainer.animate()?.cancel()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
        showContentTask?.let(binding.leftContainer::removeCallbacks)
        super.dismiss()
    }

    /**
     * Returns false for blank text or text made only of punctuation. With showTip true, it also
     * shows the matching toast.
     */
    fun checkInput(showTip: Boolean): Boolean {
        val content = binding.input.text?.toString() ?: ""
        val trimContent = content.trim().toString()
        val result = when {
            trimContent.isEmpty() -> {
                if (showTip) {
                    showToast(R.string.tip_comment_des_not_empty)
                }
                false
            }

            // matches() requires the whole trimmed text to be punctuation, so "?!" is rejected and
            // "ok?" is accepted. \p{Punct} covers ASCII punctuation only, so other symbols pass.
            Pattern.compile("\\p{Punct}+").matcher(trimContent)
                .matches() -> {
                if (showTip) {
                    showToast(R.string.tip_comment_ilegal)
                }
                false
            }

            else -> {
                true
            }
        }
        return result
    }

    /**
     * This does nothing once the keyboard has been seen or the popup is closed. Otherwise it posts
     * FocusTask 100 ms later.
     */
    fun focusInputDelayed() {
        if (isShowing && !keyboardMaskHidden) {
            binding.input.postDelayed(FocusTask(this), 100)
        }
    }

    /**
     * Reads the framework status_bar_height dimension when its identifier resolves. Otherwise it
     * falls back to reflection on the internal dimen class.
     */
    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId: Int =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        } else {
            // DeviceUtils.counter caches the reflected value, and 0 means it has not been found
            // yet. A failed lookup is therefore retried on the next call and returns 0.
            if (DeviceUtils.counter == 0) {
                try {
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val obj = c.newInstance()
                    val field = c.getField("status_bar_height")
                    val x = field[obj].toString().toInt()
                    DeviceUtils.counter = Resources.getSystem().getDimensionPixelSize(x)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            result = DeviceUtils.counter
        }
        return result
    }

    /**
     * Names of three characters or fewer are returned unchanged, such as "123". Longer names keep
     * two characters at each end, so "123456" becomes "12***56". A four-character name becomes
     * just "***", because sub is (4 − 3) / 2 = 0.
     */
    fun maskName(name: String): String {
        var result = name

        if ((name.isNotEmpty()) && (name.length > 3)) {
            var sub = 2
            if (name.length <= 4) {
                sub = (name.length - 3) / 2
            }
            result =
                StringBuilder(name.substring(0, sub) + "***").append(name.substring(name.length - sub)).toString()
        }
        return result
    }

    /**
     * Runs on the main thread because it dismisses the tip, shows a toast and closes the popup.
     * The event name is sent to AnalyticsManager and to a second reporting call.
     */
    suspend fun onCommonSuccess() = withContext(Dispatchers.Main) {
        loginTipDialog?.dismissSafely()
        if (!TextUtils.isEmpty("Comment_Sent")) {
            AnalyticsManager.instance.submitRawEvent("Comment_Sent", null)
            val app = NewsApplication
            app.getInstance()
            if (!TextUtils.isEmpty("Comment_Sent")) {
                android.support.v4.media.a_2.c(app, "Comment_Sent", null)
            }
        }
        showToast(R.string.tip_comment_success)
        dismiss()
    }

    /**
     * Each call creates a new UiTask. The send button, the second tap after login and a successful
     * login result all post through this one path.
     */
    fun postOnUiThread() = activity.runOnUiThread(UiTask(this))

    /**
     * A failed send: on the main thread, closes the login tip and shows the failure dialog.
     */
    suspend fun postComment() = withContext(Dispatchers.Main) {
        NewsCommentFailedAction(this@NewsCommentPop).run()
    }

    /**
     * Result of the login screen opened from the send button: the login tip is closed, and after
     * a successful login the text is posted as a tap would post it.
     */
    fun onActivityResult(result: ActivityResult) {
        loginTipDialog?.dismissSafely()
        if (result.resultCode == Activity.RESULT_OK) {
            postOnUiThread()
        }
    }

    /**
     * The tip fragment is created once and reused. It is shown only when not already showing, so
     * repeated taps do not stack dialogs.
     */
    fun showLoginDialog() {
        if (loginTipDialog == null) {
            loginTipDialog = ProgressDialogFragment()
        }
        if (loginTipDialog?.isDialogShowing() != true) {
            loginTipDialog?.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * Focus is requested before the input method is asked to show. Any failure is printed and
     * ignored.
     */
    fun showKeyboard(view: View) {
        try {
            view.requestFocus()
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                view, 1
            )
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * When location is off, the image is cleared with resource 0, leaving only the off background.
     */
    fun updateLocationIcon() {
        if (isLocationOn) {
            binding.locationIcon.setBackgroundResource(R.drawable.bg_comment_input_icon_on)
            binding.locationIcon.setImageResource(R.drawable.ic_add_comment_location)
        } else {
            binding.locationIcon.setBackgroundResource(R.drawable.bg_comment_input_icon_off)
            binding.locationIcon.setImageResource(0)
        }
    }

    /**
     * Nothing is shown while the activity is destroyed or finishing. A bad window token or any
     * other failure is printed instead of thrown.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        try {
            if (!(activity.isDestroyed || activity.isFinishing)) {
                super.showAtLocation(parent, gravity, x, y)
                // After showing, the input is given an InputFocusTask, which calls
                // focusInputDelayed to bring up the keyboard.
                ViewWatcher.attach(binding.input, InputFocusTask(binding.input, this))
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }


    /**
     * focusInputDelayed posts this task to give focus to the input and request the keyboard for
     * it.
     */
    private class FocusTask(private val pop: NewsCommentPop) : Runnable {
        override fun run() {
            pop.showKeyboard(pop.binding.input)
        }

    }

    /**
     * This task only forwards to focusInputDelayed, which applies the showing and keyboard checks.
     */
    private class InputFocusTask(private val view: View, private val pop: NewsCommentPop) :
        Runnable {
        override fun run() {
            pop.focusInputDelayed()
        }
    }

    private class UiTask(private val pop: NewsCommentPop) : Runnable {
        override fun run() {
            // The job runs in the activity's lifecycleScope, so it is cancelled if the activity is
            // destroyed. The input text is read on the UI thread. Without a parent comment (-1)
            // the text is sent as a comment on the news, otherwise as a reply to that comment.
            pop.activity.lifecycleScope.launch {
                val content = pop.binding.input.text?.toString() ?: ""
                if (pop.commentId == -1L) pop.addCommentCoroutine(content) else pop.addReplyCoroutine(content)
            }
        }
    }

    // Brings the content back once the keyboard has settled.
    private class ShowContentTask(private val pop: NewsCommentPop) : Runnable {
        /**
         * Only alpha is animated. The keyboard callback or dismiss cancels this fade if either
         * runs while it is in progress.
         */
        override fun run() {
            pop.binding.leftContainer.animate()?.alpha(1f)
        }

    }

}
