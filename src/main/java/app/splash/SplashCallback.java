package app.splash;

import app.coroutines.CoroutineBuilders;
import app.coroutines.Dispatchers;
import app.util.Loader;
import kotlin.jvm.internal.Intrinsics;

public final class SplashCallback implements Loader.Callback {
   public final SplashViewModel host;

   public SplashCallback(SplashViewModel host) {
      this.host = host;
   }

   /**
    * When loading completes, UserLoader is launched as a coroutine on the background dispatcher,
    * with this view model passed in.
    */
   @Override
   public final void onComplete() {
      SplashViewModel scope = this.host;
      Intrinsics.checkNotNullParameter(scope, "this$0");
      UserLoader loader = new UserLoader(scope, null);
      CoroutineBuilders.launch(com.android.billingclient.api.f0_2.a(Dispatchers.background), null, 0, loader, 3);
   }
}
