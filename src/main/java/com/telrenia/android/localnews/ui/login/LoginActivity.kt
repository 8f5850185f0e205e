/*
 * Runs the sign-in screen, offering Google, Facebook and guest entry. Init reads the caller's
 * extras, registers the Google result launcher, starts a one-tap Google prompt and prepares the
 * Facebook callback and Google client, which the buttons bound in afterViewBound then use.
 * Provider successes reach viewModel.onLoginResult, and the loginResult observer logs and closes
 * the screen. Failures and cancels share showLoginToast, which also dismisses the loading dialog
 * shown when a flow starts.
 */
package com.telrenia.android.localnews.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telrenia.android.localnews.R
import app.dialog.ProgressDialogFragment
import app.login.LoginViewModel
import app.news.util.Analytics
import app.news.util.OneTapSignInHelper
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import app.news.util.isRapidRepeat
import kotlinx.coroutines.launch
import ui.base.NewsBaseActivity
import ui.binding.CardGridBinding

class LoginActivity : NewsBaseActivity<ViewBinding>() {

    /**
     * Each label is the value sent as the analytics "From" parameter, so NewGuide reports
     * "Newguide", not its enum name.
     */
    enum class LoginSource(val label: String) {
        Comment("Comment"),

        NewGuide("Newguide"),

        Me("Me")
    }

    companion object {
        private const val EXTRA_KEY_IS_GET_RESULT = "extra_key_is_get_result"
        private const val EXTRA_KEY_FROM = "extra_key_from"
        /**
         * A null source makes init skip every source-tagged analytics event; isGetResult decides
         * whether success later returns a result.
         */
        fun createIntent(
            context: Context,
            source: LoginSource?,
            isGetResult: Boolean
        ): Intent {
            return Intent(context, LoginActivity::class.java)
                .apply {
                    putExtra(EXTRA_KEY_IS_GET_RESULT, isGetResult)
                    putExtra(EXTRA_KEY_FROM, source)
                }
        }
    }

    override fun shouldShowBackButton(): Boolean = false

    private var callbackManager: CallbackManager? = null

    internal val viewModel: LoginViewModel by viewModels()

    private var signInHelper: OneTapSignInHelper? = null

    private var googleClient: GoogleSignInClient? = null

    private var loadingDialog: ProgressDialogFragment? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    private var isGetResult = false

    private var fromSource: LoginSource? = null

    override fun init() {
        isGetResult = intent.getBooleanExtra(EXTRA_KEY_IS_GET_RESULT, false)
        fromSource = intent.getSerializableExtra(EXTRA_KEY_FROM) as? LoginSource
        fromSource?.let {
            Analytics.logEvent("Me_Login_Show", "From", it.label)
        }
        // Registration must happen before the activity is started, so the launcher is created here
        // and only launched later from the Google button.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val signInTask = GoogleSignIn.getSignedInAccountFromIntent(it.data)
                // A cancelled picker and a failed task take the same path: toast plus dialog
                // dismissal, with nothing sent to the view model.
                if (it.resultCode != Activity.RESULT_OK || !signInTask.isSuccessful) {
                    showLoginToast()
                    return@registerForActivityResult
                }
                // The account goes to the backend as type 3 (Google); loginResult then finishes.
                val account = signInTask.result
                viewModel.onLoginResult(3, account.id, account.serverAuthCode)
            }
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color_white))
        signInHelper = OneTapSignInHelper(this@LoginActivity)
        // The dialog covers the one-tap attempt started below; a failure from either the request
        // or the helper dismisses it through showLoginToast.
        showLoadingDialog()
        signInHelper?.apply {
            val onFailure = { showLoginToast() }
            onLoginSuccess = { bizClientId, bizAction, contentId ->
                viewModel.onLoginResult(bizClientId, bizAction, contentId)
            }
            onLoginFailure = onFailure
            // The one-tap prompt starts automatically when the screen opens; if the request itself
            // fails, the same onFailure lambda given to the helper runs.
            oneTapClient.beginSignIn(signInRequest)
                .addOnSuccessListener { result -> launchSignInIntent(result, onFailure) }
                .addOnFailureListener { onFailure() }
        }
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val accessToken = AccessToken.getCurrentAccessToken()
                    val contentId = accessToken?.g
                    // The call runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed before it completes.
                    lifecycleScope.launch {
                        viewModel.onLoginResult(
                            LoginType.FACEBOOK, accessToken?.userId, contentId
                        )
                    }
                }

                override fun onCancel() {
                    showLoginToast()
                }

                override fun onError(error: FacebookException) {
                    showLoginToast()
                }
            })

        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.b(getString(R.string.google_server_code))
        builder.c()
        builder.a.add(GoogleSignInOptions.p)
        val gso = builder.build()
        googleClient = GoogleSignIn.getClient(this@LoginActivity, gso)
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return CardGridBinding.inflate(layoutInflater, parent, false)
    }

    override fun afterViewBound() {
        (binding as CardGridBinding).actionClose.setThrottledClickListener {
            onBackPressed()
        }
        (binding as CardGridBinding).actionLoginGuest.setThrottledClickListener {
            fromSource?.let {
                Analytics.logEvent("Login_Guest", "From", it.label)
            }
            finishWithResult(3)
        }
        // Whichever provider succeeds, this observer closes the screen; only callers that asked
        // for a result get RESULT_OK with ResultCode.LOGIN_SUCCESS as the login type, others
        // finish with no result set.
        viewModel.loginResult.observe(this) {
            fromSource?.let { source ->
                Analytics.logEvent("Login_Success", "From", source.label)
            }
            if (isGetResult) {
                finishWithResult(ResultCode.LOGIN_SUCCESS)
            } else {
                finish()
            }
        }
        (binding as CardGridBinding).actionLoginGoogle.setThrottledClickListener {
            Analytics.logEvent("Me_Login_Google_Click")
            // If a Google account is already signed in, the click returns before any dialog or
            // intent, so the button does nothing.
            val isSignIn = GoogleSignIn.getLastSignedInAccount(this@LoginActivity) != null
            if (isSignIn) return@setThrottledClickListener
            showLoadingDialog()
            googleClient?.let { activityResultLauncher?.launch(it.signInIntent) }
        }
        (binding as CardGridBinding).actionLoginFacebook.setThrottledClickListener {
            // A second guard on top of the throttled listener; a rapid repeat returns before
            // logging or opening the dialog.
            if (isRapidRepeat()) return@setThrottledClickListener
            Analytics.logEvent("Me_Login_Facebook_Click")
            showLoadingDialog()
            callbackManager?.let {
                LoginManager.getInstance().logInWithReadPermissions(this@LoginActivity, it, listOf("public_profile", "email"))
            }
        }
    }

    /**
     * super is not called: back always ends through finishWithResult, so a caller waiting for a
     * result still receives RESULT_OK.
     */
    override fun onBackPressed() {
        fromSource?.let {
            Analytics.logEvent("Login_Close", "From", it.label)
        }
        finishWithResult(3)
    }

    override fun onDestroy() {
        super.onDestroy()
        callbackManager = null
        googleClient = null
    }

    /**
     * Every exit, including finishWithResult, goes through here, so all of them use the
     * slide-out-to-bottom animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_to_bottom)
    }

    /**
     * The result code is RESULT_OK in all cases; callers must read result_key_login_type to tell
     * outcomes apart.
     */
    private fun finishWithResult(loginType: Int) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("result_key_login_type", loginType)
        })
        finish()
    }

    /**
     * One fragment instance is created lazily and reused for every flow; showDialog is called
     * again on each attempt.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialogFragment()
        }
        loadingDialog?.showDialog(supportFragmentManager)
    }

    private fun showLoginToast() {
        showToast(getString(R.string.App_Login_toast))
        loadingDialog?.dismiss()
    }
}
