package app.splash

import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV

/**
 * Handles the FCM token fetched at launch. A failed fetch changes nothing. A token equal to the
 * saved (not yet uploaded) one is uploaded again; a new token is uploaded only when the known user
 * has updateToken set to 1.
 */
object FcmTokenListener : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            task.exception.toString()
            return
        }
        val token = task.result ?: return
        val savedToken = try {
            MMKV.defaultMMKV().decodeString("FCM_TOKEN") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (savedToken == token) {
            FCMService.updateFcmToken(token)
            return
        }
        var user = v_2.d
        if (user == null) {
            // With no cached user, it is rebuilt from the stored auth JSON and cached, even as null.
            val authJson = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            user = try {
                ShareHelper.getGson().fromJson(authJson, AuthModel::class.java)?.user
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            v_2.d = user
        }
        if (user != null && user.updateToken == 1) {
            FCMService.updateFcmToken(token)
        }
    }
}
