package app.util3

import com.google.android.gms.internal.ads.zzfex
import com.google.android.gms.internal.ads.zzfve
import java.util.concurrent.ConcurrentHashMap

/** Callback that calls zzh() on the wrapped zzfex when it succeeds. */
internal class CallbackAdapter : zzfve<Any> {
  @JvmField val delegate: Any

  constructor() {
    delegate = ConcurrentHashMap<Any, Any>()
  }

  /**
   * Success calls zzh() on this callback; failures do nothing.
   */
  internal constructor(callback: zzfex) {
    this.delegate = callback
  }

  /**
   * The result value is ignored; only the success matters.
   */
  override fun a(result: Any?) {
    (delegate as? zzfex)?.zzh()
  }

  override fun d(t: Throwable) {
    // Failures are ignored.
  }
}
