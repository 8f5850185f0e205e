/*
 * Runnable that, when run, asks its AdScheduler whether a retry is allowed and, only if canRetry
 * returns true, calls retry$default with the stored forceRetry flag and 1.
 */
package app.ads.scheduler;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class DeferredRetryTask implements Runnable {
	public final /* synthetic */ AdScheduler owner;
	public final /* synthetic */ boolean forceRetry;

	public /* synthetic */ DeferredRetryTask(AdScheduler adScheduler, boolean forceRetry) {
		this.owner = adScheduler;
		this.forceRetry = forceRetry;
	}

	@Override
	public final void run() {
		AdScheduler this$0 = this.owner;
		boolean forceRetry = this.forceRetry;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		if (this$0.canRetry()) {
			AdScheduler.retry$default(this$0, forceRetry, 1);
		}
	}
}
