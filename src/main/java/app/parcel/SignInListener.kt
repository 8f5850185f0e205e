/*
 * One listener object serves three callbacks, and each casts the constructor's target to the type
 * it needs: a FirebaseMessaging success callback, a swipe-to-refresh callback for
 * MyContentCommentFragment and an activity-result callback. The kind value matters only in
 * onActivityResult, where it chooses between a return from the auto-start settings guide and a One
 * Tap Google sign-in result. A target of the wrong type for the callback that runs throws
 * ClassCastException.
 */
package app.parcel

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.AnalyticsManager
import app.news.MyContentCommentFragment
import app.news.util.OneTapSignInHelper
import app.share.ShareHelper
import com.android.billingclient.api.f0_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.tencent.mmkv.MMKV

class SignInListener(private val target: Any, private val kind: Int) : OnSuccessListener<Any>,
    SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Any?> {
    override fun onSuccess(value: Any) {
        val subj = target as FirebaseMessaging
        val topic = value as TopicsSubscriber
        // Schedules the subscriber with zero delay only when subj.g.b() holds, its queue has a
        // pending item and no run is already scheduled; isScheduled is read under the subscriber's
        // lock.
        if (subj.g.b() && topic.queue.peek() != null) {
            val scheduled = synchronized(topic) { topic.isScheduled }
            if (!scheduled) {
                topic.schedule(0L)
            }
        }
    }

    override fun onRefresh() {
        val target = target as MyContentCommentFragment
        target.refresh(true)
    }

    override fun onActivityResult(result: Any?) {
        // Kind 2 expects an HWAutoStartGuideActivity target; every other kind expects a
        // OneTapSignInHelper.
        when (kind) {
            2 -> {
                val subj2 = target as HWAutoStartGuideActivity
                val result2 = result as ActivityResult
                f0_2.y(subj2)
                val am = subj2.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                try {
                    // Targets the settings app's background processes after the user returns from
                    // the guide; any Exception is only printed and the method still returns.
                    am.killBackgroundProcesses("com.android.settings")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return
            }
            else -> {
                val subj1 = target as OneTapSignInHelper
                val res = result as ActivityResult
                try {
                    // Throws ApiException when the intent holds no usable credential, and the
                    // outer catch turns that into a login failure.
                    val credential = subj1.oneTapClient.getSignInCredentialFromIntent(res.data)
                    val idToken = credential.googleIdToken
                    // A missing Google ID token fails before any analytics event is logged.
                    if (idToken == null) {
                        subj1.onLoginFailure?.invoke()
                        return
                    }
                    // The success event goes to both AnalyticsManager and Firebase Analytics
                    // before the id check below, so it is logged even when that check then fails.
                    val type1 = "Me_Login_AutoGoogle_Login_Success"
                    if (!TextUtils.isEmpty(type1)) {
                        AnalyticsManager.instance.submitRawEvent(type1, null)
                        NewsApplication.getAppContext()
                        if (!TextUtils.isEmpty(type1)) {
                            FirebaseAnalytics.getInstance(NewsApplication.getAppContext()).logEvent(type1, null)
                        }
                    }

                    val profileName = credential.displayName
                    val profilePrice = credential.profilePictureUri

                    // Null when profilePictureUri is null. account.toString() below then stores the
                    // text "null".
                    val account = profilePrice?.toString()

                    // An empty credential id also fails, since it is passed to onLoginSuccess.
                    if (TextUtils.isEmpty(credential.id)) {
                        subj1.onLoginFailure?.invoke()
                        return
                    } else {
                        // Provider type 3 is used both in the stored model and in onLoginSuccess.
                        val model = ThirdAuthModel(profileName, account.toString(), 3)
                        // Serializing and storing the model sit in their own try blocks, so a
                        // failure there is only printed and onLoginSuccess below still runs.
                        try {
                            val cache = MMKV.l()
                            val token = ShareHelper.getGson().toJson(model)
                            try {
                                cache.q("third_auth_key", token)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Gets the provider type, the credential id and the Google ID token;
                            // an ApiException thrown from the callback is turned into a login
                            // failure.
                            subj1.onLoginSuccess?.invoke(3, credential.id, idToken)
                        } catch (e: ApiException) {
                            e.printStackTrace()
                            e.message
                            subj1.onLoginFailure?.invoke()
                        }
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    e.message
                    subj1.onLoginFailure?.invoke()
                }
                return
            }
        }
    }


}
