/*
 * Shared, stateless listener that stores the switch state under auto_down_load_wifi_key in the
 * default MMKV store. A write failure is printed, and the switch keeps its new state without it
 * being saved.
 */
package app.selberel;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.ui.news.offline.OfflineSettingActivity;
import com.tencent.mmkv.MMKV;

public final class AutoDownloadWifiListener implements CompoundButton.OnCheckedChangeListener {
  public static final AutoDownloadWifiListener INSTANCE = new AutoDownloadWifiListener();

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    int i2 = OfflineSettingActivity.stateFlag;
    try {
      MMKV.defaultMMKV().encode("auto_down_load_wifi_key", z);
    } catch (Exception e2) {
      e2.printStackTrace();
    }

  }
}
