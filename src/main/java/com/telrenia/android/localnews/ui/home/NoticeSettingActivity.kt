/*
 * Settings screen with three push switches backed by MMKV booleans. init copies the stored values
 * into the switches, and afterViewBound gives each switch its own listener. onPause sends the
 * three stored values to updateNoticeConf on the IO dispatcher, but only when switchChanged is
 * set, and then clears the flag. The mapping is first switch to key_push_like_switch, second to
 * key_push_like_refer, and third to key_push_like_reply.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ui.base.NewsBaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.MenuItemView
import com.tencent.mmkv.MMKV
import ui.binding.MenuBarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.home.NoticeViewModel
import ui.home.PushLikeSwitchListener
import ui.home.PushLikeSwitchListener2
import ui.home.PushLikeSwitchListener3

class NoticeSettingActivity : NewsBaseActivity<ViewBinding>() {

    val viewModel = NoticeViewModel()

    companion object Launcher

    /**
     * Read and reset only in onPause in this file. It gates the server update, so pausing without
     * a change sends nothing.
     */
    var switchChanged = false

    override fun init() {
        val title = getString(R.string.App_Comment_Push_Settings)
        setToolbarTitle(title)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        val root = binding as MenuBarBinding
        // A missing key reads as true. If reading throws, the stack trace is printed and the
        // switch shows off.
        root.first.switch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("key_push_like_switch", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        root.third.switch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("key_push_like_reply", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        root.second.switch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("key_push_like_refer", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onPause() {
        super.onPause()
        // The values are re-read from MMKV rather than from the switches, so the request carries
        // whatever is stored at pause time.
        if (switchChanged) {
            val pushLikeReply = try {
                MMKV.defaultMMKV().decodeBool("key_push_like_reply", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            val pushLikeRefer = try {
                MMKV.defaultMMKV().decodeBool("key_push_like_refer", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            val pushLike =  try {
                MMKV.defaultMMKV().decodeBool("key_push_like_switch", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // The argument order is reply, refer, then like-switch. For example, with first on,
            // second off and third on, the call is updateNoticeConf(true, false, true).
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateNoticeConf(pushLikeReply, pushLikeRefer, pushLike)
            }
            // The flag is cleared as soon as the request is launched, not when it completes, so a
            // failed update is not retried on the next pause unless the flag is set again.
            switchChanged = false
        }
    }

    /**
     * id always names the next view to look up. For example, if menu_first and menu_second are
     * found but menu_third is not, id ends as menu_third, and the exception reports that name.
     */
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_notice_setting, parent, false)
        val root = view as ConstraintLayout
        var id = R.id.menu_first
        val first = ViewBindings.findChildViewById<MenuItemView>(view, R.id.menu_first)
        if (first != null) {
            id = R.id.menu_second
            val second = ViewBindings.findChildViewById<MenuItemView>(view, R.id.menu_second)
            if (second != null) {
                id = R.id.menu_third
                val third = ViewBindings.findChildViewById<MenuItemView>(view, R.id.menu_third)
                if (third != null) {
                    return MenuBarBinding(root, first, second, third)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The listener classes pair with the switches as first with PushLikeSwitchListener, third with
     * PushLikeSwitchListener2, and second with PushLikeSwitchListener3.
     */
    override fun afterViewBound() {
        val rootBinding = binding as MenuBarBinding
        rootBinding.first.switch.setOnCheckedChangeListener(PushLikeSwitchListener(this))
        rootBinding.third.switch.setOnCheckedChangeListener(PushLikeSwitchListener2(this))
        rootBinding.second.switch.setOnCheckedChangeListener(PushLikeSwitchListener3(this))
    }
}
