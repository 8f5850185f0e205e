package ui.home;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * Stores the refer switch state under "key_push_like_refer" and marks the activity's settings
 * as changed.
 */
public final class PushLikeSwitchListener3 implements CompoundButton.OnCheckedChangeListener {
    public final NoticeSettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NoticeSettingActivity noticeSettingActivity = this.activity;
        NoticeSettingActivity.Launcher companion = NoticeSettingActivity.Launcher;
        Intrinsics.checkNotNullParameter(noticeSettingActivity, "this$0");
        // A failed write is only logged. switchChanged is still set, even when the value was not
        // stored.
        try {
            MMKV.l().r("key_push_like_refer", isChecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        noticeSettingActivity.setSwitchChanged(true);
    }

    public PushLikeSwitchListener3(NoticeSettingActivity noticeSettingActivity) {
        this.activity = noticeSettingActivity;
    }
}
