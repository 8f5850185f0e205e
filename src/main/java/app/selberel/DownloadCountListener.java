/*
 * Shared listener that maps the checked download-count radio button to a number stored under
 * count_download_key in the default MMKV store.
 */
package app.selberel;

import android.widget.RadioGroup;

import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.ui.news.offline.OfflineSettingActivity;
import com.tencent.mmkv.MMKV;

public final class DownloadCountListener implements RadioGroup.OnCheckedChangeListener {
  public static final DownloadCountListener INSTANCE = new DownloadCountListener();

  @Override
  public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
    int i3 = OfflineSettingActivity.stateFlag;
    // The 20, 40 and 80 buttons store their own values. Any other id, including -1 when the group
    // is cleared, falls to default and stores 60; the default's position between the cases does
    // not change this. Each write failure is printed and skipped.
    switch (i2) {
      case R.id.rb_download_20:
        try {
          MMKV.defaultMMKV().encode("count_download_key", 20);
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        break;
      case R.id.rb_download_40:
        try {
          MMKV.defaultMMKV().encode("count_download_key", 40);
        } catch (Exception e3) {
          e3.printStackTrace();
        }
        break;
      default:
        try {
          MMKV.defaultMMKV().encode("count_download_key", 60);
        } catch (Exception e4) {
          e4.printStackTrace();
        }
        break;
      case R.id.rb_download_80:
        try {
          MMKV.defaultMMKV().encode("count_download_key", 80);
        } catch (Exception e5) {
          e5.printStackTrace();
        }
        break;
    }

  }
}
