/*
 * Source of a string token, readable at once or through a Task, with a way to clear it.
 */
package app.tokens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenProvider {
  @Nullable
  @KeepForSdk
  String getToken();

  @NonNull
  @KeepForSdk
  Task<String> getTokenTask();

  @KeepForSdk
  void clearToken();
}
