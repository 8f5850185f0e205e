package app.news.util

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.parcel.SignInListener
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.telrenia.android.localnews.R

/**
 * Google one-tap sign-in for a screen: the caller starts oneTapClient.beginSignIn(signInRequest)
 * and hands the result to launchSignInIntent; SignInListener reads the credential and calls
 * onLoginSuccess (type 3, account id, id token) or onLoginFailure. Must be created before the
 * activity is started, since it registers its result launcher.
 */
class OneTapSignInHelper(activity: ComponentActivity) {

    var onLoginSuccess: ((Int, String?, String?) -> Unit)? = null

    var onLoginFailure: (() -> Unit)? = null

    val oneTapClient: SignInClient = Identity.getSignInClient(activity)

    // Asks for a Google ID token for the app's server client id, which SignInListener reads.
    val signInRequest: BeginSignInRequest = BeginSignInRequest.builder()
        .setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId(activity.getString(R.string.google_server_code))
                .build()
        ).build()

    private val launcher: ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            SignInListener(this, 1).onActivityResult(it)
        }

    fun launchSignInIntent(result: BeginSignInResult, onFailure: () -> Unit) {
        try {
            launcher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
        } catch (e: Exception) {
            e.printStackTrace()
            onFailure()
        }
    }
}
