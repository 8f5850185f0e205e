/*
 * When the loader reports completion, launches a UserLoader for the splash view model on the IO
 * dispatcher.
 */
package app.splash;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.util.Loader;
import kotlin.jvm.internal.Intrinsics;

public final class SplashCallback implements Loader.Callback {
   public final SplashViewModel host;

   public SplashCallback(SplashViewModel host) {
      this.host = host;
   }

   @Override
   public final void onComplete() {
      SplashViewModel scope = this.host;
      Intrinsics.checkNotNullParameter(scope, "this$0");
      UserLoader loader = new UserLoader(scope);
      // A new scope is built on each call, so the job is not cancelled with the view model.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loader);
   }
}
