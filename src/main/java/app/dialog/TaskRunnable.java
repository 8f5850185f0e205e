/*
 * Runnable whose work depends on type; first and second are cast per branch, so callers must pair
 * them to match it. Type 0 launches a coroutine in the ScoreDialog's lifecycle scope that runs
 * ScrollToEndJob on the binding. Type 1 passes a handler and a runnable to
 * AppBackgroundAwareHandler.a. Any other type passes a Context and an Intent to Intents.a.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.util.Intents;

import ui.binding.RateDialogBinding;

public final class TaskRunnable implements Runnable {
  public final int type;
  public final Object first;
  public final Object second;

  public TaskRunnable(Object first, Object second, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        ScoreDialog scoreDialog = (ScoreDialog) this.first;
        RateDialogBinding rateDialogBinding = (RateDialogBinding) this.second;
        int i = ScoreDialog.MODE_FIVE_STAR;
        Intrinsics.checkNotNullParameter(scoreDialog, "this$0");
        Intrinsics.checkNotNullParameter(rateDialogBinding, "$binding");
        // Tied to the dialog's lifecycleScope, so the job is cancelled when that lifecycle is
        // destroyed, and run() itself returns at once.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(scoreDialog), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
          new ScrollToEndJob(rateDialogBinding).invoke();
          return kotlin.Unit.INSTANCE;
        });
        return;
      case 1:
        AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) this.first, (Runnable) this.second);
        return;
      default:
        Intents.a((Context) this.first, (Intent) this.second);
        return;
    }
  }
}
