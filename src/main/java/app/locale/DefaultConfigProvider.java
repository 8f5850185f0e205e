/*
 * AdProvider whose only working members are getName and getId, which delegate to DeviceUtils and
 * DeviceIdHelper; getInstance supplies a lazily created singleton.
 */
package app.locale;

import android.content.Context;

import ads.lifecycle.AdProvider;
import app.util.DeviceIdHelper;
import app.util.DeviceUtils;
import com.telrenia.android.localnews.NewsApplication;

import java.util.HashMap;
import java.util.Locale;

public final class DefaultConfigProvider implements AdProvider {

  /**
   * volatile makes the double-checked locking in getInstance publish a fully constructed object to
   * other threads.
   */
  public static volatile DefaultConfigProvider instance;

  /**
   * Neither branch stores anything; getInstance passes mode 0, which takes the early-return
   * branch.
   */
  public DefaultConfigProvider(int mode) {
    if (mode != 1) {
      Locale locale = Locale.ENGLISH;
      return;
    }
    new HashMap<>();
  }

  public static DefaultConfigProvider getInstance() {
    if (instance == null) {
      synchronized (DefaultConfigProvider.class) {
        if (instance == null) {
          instance = new DefaultConfigProvider(0);
        }
      }
    }
    return instance;
  }

  public DefaultConfigProvider() {
  }

  /**
   * init, load, show, destroy, pause and onError do nothing. Only the name (DeviceUtils) and the unit id
   * (DeviceIdHelper) are supplied.
   */
  @Override
  public void init() {
  }

  @Override
  public void load() {
  }

  @Override
  public String getName() {
    // Uses the application-wide context from NewsApplication.appHelper rather than a caller's
    // context.
    return DeviceUtils.getName(NewsApplication.appHelper.getContext());
  }

  @Override
  public String getId(Context context) {
    return DeviceIdHelper.getDeviceId(context);
  }

  @Override
  public void show() {
  }

  @Override
  public void destroy() {

  }

  public void pause() {

  }

  @Override
  public void onError() {
  }
}
