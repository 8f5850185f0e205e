/*
 * Callback object for an InitTask that carries the ReportRegister, Context and flag it was built
 * with; it declares no methods of its own.
 */
package ad.config;

import android.content.Context;

import init.InitTask;

/**
 * Report Work
 */
public final class ReportInitCallback implements InitTask.Callback {
    public final ReportRegister owner;
    public final Context context;
    public final boolean flag;

    public ReportInitCallback(ReportRegister owner, Context context, boolean flag) {
        this.owner = owner;
        this.context = context;
        this.flag = flag;
    }
}
